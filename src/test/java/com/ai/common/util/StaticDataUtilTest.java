/*
 * Checks StaticDataUtil reading bs_static_data, with code names optionally replaced by
 * bs_i18n_resource texts. Translation depends on locale.pref_language and the current locale, and
 * here applies only to K_MALE, whose resource row has type STATIC. K_FEMALE stays as stored
 * because its row has type JAVA. The cache entries hold the untranslated names.
 */
package com.ai.common.util;

import static org.junit.Assert.*;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.util.locale.AppframeLocaleFactory;
import com.ai.common.TestDb;
import com.ai.common.cache.StaticDataCacheImpl;
import com.ai.common.ivalues.IBOBsStaticDataValue;
import java.util.Locale;
import org.junit.BeforeClass;
import org.junit.Test;

public class StaticDataUtilTest {
    @BeforeClass
    public static void setUp() throws Exception {
        // Set before any read, so the dynamic resource switch is on for the whole class.
        System.setProperty("STATIC_DATA_DYNAMIC_RES_ENABLE", "true");
        // Code 9 has state E and is never returned; code 3 has a null name that stays null.
        TestDb.exec("delete from bs_static_data", "delete from bs_i18n_resource",
                "insert into bs_static_data values ('SEX','1','K_MALE','U'),('SEX','2','K_FEMALE','U'),"
                        + "('SEX','3',null,'U'),('SEX','9','K_X','E')",
                "insert into bs_i18n_resource values ('STATIC','K_MALE','男','Male','U'),('JAVA','K_FEMALE','女','Female','U')");
    }

    static String names(IBOBsStaticDataValue[] v) {
        StringBuilder sb = new StringBuilder();
        for (IBOBsStaticDataValue d : v) {
            sb.append(d.getCodeValue()).append('=').append(d.getCodeName()).append(',');
        }
        return sb.toString();
    }

    @Test
    public void staticData() throws Exception {
        System.setProperty("locale.pref_language", "false");
        // With pref_language false, names are the stored keys.
        assertEquals("1=K_MALE,2=K_FEMALE,3=null,", names(StaticDataUtil.getStaticData("SEX")));
        assertEquals("K_MALE", StaticDataUtil.getStaticData("SEX", "1").getCodeName());
        assertNull(StaticDataUtil.getStaticData("NONE"));
        assertNull(StaticDataUtil.getStaticData("SEX", "9"));
        System.setProperty("locale.pref_language", "true");
        AppframeLocaleFactory.setCurrentLocale(Locale.SIMPLIFIED_CHINESE);
        // Under Chinese, K_MALE becomes 男, while K_FEMALE is untouched since its resource type is
        // not STATIC.
        assertEquals("1=男,2=K_FEMALE,3=null,", names(StaticDataUtil.getStaticData("SEX")));
        assertEquals("男", StaticDataUtil.getStaticData("SEX", "1").getCodeName());
        AppframeLocaleFactory.setCurrentLocale(Locale.US);
        assertEquals("Male", StaticDataUtil.getStaticData("SEX", "1").getCodeName());
        AppframeLocaleFactory.setCurrentLocale(Locale.FRANCE);
        // A French locale has no column of its own, and the English text is expected.
        assertEquals("1=Male,2=K_FEMALE,3=null,", names(StaticDataUtil.getStaticData("SEX")));
        // The cache, keyed SEX^1 for one code and _CT^SEX for the list, still holds K_MALE, so
        // translation is applied on read.
        assertEquals("K_MALE", ((IBOBsStaticDataValue) CacheFactory.get(StaticDataCacheImpl.class, "SEX^1")).getCodeName());
        assertEquals("1=K_MALE,2=K_FEMALE,3=null,",
                names((IBOBsStaticDataValue[]) CacheFactory.get(StaticDataCacheImpl.class, "_CT^SEX")));
    }
}
