/* Stand-in for the host framework: the locale of the current thread. */
package com.ai.appframe2.util.locale;

import com.ai.appframe2.common.AIConfigManager;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class AppframeLocaleFactory {
    private static final ThreadLocal LOCALE = new ThreadLocal();

    /**
     * The multilingual switch, locale.pref_language.
     */
    public static boolean getPrefLanguage() {
        return "true".equalsIgnoreCase(StringUtils.trim(AIConfigManager.getConfigItem("locale.pref_language")));
    }

    /**
     * The locale the host set for this thread, else locale.default.
     */
    public static Locale getCurrentLocale() {
        Locale locale = (Locale) LOCALE.get();
        if (locale != null) {
            return locale;
        }
        return getLocale(AIConfigManager.getConfigItem("locale.default"));
    }

    /**
     * Host only: the host sets the logged-in user's locale on each request thread (here the
     * example and the tests).
     */
    public static void setCurrentLocale(Locale locale) {
        LOCALE.set(locale);
    }

    /**
     * "zh_CN" gives Locale("zh", "CN"); "en" gives Locale("en").
     */
    public static Locale getLocale(String name) {
        String[] parts = StringUtils.split(name.trim(), '_');
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }
}
