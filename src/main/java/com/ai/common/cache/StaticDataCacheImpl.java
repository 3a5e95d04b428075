/*
 * Builds the static data cache: getData reads every BS_STATIC_DATA row through the IBaseSV service
 * and returns one HashMap holding two kinds of entry, a single row per code type and value, and an
 * array of all rows per code type. With null or no rows the map stays empty and an info message is
 * logged.
 */
package com.ai.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.i18n.CrmLocaleFactory;
import com.ai.common.ivalues.IBOBsStaticDataValue;
import com.ai.common.service.base.interfaces.IBaseSV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title:静态数据的缓存实现类.</p>
 * <p>Description: KEY:"_CT^"+编码类型,ENTITY:IBOBsStaticDataValue[];
 * KEY:编码类型+"^"+编码值,ENTITY:IBOBsStaticDataValue</p>
 */

public class StaticDataCacheImpl extends AbstractCache{

    private static transient Log log = LogFactory
            .getLog(StaticDataCacheImpl.class);

    /**
     * A type's array is stored under this prefix followed by the code type, e.g. "_CT^SEX" for
     * type SEX.
     */
    public static final String CODE_TYPE_PREFIX_KEY = "_CT^";

    /**
     * Each code type's array keeps the order of the DAO's rows; a duplicate type and value keeps
     * the last row under its single key.
     */
    public HashMap getData() throws Exception {
    	HashMap retMap = new HashMap();
    	IBaseSV baseSV = (IBaseSV)ServiceFactory.getService(IBaseSV.class);

    	IBOBsStaticDataValue[] staticDatas = baseSV.getAllBsStaticData();
    	if (staticDatas != null && staticDatas.length > 0){
    	    // Rows are gathered per code type first, because a type's array can only be built once
    	    // every row has been seen.
    	    HashMap typeMap = new HashMap();
		    for (int i = 0; i < staticDatas.length; i++){
		        // For example, rows A/1 and A/2 give the keys "A^1" and "A^2" here, and later
		        // "_CT^A" holding both rows in that order.
		        retMap.put(staticDatas[i].getCodeType() + "^" + staticDatas[i].getCodeValue(), staticDatas[i]);
		        List list = (List)typeMap.get(staticDatas[i].getCodeType());
		        if (list == null){
		            list = new ArrayList();
		            typeMap.put(staticDatas[i].getCodeType(), list);
		        }
		        list.add(staticDatas[i]);
		    }
		    Iterator iter = typeMap.keySet().iterator();
		    while (iter.hasNext()){
		        String codeType = (String)iter.next();
		        List list = (List)typeMap.get(codeType);
		        // toArray with a zero-length typed array returns a new IBOBsStaticDataValue[]
		        // sized to the list.
		        retMap.put(CODE_TYPE_PREFIX_KEY + codeType,
		                (IBOBsStaticDataValue[])list.toArray(new IBOBsStaticDataValue[0]));
		    }
    	}
    	else
    	{
    		if (log.isInfoEnabled())
    			log.info(CrmLocaleFactory.getResource("BAS1000021","BS_STATIC_DATA"));
    	}
    	return retMap;
    }
}
