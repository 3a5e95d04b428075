/*
 * Loads every FTP account record from the base service into a map keyed by FTP code, with the
 * value objects themselves as entries.
 */
package com.ai.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.i18n.CrmLocaleFactory;
import com.ai.common.ivalues.IBOBsFtpValue;
import com.ai.common.service.base.interfaces.IBaseSV;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title:FTP账号的缓存实现类.</p>
 * <p>Description: KEY:FTP代码,ENTITY:IBOBsFtpValue</p>
 */

public class BsFtpCacheImpl extends AbstractCache{

    private static transient Log log = LogFactory
            .getLog(BsFtpCacheImpl.class);
    public HashMap getData() throws Exception {
    	HashMap retMap = new HashMap();
    	IBaseSV baseSV = (IBaseSV)ServiceFactory.getService(IBaseSV.class);

    	IBOBsFtpValue[] bsFtpValues = baseSV.getAllBsFtp();
    	// A null or empty result gives an empty map and only an info log naming BS_FTP. Records
    	// that share an FTP code keep the later one.
    	if (bsFtpValues != null && bsFtpValues.length > 0){
		    for (int i = 0; i < bsFtpValues.length; i++){
		        retMap.put(bsFtpValues[i].getFtpCode(),bsFtpValues[i]);
		    }
    	}
    	else
    	{
    		if (log.isInfoEnabled())
    			log.info(CrmLocaleFactory.getResource("BAS1000021","BS_FTP"));
    	}
    	return retMap;
    }
}
