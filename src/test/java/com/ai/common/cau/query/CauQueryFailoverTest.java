/*
 * Puts a dead address ahead of a live server in the CAU server list. The first get must fail. Once
 * the driver marks the dead server down, a get must return the validation value from the live
 * server, while a write to all servers must still fail.
 */
package com.ai.common.cau.query;

import static org.junit.Assert.*;

import com.ai.common.cau.query.driver.CauBufferedDriver;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;
import org.junit.Test;

public class CauQueryFailoverTest {
    @Test
    public void deadServerSkippedOnceChecked() throws Exception {
        String dead;
        // The port is freed as soon as it is read, so connecting to it fails.
        try (ServerSocket ss = new ServerSocket(0)) {
            dead = "127.0.0.1:" + ss.getLocalPort();
        }
        // the driver reads the list once, on first use
        CauConfigure.getProperties().setProperty("server.list", dead + ",127.0.0.1:11211");
        Properties p = CauConfigure.getProperties("server.validate", true);
        try (Socket s = CauBufferedDriver.openSocket("127.0.0.1:11211")) {
            // The validation key is written straight to the live server, so the read after
            // failover has a known value to return.
            new CauBufferedDriver().add(s, p.getProperty("key"), p.getProperty("value"), (short) 0);
        }
        CauQuery q = CauQuery.getInstance();
        try {
            q.get(p.getProperty("key"));
            fail("dead server not yet checked");
        } catch (Exception expected) {
        }
        // Polls up to 100 times at 100 ms, about ten seconds, until isServerUp reports the dead
        // address down.
        for (int i = 0; i < 100 && CauBufferedDriver.isServerUp(dead); i++) {
            Thread.sleep(100);
        }
        assertEquals(p.getProperty("value"), q.get(p.getProperty("key")));
        try {
            q.setKeyAndValue2AllServerWithException("testFailover", "x");
            fail();
        } catch (Exception expected) {
        }
    }
}
