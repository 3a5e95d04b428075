/*
 * Loads the JavaScript i18n resource map from IBaseSV. As a side effect of each load, it updates
 * the shared static WebUtil.JS_VERSION and clears WebUtil.JS_RESOURCE before returning the map to
 * the cache.
 */
package com.valvalio.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.service.base.interfaces.IBaseSV;
import com.ai.common.util.WebUtil;
import com.valvalio.common.bo.BsResource;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MultilingualJsI18nResourceCacheImpl extends AbstractCache {
    public static final String JS_VERSION_KEY = "BAC0000000";
    
    private static transient Log log = LogFactory.getLog(MultilingualJsI18nResourceCacheImpl.class);
    
    public HashMap getData() throws Exception {
        IBaseSV objIBaseSV = (IBaseSV) ServiceFactory.getService(IBaseSV.class);
        HashMap map = objIBaseSV.getJsI18nResource();
        
        // The version comes from the row stored under JS_VERSION_KEY: its getEnusRes value if
        // non-blank, else getZhcnRes; with no such row the current time in milliseconds is used,
        // so the version changes on every reload.
        BsResource resource = (BsResource) map.get(JS_VERSION_KEY);
        if (resource != null){
            if (!StringUtils.isBlank(resource.getEnusRes())){
                WebUtil.JS_VERSION = resource.getEnusRes();
            } else {
                WebUtil.JS_VERSION = resource.getZhcnRes();
            }
        } else {
            log.error("Not found javascript version " + JS_VERSION_KEY + ",default use systime to version");
            WebUtil.JS_VERSION = String.valueOf(System.currentTimeMillis());
        }
        
        WebUtil.JS_RESOURCE = null;
        return map;
    }
}
