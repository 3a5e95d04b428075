/*
 * With X_GLOBAL_SWITCH_BCC set to "0", the service must not write its key to the server, and a
 * second add of the same key inside the call must not be refused.
 */
package com.ai.common.bcc.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class BccSwitchOffTest {
    @Test
    public void nothingTaken() throws Exception {
        // The nanoTime suffix gives each run a key that no earlier run has left behind.
        String key = "testBccOff" + System.nanoTime();
        BccUtilTest.sv("0").take(key, () -> {
            try {
                assertNull(BccUtilTest.onServer("127.0.0.1:11211", key));
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
            BccUtil.addKeyAndValue2AllServer(key, "w");
        });
    }
}
