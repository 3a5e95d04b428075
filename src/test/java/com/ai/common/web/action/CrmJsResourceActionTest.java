/*
 * Starts two embedded Jetty servers for tenant 21, one in a Chinese locale and one in a US locale.
 * It requests action=getJsValue by key and reads each body as GBK. The cases cover trimmed keys,
 * HTML-escaped unknown keys, the key itself for an empty text, and Key is empty for a blank key.
 */
package com.ai.common.web.action;

import static org.junit.Assert.assertEquals;

import com.ai.common.TestDb;

import example.Example;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CrmJsResourceActionTest {
    private static Server zh;
    private static Server en;

    @BeforeClass
    public static void start() throws Exception {
        TestDb.exec("delete from bs_i18n_resource where res_type='JS'",
                "insert into bs_i18n_resource(res_type,res_key,zhcn_res,enus_res) values ('JS','K1','你好','Hello'),('JS','K2','','')");
        // Port 0 gives each server a free port, read back from its first connector in get.
        zh = Example.start(0, "21", Locale.CHINA);
        en = Example.start(0, "21", Locale.US);
    }

    @AfterClass
    public static void stop() throws Exception {
        zh.stop();
        en.stop();
    }

    private static String get(Server server, String key) throws Exception {
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port
                + "/crm?action=getJsValue&key=" + URLEncoder.encode(key, "UTF-8")).openConnection();
        try (Scanner in = new Scanner(c.getInputStream(), "GBK")) {
            // The \A delimiter makes next return the whole body at once.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void answersTextEscapedKeyOrKeyIsEmpty() throws Exception {
        for (String multilingual : new String[] { "false", "true" }) {
            // Both values of pref_language must give the same answers on the Chinese server.
            System.setProperty("locale.pref_language", multilingual);
            // Surrounding spaces in the key are ignored.
            assertEquals("你好", get(zh, " K1 "));
            // An unknown key is echoed back with <, & and > HTML-escaped.
            assertEquals("&lt;x&amp;y&gt;", get(zh, "<x&y>"));
            // K2's stored texts are empty, so the key itself is returned.
            assertEquals("K2", get(zh, "K2"));
        }
        assertEquals("Hello", get(en, "K1"));
        assertEquals("Key is empty", get(zh, " "));
    }
}
