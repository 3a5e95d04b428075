/*
 * Checks the IEncrypt providers. ProviderLoader must return the telenor one. Telenor and ln are
 * compared with what their own main prints. bj gives 30 lower-case hex characters and cannot
 * decrypt. gz and sh round-trip. Every provider refuses blank input and gives six-digit random
 * passwords.
 */
package com.ai.common.provider;

import static org.junit.Assert.*;

import com.ai.common.util.interfaces.IEncrypt;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class EncryptTest {
    private final IEncrypt bj = new com.ai.common.provider.bj.encrypt.EncryptImpl();
    private final IEncrypt gz = new com.ai.common.provider.gz.encrypt.EncryptImpl();
    private final IEncrypt ln = new com.ai.common.provider.ln.encrypt.EncryptImpl();
    private final IEncrypt sh = new com.ai.common.provider.sh.encrypt.EncryptImpl();
    private final IEncrypt te = ProviderLoader.getEncryptInstance();

    @Test
    public void configuredTelenorAndLnRoundTripThroughMain() throws Exception {
        assertEquals(com.ai.common.provider.telenor.encrypt.EncryptImpl.class, te.getClass());
        checkMain(te);
        checkMain(ln);
    }

    private static void checkMain(IEncrypt e) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            e.getClass().getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            System.setOut(old);
        }
        String[] lines = out.toString("UTF-8").split("\n");
        String plain = "12345678901234111111";
        assertEquals(plain, lines[1].substring(lines[1].indexOf(">>>") + 3).trim());
        assertEquals(lines[0].substring(lines[0].indexOf(">>>") + 3).trim(), e.encrypt(plain));
        // The same input must give the same output, and decrypt must throw for both providers.
        assertEquals(e.encrypt("123456"), e.encrypt("123456"));
        assertThrows(Exception.class, () -> e.decrypt(e.encrypt("123456")));
    }

    @Test
    public void bjGzSh() throws Exception {
        assertTrue(bj.encrypt("654321").matches("[0-9a-f]{30}"));
        assertThrows(Exception.class, () -> bj.decrypt(bj.encrypt("654321")));
        for (String s : new String[] {"123456", "Ab9z", "12345"}) {
            assertEquals(s, gz.decrypt(gz.encrypt(s)));
        }
        for (String s : new String[] {"907350", "a1B2c3"}) {
            // A six-character input gives 48 characters and decrypts back; inputs of five and
            // seven characters are refused.
            assertEquals(48, sh.encrypt(s).length());
            assertEquals(s, sh.decrypt(sh.encrypt(s)));
        }
        assertThrows(Exception.class, () -> sh.encrypt("12345"));
        assertThrows(Exception.class, () -> sh.encrypt("1234567"));
    }

    @Test
    public void blankRefusedAndRandomPasswordOfSixDigits() throws Exception {
        for (IEncrypt e : new IEncrypt[] {bj, gz, ln, sh, te}) {
            assertThrows(Exception.class, () -> e.encrypt(""));
            assertThrows(Exception.class, () -> e.encrypt(" "));
            // A hundred draws per provider, each of which must be exactly six digits.
            for (int i = 0; i < 100; i++) {
                assertTrue(e.getRandomPassword().matches("[0-9]{6}"));
            }
        }
    }
}
