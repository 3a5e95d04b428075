/*
 * Loads every FTP path record from the base service into a map keyed by FTP path code, with the
 * value objects themselves as entries.
 */
package com.ai.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.i18n.CrmLocaleFactory;
import com.ai.common.ivalues.IBOBsFtpPathValue;
import com.ai.common.service.base.interfaces.IBaseSV;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title:FTP路径的缓存实现类.</p>
 * <p>Description: KEY:FTP路径代码,ENTITY:IBOBsFtpPathValue</p>
 */

public class BsFtpPathCacheImpl extends AbstractCache{

    private static transient Log log = LogFactory
            .getLog(BsFtpPathCacheImpl.class);
    public HashMap getData() throws Exception {
    	HashMap retMap = new HashMap();
    	IBaseSV baseSV = (IBaseSV)ServiceFactory.getService(IBaseSV.class);

    	IBOBsFtpPathValue[] bsFtpPathValues = baseSV.getAllBsFtpPath();
    	// A null or empty array gives an empty map and only an info log naming BS_FTP_PATH.
    	// Duplicate path codes keep the record that comes later in the array.
    	if (bsFtpPathValues != null && bsFtpPathValues.length > 0){
		    for (int i = 0; i < bsFtpPathValues.length; i++){
		        retMap.put(bsFtpPathValues[i].getFtpPathCode(),bsFtpPathValues[i]);
		    }
    	}
    	else
    	{
    		if (log.isInfoEnabled())
    			log.info(CrmLocaleFactory.getResource("BAS1000021","BS_FTP_PATH"));
    	}
    	return retMap;
    }
}
