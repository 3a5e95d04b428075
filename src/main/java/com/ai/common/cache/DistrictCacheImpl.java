/*
 * Builds a district lookup map from every district record the base service returns. A first pass
 * files each record by district ID, by bare region ID and under a two-character tenant prefix, and
 * it also gathers type-2 region records and type-3 county records grouped by parent district ID.
 * After that pass, the groups are stored as arrays under fixed or prefixed keys. A second pass
 * over the type-2 records alone fills the M-prefixed region/center entries. Region IDs are stored
 * as bare keys, so the other entries depend on their prefixes to stay apart.
 */
package com.ai.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.i18n.CrmLocaleFactory;
import com.ai.common.ivalues.IBOBsDistrictValue;
import com.ai.common.service.base.interfaces.IBaseSV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Title:地市信息缓存实现类
 * </p>
 * <p>
 * Description:KEY-[DISTRICT_TYPE_1:省份];[DISTRICT_TYPE_2:地市];[DISTRICT_TYPE_3:州县];[TENANT];[ALL_DISTRICT];Entity-(IBOBsDistrictValue)
 * </p>
 */

public class DistrictCacheImpl extends AbstractCache {
    private static transient Log log = LogFactory
            .getLog(DistrictCacheImpl.class);

    /**
     * 类型--省份
     */
    public static final int DISTRICT_TYPE_1 = 1;

    /**
     * 类型--地市
     */
    public static final int DISTRICT_TYPE_2 = 2;

    /**
     * 类型--州县
     */
    public static final int DISTRICT_TYPE_3 = 3;
    
    /**
     * 省份包含地市规则
     */
    public static final String PROVINCE_INCLUDE_REGION_PREFIX_KEY = "PIR^";
    
    /**
     * 地市包含州县规则
     */
    public static final String REGION_INCLUDE_COUNTY_PREFIX_KEY = "RIC^";
    
    /**
     * 租户包含地市规则
     */
    public static final String TENANT_INCLUDE_REGION_PREFIX_KEY = "TIR^";
    
    /**
     * 地市详细信息规则
     */
    public static final String ALL_DISTRICT_DETAIL_PREFIX_KEY = "ADD^";
    
    /**
     * 地市List规则
     */
    public static final String ALL_DISTRICT_LIST_PREFIX_KEY = "ADL^";
    
    /**
     * These keys mirror the center cache keys but use an M prefix and ^, so they can share this
     * map. Their values come from the center info code and the district two-number of type-2
     * districts.
     */
    public static final String RC="MRC^";//RC_ 该地市对应的中心编码 
    public static final String CR="MCR^";
	public static final String NR="MNR^";
	public static final String RN="MRN^";
	public static final String AC="MAC^";
	public static final String AR="MAR^"; 


