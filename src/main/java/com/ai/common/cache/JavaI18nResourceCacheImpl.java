/*
 * Fetches the Java message resources for the current locale from the base service and returns that
 * map as the cache contents, so the cache reflects the locale that is active when getData runs.
 */
package com.ai.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.locale.AppframeLocaleFactory;
import com.ai.common.service.base.interfaces.IBaseSV;

import java.util.HashMap;

/**
 * <p>Title:Java国际化缓存实现类.</p>
 * <p>Description: 缓存KEY 为：绝对包名+"."+ 静态内容，值为 静态内容的内容</p>
 */

public class JavaI18nResourceCacheImpl extends AbstractCache{

    /*
     * (non-Javadoc)
     * 
     * @see com.ai.appframe2.complex.cache.impl.AbstractCache#getData()
     */
    public HashMap getData() throws Exception {
 
    	IBaseSV objIBaseSV = (IBaseSV)ServiceFactory.getService(IBaseSV.class);    	
        return objIBaseSV.getJavaI18nResource((AppframeLocaleFactory.getCurrentLocale()).toString());
    }
}
