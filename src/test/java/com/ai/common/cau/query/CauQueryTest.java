/*
 * Exercises CauQuery against the two local servers: it writes to all servers, reads single keys
 * and several keys at once, reads per-server stats, and deletes.
 */
package com.ai.common.cau.query;

import static org.junit.Assert.*;

import com.ai.common.TestDb;
import com.ai.common.cau.query.driver.CauBufferedDriver;

import java.net.Socket;
import java.util.Map;
import org.junit.Test;

public class CauQueryTest {
    static Object onServer(String server, String key) throws Exception {
        try (Socket s = CauBufferedDriver.openSocket(server)) {
            return new CauBufferedDriver().get(s, key);
        }
    }

    @Test
    public void setGetStatsDelete() throws Exception {
        // Writes the key the server check reads before any write to all servers is made.
        TestDb.setCauCheckKey();
        CauQuery q = CauQuery.getInstance();
        q.setKeyAndValue2AllServerWithException("testKey1", "v1");
        // The value reads back as "v2", so the leading space and the trailing "^M" are dropped.
        q.setKeyAndValue2AllServerWithException("testKey2", " v2^M");
        for (String server : CauBufferedDriver.getServers()) {
            assertEquals("v1", onServer(server, "testKey1"));
        }
        assertEquals("v1", q.get("testKey1"));
        assertEquals("v2", q.get("testKey2"));
        // Keys that are not found are left out of the map, so three requested keys give a size of
        // 2.
        Map m = q.getMultiArray(new String[] { "testKey1", "testKey2", "testKeyNone" });
        assertEquals(2, m.size());
        assertEquals("v1", m.get("testKey1"));
        // Stats are keyed by server address, one entry for each listed server.
        Map stats = q.getStat();
        assertEquals(2, stats.size());
        assertTrue(((Map) stats.get("127.0.0.1:11212")).containsKey("curr_items"));
        assertTrue(((Map) stats.get("127.0.0.1:11211")).containsKey("curr_items"));
        // Deleting the same key twice shows that deleting an absent key does not throw.
        q.delete2AllServerWithException("testKey1");
        q.delete2AllServerWithException("testKey1");
        assertNull(q.get("testKey1"));
        assertNull(onServer("127.0.0.1:11212", "testKey1"));
    }
}
