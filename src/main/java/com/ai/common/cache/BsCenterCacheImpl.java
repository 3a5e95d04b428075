/*
 * Builds one lookup map of region and center relationships from every BsCenter record the base
 * service returns, for the AbstractCache framework to hold. getData makes a single pass over the
 * records and writes several prefixed entries for each one. After the loop it adds the list of
 * distinct centers under AC. Keys join a prefix with a region ID, center code or region number, so
 * scalar and list entries can share the one HashMap.
 */
package com.ai.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.bo.BsCenter;
import com.ai.common.service.base.interfaces.IBaseSV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Title: 城市地市中心缓存实现类.
 * </p>
 * <p>
 * Description:城市地市中心缓存实现类
 * <li>AC_ 所有中心 中心编码集合</li>
 * <li>AR_ 所有地市 地市ID集合</li>
 * <li>RC_地市ID 该地市对应的中心编码</li>
 * <li>CR_中心编码 该中心下面所有的地市ID</li>
 * <li>NR_地市编号 该编号对应的地市ID</li>
 * <li>RN_地市ID 该地市对应的地市编号</li>
 * </p>
 */
public class BsCenterCacheImpl extends AbstractCache {
    private static transient Log log = LogFactory
            .getLog(BsFtpCacheImpl.class);
    
    /**
     * Each prefix is joined to a region ID, center code or region number, which keeps the
     * different lookups apart inside the single returned map.
     */
    public static final String RC="RC_";//RC_ 该地市对应的中心编码 
    public static final String CR="CR_";
	public static final String NR="NR_";
	public static final String RN="RN_";
	public static final String AC="AC_";
	public static final String AR="AR_"; 
	
	

	/**
	 * 构造函数
	 */
	public BsCenterCacheImpl()
	{
		super();		
	}
	
	
  public HashMap getData() throws Exception {

  	HashMap rtn = new HashMap();
  	// AR is seeded before the loop so each record can append its region ID, and an empty record
  	// array still leaves an empty AR list.
  	rtn.put(AR,new ArrayList());
  	HashMap allcenter=new HashMap();
    IBaseSV baseSV = (IBaseSV) ServiceFactory.getService(IBaseSV.class);
    BsCenter[] bc = baseSV.getAllBsCenter();
    	for(int i=0;i<bc.length;i++)
    	{
    		rtn.put(RC+bc[i].getRegionId(),bc[i].getCenter());
        	// The first region of a center creates its CR list and later regions append to it; for
        	// example, regions 571 and 572 under center A give CR_A -> [571, 572].
        	if(!rtn.containsKey(CR+bc[i].getCenter()))
        	{
        		List list = new ArrayList();
        		list.add(bc[i].getRegionId());
        		rtn.put(CR+bc[i].getCenter(),list);
        	}else
        	{
        		List list = (List)rtn.get(CR+bc[i].getCenter());
        		list.add(bc[i].getRegionId());
        	}
	        // When records share a region number or region ID, the later put replaces the earlier
	        // one, so the last record wins for NR, RN and RC.
	        rtn.put(NR+String.valueOf(bc[i].getRegionNumber()),bc[i].getRegionId());
	        rtn.put(RN+bc[i].getRegionId(),new Long(bc[i].getRegionNumber()));
	        // This map is used as a set to collapse repeated centers; the order of the AC list
	        // follows HashMap iteration, not record order.
	        allcenter.put(bc[i].getCenter(),bc[i].getCenter());
	        List arList=(List)rtn.get(AR);
	        arList.add(bc[i].getRegionId());
	        
    	}
    	List aclist=new ArrayList();
    	Iterator iter = allcenter.keySet().iterator();
    	while(iter.hasNext()) {
	   		String  item=(String)iter.next();
	   		aclist.add(item);
   		}
   		rtn.put(AC,aclist);
  
    return rtn;
  }

}
