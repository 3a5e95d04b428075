/* Stand-in for the host framework: MD5 digests. */
package com.ai.appframe2.util;

import java.security.MessageDigest;

public class MD5 {
    /**
     * The MD5 of the UTF-8 bytes of s, in upper-case hex.
     */
    public String getMD5ofStr(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuffer rtn = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                rtn.append(String.format("%02X", new Object[] { new Integer(digest[i] & 0xff) }));
            }
            return rtn.toString();
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
