/*
 * Checks that a BCC-guarded service call still runs its body when the only configured server
 * cannot be reached. It copies bccmem.properties, points server.list at a port freed just before,
 * serves that altered copy through the thread's context class loader, and then calls the service
 * with the global switch on.
 */
package com.ai.common.bcc.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.Properties;
import org.junit.Test;

public class BccDeadServerTest {
    @Test
    public void callGoesOn() throws Exception {
        Properties p = new Properties();
        p.load(getClass().getResourceAsStream("/bccmem.properties"));
        // Binding port 0 picks a free port, and closing the socket straight away leaves nothing
        // listening there, so the address is dead.
        try (ServerSocket ss = new ServerSocket(0)) {
            p.setProperty("server.list", "127.0.0.1:" + ss.getLocalPort());
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        p.store(b, null);
        // the client reads its settings through the context class loader
        Thread.currentThread().setContextClassLoader(new ClassLoader(getClass().getClassLoader()) {
            public InputStream getResourceAsStream(String name) {
                // Only the one settings file is swapped; every other resource still comes from the
                // normal class loader.
                return name.equals("bccmem.properties") ? new ByteArrayInputStream(b.toByteArray())
                        : super.getResourceAsStream(name);
            }
        });
        // A one-element array lets the lambda record that it ran.
        boolean[] ran = { false };
        BccUtilTest.sv("1").take("testBccDead", () -> ran[0] = true);
        assertTrue(ran[0]);
    }
}
