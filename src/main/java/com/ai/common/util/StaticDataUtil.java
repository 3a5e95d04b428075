/*
 * Reads static code data from the StaticDataCacheImpl cache, either every entry of a code type or
 * one entry by type and value. When dynamic resources are enabled, it replaces each entry's code
 * name with its translation from the multilingual resource cache. Translation works on copies, so
 * the cached beans keep their stored names. The enable flag is set once from AIConfig when the
 * class loads, and getStaticResource supplies the translated text for both getStaticData variants.
 */
package com.ai.common.util;

import com.ai.appframe2.bo.DataContainerFactory;
import com.ai.appframe2.common.AIConfigManager;
import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.util.locale.AppframeLocaleFactory;
import com.ai.common.bo.BOBsStaticDataBean;
import com.ai.common.cache.StaticDataCacheImpl;
import com.ai.common.ivalues.IBOBsStaticDataValue;
import com.valvalio.common.bo.BsResource;
import com.valvalio.common.cache.MultilingualStaticI18nResourceCacheImpl;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class StaticDataUtil {
    private static transient Log log = LogFactory.getLog(StaticDataUtil.class);

    /**
     * Defaults to true. Only the config value "false" (in any case) turns translation off, and a
     * blank value or a failed read leaves it on.
     */
    private static boolean STATIC_DATA_DYNAMIC_RES_ENABLE = true;

    static {
        try {
            String configValue = AIConfigManager.getConfigItem("STATIC_DATA_DYNAMIC_RES_ENABLE");
            if (!StringUtils.isBlank(configValue)) {
                if (configValue.equalsIgnoreCase("false")) {
                    STATIC_DATA_DYNAMIC_RES_ENABLE = false;
                }
            }
        }
        catch (Exception e) {
            log.error("The STATIC_DATA_DYNAMIC_RES_ENABLE is not set in AIConfig.xml");
        }
    }

    public static IBOBsStaticDataValue[] getStaticData(String codeType) throws Exception {
        // The cache key is StaticDataCacheImpl.CODE_TYPE_PREFIX_KEY followed by the code type.
        IBOBsStaticDataValue[] datas = (IBOBsStaticDataValue[]) CacheFactory
                .get(StaticDataCacheImpl.class, StaticDataCacheImpl.CODE_TYPE_PREFIX_KEY + codeType);

        // With translation off, or with a null or empty result, the cached array itself is
        // returned without any copying.
        if (STATIC_DATA_DYNAMIC_RES_ENABLE && datas != null && datas.length > 0) {
            IBOBsStaticDataValue[] reqDatas = new IBOBsStaticDataValue[datas.length];
            for (int i = 0; i < datas.length; i++) {
                // Each entry is copied into a new bean so that setCodeName below changes only the
                // copy, not the cached object other callers share.
                reqDatas[i] = new BOBsStaticDataBean();
                DataContainerFactory.copy(datas[i], reqDatas[i]);
                if (StringUtils.isBlank(datas[i].getCodeName())) {
                    if (log.isDebugEnabled()) {
                        log.debug("the static date [" + datas[i].getCodeValue() + "] codename is null");
                    }
                }
                else {
                    // The stored code name serves as the resource key; when no translation is
                    // found, the copy keeps the stored name.
                    String codeName = getStaticResource(datas[i].getCodeName());
                    if (StringUtils.isBlank(codeName)) {
                        if (log.isDebugEnabled()) {
                            log.debug("the static date [" + datas[i].getCodeValue() + "] codename is null");
                        }
                    }
                    else {
                        reqDatas[i].setCodeName(codeName);
                    }
                }
            }
            return reqDatas;
        }
        else {
            return datas;
        }
    }

    public static IBOBsStaticDataValue getStaticData(String codeType, String codeValue) throws Exception {
        // A single entry is keyed by type and value joined with a caret, e.g. type "A" and value
        // "1" give "A^1".
        IBOBsStaticDataValue data = (IBOBsStaticDataValue) CacheFactory.get(StaticDataCacheImpl.class, codeType + "^"
                + codeValue);

        if (STATIC_DATA_DYNAMIC_RES_ENABLE && data != null) {
            IBOBsStaticDataValue reqData = new BOBsStaticDataBean();
            DataContainerFactory.copy(data, reqData);
            if (StringUtils.isBlank(data.getCodeName())) {
                if (log.isDebugEnabled()) {
                    log.debug("the static date [" + data.getCodeValue() + "] codename is null");
                }
                return reqData;
            }
            else {
                String codeName = getStaticResource(data.getCodeName());
                if (StringUtils.isBlank(codeName)) {
                    if (log.isDebugEnabled()) {
                        log.debug("the static date [" + data.getCodeValue() + "] codename is null");
                    }
                    return reqData;
                }
                else {
                    reqData.setCodeName(codeName);
                    return reqData;
                }
            }
        }
        else {
            return data;
        }
    }

    private static String getStaticResource(String key) {
        String rtn = null;
        try {
        	//多语言使用AppFrame支持的环境
        	if(AppframeLocaleFactory.getPrefLanguage()){
                // Only consulted when AppFrame reports a preferred language; otherwise rtn stays
                // null and the caller keeps the stored name.
                BsResource objBsResource = (BsResource) CacheFactory.get(MultilingualStaticI18nResourceCacheImpl.class,key);
            	if (objBsResource != null) {
                    Locale current = AppframeLocaleFactory.getCurrentLocale();
                    String strLocale = current.toString();
                    // Locale.toString yields forms like zh_CN, which the case-insensitive compare
                    // matches; every locale other than zh_CN gets the English text.
                    if("ZH_CN".equalsIgnoreCase(strLocale)){
                    	rtn = objBsResource.getZhcnRes();
                    }
                    else if("EN_US".equalsIgnoreCase(strLocale)){
                    	rtn = objBsResource.getEnusRes();
                    }
                    else{
                    	rtn = objBsResource.getEnusRes();
                    }
                }
            }
            return rtn;
        }
        catch (Throwable ex) {
            // Any Throwable is wrapped in an unchecked RuntimeException that names the key, so it
            // propagates out of both getStaticData methods.
            throw new RuntimeException("key:" + key + ",resource found exception", ex);
        }
    }

}
