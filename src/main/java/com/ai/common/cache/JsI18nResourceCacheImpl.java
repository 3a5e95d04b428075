/*
 * Loads the JavaScript message resources for the current locale. As a side effect it updates the
 * static JavaScript version in WebUtil and clears WebUtil's JS_RESOURCE, so every reload changes
 * the version that WebUtil holds.
 */
package com.ai.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.locale.AppframeLocaleFactory;
import com.ai.common.service.base.interfaces.IBaseSV;
import com.ai.common.util.WebUtil;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title:Javascript国际化缓存实现类.</p>
 */

public class JsI18nResourceCacheImpl extends AbstractCache{
	
	/**
	 * The resource key whose value is read as the JavaScript version string.
	 */
	public static final String JS_VERSION_KEY = "BAC0000000";
	
private static transient Log log = LogFactory
        .getLog(JsI18nResourceCacheImpl.class);

	/*
     * (non-Javadoc)
     * 
     * @see com.ai.appframe2.complex.cache.impl.AbstractCache#getData()
     */
    public HashMap getData() throws Exception {
 
    	IBaseSV objIBaseSV = (IBaseSV)ServiceFactory.getService(IBaseSV.class);
    	HashMap map = objIBaseSV.getJsI18nResource((AppframeLocaleFactory.getCurrentLocale()).toString());
    	String  version= (String)map.get(JS_VERSION_KEY);
    	// A blank or missing version falls back to the current time in milliseconds, so each
    	// reload without this key yields a new version string.
    	if(!StringUtils.isBlank(version))
    		WebUtil.JS_VERSION=version;
    	else
    	{
    		log.error("Not found javascript version "+JS_VERSION_KEY+",default use systime to version");
    		WebUtil.JS_VERSION=String.valueOf(System.currentTimeMillis());
    	}
    	// JS_RESOURCE is cleared on every load, after the version has been set.
    	WebUtil.JS_RESOURCE=null;
        return map;
    }
}
