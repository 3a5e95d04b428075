/*
 * Checks WebUtil's JS resources built from bs_i18n_resource rows of type JS. It covers the version
 * text under key BAC0000000 and the escaping of backslash, quote and non-ASCII characters.
 */
package com.ai.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ai.appframe2.util.locale.AppframeLocaleFactory;
import com.ai.common.TestDb;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class WebUtilTest {
    @BeforeClass
    public static void rows() throws Exception {
        TestDb.exec("delete from bs_i18n_resource where res_type='JS'",
                "insert into bs_i18n_resource(res_type,res_key,zhcn_res,enus_res) values"
                        + " ('JS','BAC0000000','v7','v7'),('JS','K1','a\\b\"c中é','E\"n')");
    }

    @Test
    public void jsVersionStaysTheStoredText() {
        System.setProperty("locale.pref_language", "false");
        // Clearing JS_VERSION makes the first call load it; the loop then expects the same text on
        // each repeat.
        WebUtil.JS_VERSION = null;
        for (int i = 0; i < 3; i++) {
            assertEquals("v7", WebUtil.getJsVersion());
        }
    }

    // é and 中 take more than one byte in UTF-8 and GBK alike, a and c one
    @Test
    public void jsResourceEscapesEveryPair() throws Exception {
        System.setProperty("locale.pref_language", "false");
        String s = WebUtil.generatorJsResource();
        String k1 = "K1:\"a\\\\b\\\"c\\u4e2d\\u00e9\"", ver = "BAC0000000:\"v7\"";
        assertTrue(s, s.contains(k1) && s.contains(ver));
        // The output holds nothing but the two pairs and two more characters.
        assertEquals(k1.length() + ver.length() + 2, s.length());
        System.setProperty("locale.pref_language", "true");
        AppframeLocaleFactory.setCurrentLocale(Locale.US);
        s = WebUtil.generatorJsResource();
        // The English text is escaped the same way.
        assertTrue(s, s.contains("K1:\"E\\\"n\""));
    }
}
