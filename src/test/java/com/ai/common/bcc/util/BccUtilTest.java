/*
 * Tests the business-concurrency-control helper through a service built by ServiceFactory, so that
 * take runs as a service call. With the switch on, the key must be visible on both servers while
 * the callback runs, a second add must be refused, and the key must be gone once the call returns.
 * The validator test checks the basic socket check and the key-value check.
 */
package com.ai.common.bcc.util;

import static org.junit.Assert.*;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.TestDb;
import com.ai.common.bcc.DefaultBccMemClient;
import com.ai.common.bcc.exception.BusinessConcurrentControlException;
import com.ai.common.bcc.validate.BasicValidateImpl;
import com.ai.common.bcc.validate.NormalValidateImpl;
import com.ai.common.cau.query.driver.CauBufferedDriver;

import java.net.Socket;
import java.util.Properties;
import org.junit.BeforeClass;
import org.junit.Test;

public class BccUtilTest {
    public interface ISV {
        void take(String key, Runnable during);
    }

    /**
     * take adds the key with value "v" on all servers and then runs the callback inside the same
     * service call, so the callback sees the key while it is held.
     */
    public static class SV implements ISV {
        public void take(String key, Runnable during) {
            BccUtil.addKeyAndValue2AllServer(key, "v");
            during.run();
        }
    }

    /**
     * Replaces every bs_para_detail row with a single switch row holding para1, and sets the
     * system property "service.<ISV name>" to SV so that the factory returns an SV. The other BCC
     * tests call this too.
     */
    static ISV sv(String para1) throws Exception {
        TestDb.exec("delete from bs_para_detail",
                "insert into bs_para_detail(para_code,para1) values('X_GLOBAL_SWITCH_BCC','" + para1 + "')");
        System.setProperty("service." + ISV.class.getName(), SV.class.getName());
        return (ISV) ServiceFactory.getService(ISV.class);
    }

    /**
     * Reads a key straight from one server over a fresh socket, bypassing the helper, so the
     * assertions see what each server really holds.
     */
    static Object onServer(String server, String key) throws Exception {
        try (Socket s = CauBufferedDriver.openSocket(server)) {
            return new CauBufferedDriver().get(s, key);
        }
    }

    static ISV sv;

    @BeforeClass
    public static void setUp() throws Exception {
        sv = sv("1");
    }

    @Test
    public void keyHeldUntilTransactionCompletes() throws Exception {
        String key = "testBcc" + System.nanoTime();
        sv.take(key, () -> {
            try {
                assertEquals("v", onServer("127.0.0.1:11211", key));
                assertEquals("v", onServer("127.0.0.1:11212", key));
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
            // While the key is held, a second add of it must throw
            // BusinessConcurrentControlException; fail() is reached only if no exception is
            // thrown.
            try {
                BccUtil.addKeyAndValue2AllServer(key, "w");
                fail();
            } catch (BusinessConcurrentControlException expected) {
            }
        });
        // After take returns, the key must be released, so a second take of the same key must
        // succeed.
        assertNull(onServer("127.0.0.1:11212", key));
        sv.take(key, () -> { });
    }

    @Test
    public void validators() throws Exception {
        DefaultBccMemClient.getInstance();
        try (Socket s = CauBufferedDriver.openSocket("127.0.0.1:11211")) {
            assertTrue(new BasicValidateImpl().validate(s, new Properties()));
            new CauBufferedDriver().add(s, "testBccCheck", "OK", (short) 0);
            Properties p = new Properties();
            p.setProperty("key", "testBccCheck");
            p.setProperty("value", "OK");
            assertTrue(new NormalValidateImpl().validate(s, p));
            // A value that differs from the stored one makes the check return false.
            p.setProperty("value", "KO");
            assertFalse(new NormalValidateImpl().validate(s, p));
            // A key that was never set makes NormalValidateImpl throw rather than return false.
            p.setProperty("key", "testBccUnset");
            try {
                new NormalValidateImpl().validate(s, p);
                fail();
            } catch (Exception expected) {
            }
        }
    }
}
