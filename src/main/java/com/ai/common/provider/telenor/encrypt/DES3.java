package com.ai.common.provider.telenor.encrypt;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.apache.commons.lang.StringUtils;

/**
 * Triple DES (DESede, ECB, PKCS5 padding) of a text to upper-case hex and back. The key bytes are
 * repeated from the start up to the 24 bytes DESede takes (16 bytes K1K2 give K1K2K1), and longer
 * keys are cut to 24.
 */
public class DES3
{
    private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";

    private static final String CHARSET = "UTF-8";

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public DES3()
    {
    }

    /**
     * Encrypts the first length characters of text.
     *
     * @param key byte[]
     * @param text String
     * @param length int
     * @return upper-case hex of the cipher
     */
    public String cipher2(byte[] key, String text, int length) throws Exception
    {
        // length counts characters, not bytes. A length past the end takes the whole text, and
        // null text throws here.
        byte[] plain = StringUtils.substring(text, 0, length).getBytes(CHARSET);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(key));
        // PKCS5 pads to a multiple of 8 bytes: 5 bytes give 8, and 8 bytes give 16. The hex output
        // is twice that long.
        byte[] crypted = cipher.doFinal(plain);

        StringBuilder sb = new StringBuilder(crypted.length * 2);
        for (int i = 0; i < crypted.length; i++)
        {
            // Bytes are signed, so the mask after the shift is needed: (byte) 0xAB >> 4 is
            // negative.
            sb.append(HEX[(crypted[i] >> 4) & 0x0F]);
            sb.append(HEX[crypted[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Decrypts the first length hex characters back to the text cipher2 started from.
     *
     * @param key byte[]
     * @param hex String
     * @param length int
     * @return the plain text
     */
    public String decipher2(byte[] key, String hex, int length) throws Exception
    {
        String str = StringUtils.substring(hex, 0, length);
        // An odd trailing hex character is dropped. Lower-case hex parses as well.
        byte[] crypted = new byte[str.length() / 2];
        for (int i = 0; i < crypted.length; i++)
        {
            crypted[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
        }

        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, getKey(key));
        return new String(cipher.doFinal(crypted), CHARSET);
    }

    /**
     * Fits the key bytes to the 24 that DESede takes.
     */
    private static SecretKey getKey(byte[] key) throws Exception
    {
        byte[] fitted = new byte[24];
        for (int i = 0; i < fitted.length; i++)
        {
            // An empty key throws ArithmeticException here.
            fitted[i] = key[i % key.length];
        }
        return SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(fitted));
    }
}
