/*
 * Builds the parameter detail cache: getData asks the IBaseSV service for every BS_PARA_DETAIL row
 * and puts them in a new HashMap keyed by parameter code. When the service returns null or no
 * rows, the map stays empty and an info message is logged, so the load yields an empty cache
 * instead of an error.
 */
package com.ai.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.i18n.CrmLocaleFactory;
import com.ai.common.ivalues.IBOBsParaDetailValue;
import com.ai.common.service.base.interfaces.IBaseSV;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title:参数明细的缓存实现类.</p>
 * <p>Description: KEY:参数编码(如X_GLOBAL_SWITCH_BCC),ENTITY:IBOBsParaDetailValue</p>
 */

public class BsParaDetailCacheImpl extends AbstractCache{

    private static transient Log log = LogFactory
            .getLog(BsParaDetailCacheImpl.class);
    /**
     * Keys are parameter codes; a duplicate code keeps the last row.
     */
    public HashMap getData() throws Exception {
    	HashMap retMap = new HashMap();
    	// The service is looked up on every getData call rather than held in a field.
    	IBaseSV baseSV = (IBaseSV)ServiceFactory.getService(IBaseSV.class);

    	IBOBsParaDetailValue[] paraDetails = baseSV.getAllBsParaDetail();
    	if (paraDetails != null && paraDetails.length > 0){
		    for (int i = 0; i < paraDetails.length; i++){
		        retMap.put(paraDetails[i].getParaCode(),paraDetails[i]);
		    }
    	}
    	else
    	{
    		if (log.isInfoEnabled())
    			log.info(CrmLocaleFactory.getResource("BAS1000021","BS_PARA_DETAIL"));
    	}
    	return retMap;
    }
}