    /*
     * (non-Javadoc)
     * 
     * @see com.ai.appframe2.complex.cache.impl.AbstractCache#getData()
     */
    public HashMap getData() throws Exception {
        HashMap map = new HashMap();
        IBaseSV objIBaseSV = (IBaseSV) ServiceFactory
                .getService(IBaseSV.class);
        IBOBsDistrictValue[] objIBODistrictValue = objIBaseSV
                .getAllBsDistrict();
        List regionList = new ArrayList();
        HashMap countyMap = new HashMap();
        List allDistrict = new ArrayList();
        
        //租户维护地市
        HashMap tenantMap = new HashMap();
        String tenantId = null;
        
        // Each record, of any type, is stored under ADD^ plus its district ID and appended to the
        // full list, so ADL^ keeps the input order.
        for (int i = 0; i < objIBODistrictValue.length; i++) {
        	//地市信息
            map.put(ALL_DISTRICT_DETAIL_PREFIX_KEY
            		+ objIBODistrictValue[i].getDistrictId(), objIBODistrictValue[i]);
            allDistrict.add(objIBODistrictValue[i]);
            
            // Blank region IDs are left out of both the bare region key and the tenant grouping.
            // An ID of two or more characters is grouped by its first two, so "0571" goes under
            // tenant "05".
            if (!StringUtils.isBlank(objIBODistrictValue[i].getRegionId())) {
                // The key is the raw region ID with no prefix, and a later record with the same
                // region ID replaces the earlier one.
                map.put(objIBODistrictValue[i].getRegionId(),
                        objIBODistrictValue[i]);
                
                //租户城市缓存
                if (objIBODistrictValue[i].getRegionId().length() >= 2) {
                    tenantId = StringUtils.substring(objIBODistrictValue[i]
                            .getRegionId(), 0, 2);
                    
                    if (tenantMap.containsKey(tenantId)) {
                        List list = (List) tenantMap.get(tenantId);
                        list.add(objIBODistrictValue[i]);
                    } else {
                        List list = new ArrayList();
                        list.add(objIBODistrictValue[i]);
                        tenantMap.put(tenantId, list);
                    }
                }
            }
            // Type-2 region records feed both the PIR^ array and the second pass below.
            if (objIBODistrictValue[i].getDistrictTypeId() == DISTRICT_TYPE_2)
                regionList.add(objIBODistrictValue[i]);

            // Counties are grouped by parent district ID, boxed as a Long so that equal parents
            // collect into one list.
            if (objIBODistrictValue[i].getDistrictTypeId() == DISTRICT_TYPE_3) {
                Long parentDistrictId = new Long(objIBODistrictValue[i]
                        .getParentDistrictId());
                if (countyMap.containsKey(parentDistrictId)) {
                    List list = (List) countyMap.get(parentDistrictId);
                    list.add(objIBODistrictValue[i]);
                } else {
                    List list = new ArrayList();
                    list.add(objIBODistrictValue[i]);
                    countyMap.put(parentDistrictId, list);
                }
            }
        }
        //租户下的所有地市
        map.put(TENANT_INCLUDE_REGION_PREFIX_KEY, tenantMap);
        //所有的地市
        map.put(PROVINCE_INCLUDE_REGION_PREFIX_KEY,
                (IBOBsDistrictValue[]) regionList
                        .toArray(new IBOBsDistrictValue[0]));
        // Each county group is stored as an array under RIC^ plus the parent ID. For example,
        // counties whose parent is 10 land under "RIC^10"; a district with no counties gets no
        // RIC^ key.
        Set keys = countyMap.keySet();
        Iterator iter = keys.iterator();
        while (iter.hasNext()) {
            Long item = (Long) iter.next();
            List countylist = (List) countyMap.get(item);
            map.put(REGION_INCLUDE_COUNTY_PREFIX_KEY + item.longValue(),
                    (IBOBsDistrictValue[]) countylist
                            .toArray(new IBOBsDistrictValue[0]));
        }
        //所有的区域
        map.put(ALL_DISTRICT_LIST_PREFIX_KEY, 
                (IBOBsDistrictValue[]) allDistrict
                .toArray(new IBOBsDistrictValue[0]));
        
        
        // The second pass uses only type-2 records, so the MRC^, MCR^, MNR^, MRN^ and MAR^ entries
        // cover regions but not provinces or counties.
        IBOBsDistrictValue[] regionDistricts=(IBOBsDistrictValue[]) regionList
        .toArray(new IBOBsDistrictValue[0]);
        
    	// MAR^ is seeded empty so the loop can append to it, and input with no regions still
    	// leaves an empty list.
    	map.put(AR,new ArrayList());
  	    HashMap allcenter=new HashMap();
    	for(int i=0;i<regionDistricts.length;i++)
    	{
    		map.put(RC+regionDistricts[i].getRegionId(),regionDistricts[i].getCenterInfoCode());
        	// The first region under a center code creates its MCR^ list and later regions with
        	// that code append to it.
        	if(!map.containsKey(CR+regionDistricts[i].getCenterInfoCode()))
        	{
        		List list = new ArrayList();
        		list.add(regionDistricts[i].getRegionId());
        		map.put(CR+regionDistricts[i].getCenterInfoCode(),list);
        	}else
        	{
        		List list = (List)map.get(CR+regionDistricts[i].getCenterInfoCode());
        		list.add(regionDistricts[i].getRegionId());
        	}
	        // The district two-number is both the MNR^ key suffix and the MRN^ value, boxed as a
	        // Long. Duplicates overwrite, so the last region wins.
	        map.put(NR+String.valueOf(regionDistricts[i].getDistrictTwoNumber()),regionDistricts[i].getRegionId());
	        map.put(RN+regionDistricts[i].getRegionId(),new Long(regionDistricts[i].getDistrictTwoNumber()));
	        // This map is used as a set of center codes, so the MAC^ list holds each code once, in
	        // HashMap iteration order.
	        allcenter.put(regionDistricts[i].getCenterInfoCode(),regionDistricts[i].getCenterInfoCode());
	        List arList=(List)map.get(AR);
	        arList.add(regionDistricts[i].getRegionId());
	        
    	}
    	List aclist=new ArrayList();
    	Iterator iter1 = allcenter.keySet().iterator();
    	while(iter1.hasNext()) {
	   		String  item=(String)iter1.next();
	   		aclist.add(item);
   		}
   		map.put(AC,aclist);
    
        
        

        // 记录缓存大小
        if (log.isDebugEnabled())
            log.debug(CrmLocaleFactory.getResource("BAS0000001",
                    new String[] { "" + map.size() }));

        // The map mixes value types: value objects, arrays, lists, strings, Longs and the tenant
        // HashMap of lists. Callers must cast according to the key they read.
        return map;
    }
}
