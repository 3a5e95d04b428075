/*
 * With only a dead server listed and server.failover.retry set to 0, both a single-key read and a
 * multi-key read must throw rather than return nothing.
 */
package com.ai.common.cau.query;

import static org.junit.Assert.assertThrows;

import java.net.ServerSocket;
import org.junit.Test;

public class CauQueryNoRetryTest {
    @Test
    public void failureWithoutRetryIsThrown() throws Exception {
        String dead;
        // Binding port 0 and closing it at once yields an address where nothing listens.
        try (ServerSocket ss = new ServerSocket(0)) {
            dead = "127.0.0.1:" + ss.getLocalPort();
        }
        // the driver reads the list and CauQuery the retry count once, on first use
        CauConfigure.getProperties().setProperty("server.list", dead);
        CauConfigure.getProperties().setProperty("server.failover.retry", "0");
        CauQuery q = CauQuery.getInstance();
        assertThrows(Exception.class, () -> q.get("testNoRetry"));
        assertThrows(Exception.class, () -> q.getMultiArray(new String[] { "testNoRetry" }));
    }
}
