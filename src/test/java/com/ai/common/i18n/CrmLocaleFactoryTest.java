/*
 * Loads bs_i18n_resource rows and checks message lookup in simplified Chinese and in US English.
 * With locale.pref_language false the current locale is simplified Chinese; with it true the
 * locale set on AppframeLocaleFactory is used. Only rows of type 'JAVA' with state 'U' are used,
 * and a code with no usable row comes back as itself, formatted with any arguments given.
 */
package com.ai.common.i18n;

import static org.junit.Assert.*;

import com.ai.appframe2.util.locale.AppframeLocaleFactory;
import com.ai.common.TestDb;
import com.ai.common.util.ExceptionUtil;
import java.util.Locale;
import org.junit.BeforeClass;
import org.junit.Test;

public class CrmLocaleFactoryTest {
    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.exec("delete from bs_i18n_resource",
                "insert into bs_i18n_resource values ('JAVA','BAS0000004','号码{0}没有地市','No region for {0}','U'),"
                        + "('JAVA','T2','{0}和{1}','{0} and {1}','U'),('JAVA','T_ZH','中文',null,'U'),"
                        + "('JAVA','T_OFF','x','x','E'),('JS','T_JS','js','js','U')");
    }

    /**
     * Returns the message of the business exception that ExceptionUtil throws for BAS0000004, with
     * billId filled into {0}.
     */
    static String error(String billId) {
        try {
            ExceptionUtil.throwBusinessException("BAS0000004", billId);
        }
        catch (Exception ex) {
            return ex.getMessage();
        }
        return null;
    }

    @Test
    public void messages() throws Exception {
        System.setProperty("locale.pref_language", "false");
        assertEquals(Locale.SIMPLIFIED_CHINESE, CrmLocaleFactory.getCurrentLocale());
        assertEquals("号码139没有地市", error("139"));
        assertEquals("a和b", CrmLocaleFactory.getResource("T2", new Object[] { "a", "b" }));
        assertEquals("T_JS", CrmLocaleFactory.getResource("T_JS"));
        assertEquals("T_OFF", CrmLocaleFactory.getResource("T_OFF"));
        // An unknown code with arguments is used as the pattern itself, so "NO {0}" with "x" gives
        // "NO x".
        assertEquals("NO x", CrmLocaleFactory.getResource("NO {0}", new Object[] { "x" }));
        System.setProperty("locale.pref_language", "true");
        AppframeLocaleFactory.setCurrentLocale(Locale.US);
        assertEquals(Locale.US, CrmLocaleFactory.getCurrentLocale());
        assertEquals("No region for 139", error("139"));
        // T_ZH has no English text, so in US English the code comes back rather than the Chinese
        // text.
        assertEquals("T_ZH", CrmLocaleFactory.getResource("T_ZH"));
        CrmLocaleResourceImpl res = new CrmLocaleResourceImpl();
        assertEquals("a and b", res.getResource(Locale.US, "T2", new Object[] { "a", "b" }));
        // Without arguments, the {0} and {1} placeholders stay as stored.
        assertEquals("{0} and {1}", res.getResource(Locale.US, "T2"));
        AppframeLocaleFactory.setCurrentLocale(Locale.SIMPLIFIED_CHINESE);
        // A null locale gives the Chinese text here, matching the current locale set just above.
        assertEquals("中文", res.getResource(null, "T_ZH"));
        assertEquals("号码1没有地市", CrmLocaleFactory.getResource("BAS0000004", "1"));
        // getFixResource formats the given text, not a stored row; here the quoted placeholder is
        // still filled, which gives "T2 'a'".
        assertEquals("T2 'a'", res.getFixResource(Locale.US, "T2 '{0}'", new Object[] { "a" }));
        assertEquals("T2 {0}", res.getFixResource(Locale.US, "T2 {0}"));
    }
}
