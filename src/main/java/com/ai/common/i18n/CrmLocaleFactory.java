package com.ai.common.i18n;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.util.locale.AppframeLocaleFactory;
import com.ai.common.cache.JavaI18nResourceCacheImpl;
import com.valvalio.common.bo.BsResource;
import com.valvalio.common.cache.MultilingualJavaI18nResourceCacheImpl;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Java i18n messages: the text of a key in the current locale, with {0}, {1}... filled from the
 * arguments.
 */
public final class CrmLocaleFactory {

    private CrmLocaleFactory() {
    }

    public static String getResource(String key) {
        // The cast selects the Object[] overload; a bare null would be ambiguous with the String
        // overload.
        return getResource(key, (Object[]) null);
    }

    public static String getResource(String key, String arg) {
        return getResource(key, new Object[] { arg });
    }

    /**
     * A key without text comes back as the key itself, with its placeholders filled.
     */
    public static String getResource(String key, Object[] args) {
        String text = getText(key);
        // Null, empty or all-space text falls back to the key. For example, a missing key "X {0}"
        // with arg "a" gives "X a".
        if (StringUtils.isBlank(text)) {
            text = key;
        }
        return fill(text, args);
    }

    /**
     * 没有转换的值: the text is taken as it is, only its placeholders are filled.
     */
    public static String getFixResource(String text) {
        // The text comes back unchanged, with any placeholders left in it.
        return text;
    }

    public static String getFixResource(String text, Object[] args) {
        return fill(text, args);
    }

    public static Locale getCurrentLocale() {
        return AppframeLocaleFactory.getCurrentLocale();
    }

    private static String getText(String key) {
        try {
            //多语言使用AppFrame支持的环境
            if (AppframeLocaleFactory.getPrefLanguage()) {
                // A cache miss returns null, and getResource turns that into the key.
                BsResource objBsResource = (BsResource) CacheFactory.get(MultilingualJavaI18nResourceCacheImpl.class, key);
                if (objBsResource == null) {
                    return null;
                }
                // Chinese for zh_CN, English for any other locale.
                if ("ZH_CN".equalsIgnoreCase(getCurrentLocale().toString())) {
                    return objBsResource.getZhcnRes();
                }
                return objBsResource.getEnusRes();
            }
            return (String) CacheFactory.get(JavaI18nResourceCacheImpl.class, key);
        }
        catch (Throwable ex) {
            // Any failure of the lookup, Errors included, becomes unchecked, so callers need no
            // throws clause.
            throw new RuntimeException("key:" + key + ",resource found exception", ex);
        }
    }

    // Plain replacement of {0}, {1}..., so quotes in the text stay as they are.
    private static String fill(String text, Object[] args) {
        if (text == null || args == null) {
            return text;
        }
        // "{i}" takes args[i]. A null arg is written as "null", and placeholders past the end of
        // args stay as they are.
        for (int i = 0; i < args.length; i++) {
            text = StringUtils.replace(text, "{" + i + "}", String.valueOf(args[i]));
        }
        return text;
    }
}
