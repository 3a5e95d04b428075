/*
 * Makes random six-digit passwords and converts six-character passwords to and from a 48-character
 * text form. encrypt maps each character to a two-character pair, either a digit plus a fixed
 * per-position offset or the character written twice, and writes the six pairs in four different
 * orders. decrypt reads back only the first twelve characters, the pairs in their original order,
 * and undoes the offsets. Each method is independent and the class keeps no state.
 */
package com.ai.common.provider.sh.encrypt;

import com.ai.common.util.interfaces.IEncrypt;

import java.security.SecureRandom;

import org.apache.commons.lang.StringUtils;

public final class EncryptImpl implements IEncrypt {

    /**
     * 随机密码字符串生成，取6位数字
     * 
     * @return String 6位数字字符串
     */
    public String getRandomPassword() {
        // 生成随机数获取
        SecureRandom random = new SecureRandom();
        long num = 0L;

        // Draws until the value in 0..999999 differs from 123456, so that value is never returned.
        do {
            num = Math.abs(random.nextLong());
            num %= 1000000L;

        } while (num == 123456L);

        String str = String.valueOf(num);
        // Short values are padded with zeros on the right, so 42 becomes "420000".
        if (str.length() < 6) {
            int diff = 6 - str.length();
            for (int i = 0; i < diff; i++) {
                str += "0";
            }
        }

        return str;
    }

    /**
     * 将密文解密为明文密码
     * 
     * @param encryptText
     *            指密文密码
     * @return String 指明文密码
     */
    public String decrypt(String encryptText) throws Exception {
        char v_Prox1 = '0';
        char v_Prox2 = '0';
        char v_Prox3 = '0';
        char v_Prox4 = '0';
        char v_Prox5 = '0';
        char v_Prox6 = '0';

        short v_Encryx1 = 0;
        short v_Encryx2 = 0;
        short v_Encryx3 = 0;
        short v_Encryx4 = 0;
        short v_Encryx5 = 0;
        short v_Encryx6 = 0;

        // Blank input is rejected before trimming; the trimmed text must then be exactly the 48
        // characters encrypt always produces.
        if (StringUtils.isBlank(encryptText)) {
            throw new Exception("密文不能为空");
        }
        encryptText = encryptText.trim();

        if (encryptText.length() != 48) {
            throw new Exception("密文长度必须为48位");
        }

        char[] encryptTextChars = encryptText.toCharArray();

        // Each pair starts at an even index from 0 to 10. A leading digit means a two-digit number
        // that is parsed, and the position's offset is subtracted. A non-digit is taken as the
        // character itself.
        if (Character.isDigit(encryptTextChars[0])) {
            v_Encryx1 = Short.parseShort(StringUtils.substring(encryptText, 0,
                    2));
            // This offset of 7 matches encrypt's first position; "08" gives 8 - 7 = 1, so '1'. If
            // the second character of a digit pair is not a digit, parseShort throws.
            v_Prox1 = String.valueOf(v_Encryx1 - 5 - 2).toCharArray()[0];
        } else {
            v_Prox1 = encryptTextChars[0];
        }

        if (Character.isDigit(encryptTextChars[2])) {
            v_Encryx2 = Short.parseShort(StringUtils.substring(encryptText, 2,
                    4));
            v_Prox2 = String.valueOf(v_Encryx2 - 8).toCharArray()[0];
        } else {
            v_Prox2 = encryptTextChars[2];
        }

        if (Character.isDigit(encryptTextChars[4])) {
            v_Encryx3 = Short.parseShort(StringUtils.substring(encryptText, 4,
                    6));
            v_Prox3 = String.valueOf(v_Encryx3 - 6).toCharArray()[0];
        } else {
            v_Prox3 = encryptTextChars[4];
        }

        if (Character.isDigit(encryptTextChars[6])) {
            v_Encryx4 = Short.parseShort(StringUtils.substring(encryptText, 6,
                    8));
            v_Prox4 = String.valueOf(v_Encryx4 - 5).toCharArray()[0];
        } else {
            v_Prox4 = encryptTextChars[6];
        }

        if (Character.isDigit(encryptTextChars[8])) {
            v_Encryx5 = Short.parseShort(StringUtils.substring(encryptText, 8,
                    10));
            v_Prox5 = String.valueOf(v_Encryx5 - 10).toCharArray()[0];
        } else {
            v_Prox5 = encryptTextChars[8];
        }

        if (Character.isDigit(encryptTextChars[10])) {
            v_Encryx6 = Short.parseShort(StringUtils.substring(encryptText, 10,
                    12));
            v_Prox6 = String.valueOf(v_Encryx6 - 9).toCharArray()[0];
        } else {
            v_Prox6 = encryptTextChars[10];
        }

        // The remaining 36 characters, the reordered copies, are neither read nor checked.
        StringBuilder sb = new StringBuilder();

        sb.append(v_Prox1);
        sb.append(v_Prox2);
        sb.append(v_Prox3);
        sb.append(v_Prox4);
        sb.append(v_Prox5);
        sb.append(v_Prox6);

        return sb.toString();
    }

    /**
     * 将明文密码加密为密文密码
     * 
     * @param plainText
     *            指明文密码
     * @return String 指密文密码
     */
    public String encrypt(String plainText) throws Exception {
        short v_Prox1 = 0;
        short v_Prox2 = 0;
        short v_Prox3 = 0;
        short v_Prox4 = 0;
        short v_Prox5 = 0;
        short v_Prox6 = 0;

        short v_Encryx1 = 0;
        short v_Encryx2 = 0;
        short v_Encryx3 = 0;
        short v_Encryx4 = 0;
        short v_Encryx5 = 0;
        short v_Encryx6 = 0;

        String v_cEncryx1 = "";
        String v_cEncryx2 = "";
        String v_cEncryx3 = "";
        String v_cEncryx4 = "";
        String v_cEncryx5 = "";
        String v_cEncryx6 = "";

        // Input is trimmed and must then be exactly six characters, each a digit or another
        // character.
        if (StringUtils.isBlank(plainText)) {
            throw new Exception("密码明文不能为空");
        }
        plainText = plainText.trim();
        if (plainText.length() != 6) {
            throw new Exception("密码明文长度必须为6位");
        }

        char[] plainTextChars = plainText.toCharArray();

        char first = plainTextChars[0]; // 依密码指定位取密码值
        char second = plainTextChars[1];
        char third = plainTextChars[2];
        char fourth = plainTextChars[3];
        char fifth = plainTextChars[4];
        char sixth = plainTextChars[5];

        // Digit positions add offsets 7, 8, 6, 5, 10 and 9 and are written as two digits; "123456"
        // gives 08, 10, 09, 09, 15, 15. The largest sum, 9 + 10 = 19, still fits in two digits.
        if (Character.isDigit(first)) {
            v_Prox1 = Short.parseShort(String.valueOf(first));
            v_Encryx1 = (short) (v_Prox1 + 5 + 2);
            if (v_Encryx1 < 10) {
                v_cEncryx1 = "0" + v_Encryx1;
            } else {
                v_cEncryx1 = v_Encryx1 + "";
            }
        } else {
            // A non-digit is written twice, so every pair is exactly two characters and the result
            // is always 48 long.
            StringBuilder sb = new StringBuilder();
            sb.append(first);
            sb.append(first);
            v_cEncryx1 = sb.toString();
        }

        if (Character.isDigit(second)) {
            v_Prox2 = Short.parseShort(String.valueOf(second));
            v_Encryx2 = (short) (v_Prox2 + 8);
            if (v_Encryx2 < 10) {
                v_cEncryx2 = "0" + v_Encryx2;
            } else {
                v_cEncryx2 = v_Encryx2 + "";
            }
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(second);
            sb.append(second);
            v_cEncryx2 = sb.toString();
        }

        if (Character.isDigit(third)) {
            v_Prox3 = Short.parseShort(String.valueOf(third));
            v_Encryx3 = (short) (v_Prox3 + 6);
            if (v_Encryx3 < 10) {
                v_cEncryx3 = "0" + v_Encryx3;
            } else {
                v_cEncryx3 = v_Encryx3 + "";
            }
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(third);
            sb.append(third);
            v_cEncryx3 = sb.toString();
        }

        if (Character.isDigit(fourth)) {
            v_Prox4 = Short.parseShort(String.valueOf(fourth));
            v_Encryx4 = (short) (v_Prox4 + 5);
            if (v_Encryx4 < 10) {
                v_cEncryx4 = "0" + v_Encryx4;
            } else {
                v_cEncryx4 = v_Encryx4 + "";
            }
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(fourth);
            sb.append(fourth);
            v_cEncryx4 = sb.toString();
        }

        if (Character.isDigit(fifth)) {
            v_Prox5 = Short.parseShort(String.valueOf(fifth));
            v_Encryx5 = (short) (v_Prox5 + 10);
            if (v_Encryx5 < 10) {
                v_cEncryx5 = "0" + v_Encryx5;
            } else {
                v_cEncryx5 = v_Encryx5 + "";
            }
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(fifth);
            sb.append(fifth);
            v_cEncryx5 = sb.toString();
        }

        if (Character.isDigit(sixth)) {
            v_Prox6 = Short.parseShort(String.valueOf(sixth));
            v_Encryx6 = (short) (v_Prox6 + 9);
            if (v_Encryx6 < 10) {
                v_cEncryx6 = "0" + v_Encryx6;
            } else {
                v_cEncryx6 = v_Encryx6 + "";
            }
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(sixth);
            sb.append(sixth);
            v_cEncryx6 = sb.toString();
        }

        // The first block holds the six pairs in order, and it is the only block decrypt reads.
        StringBuilder sb = new StringBuilder(48);
        sb.append(v_cEncryx1);
        sb.append(v_cEncryx2);
        sb.append(v_cEncryx3);
        sb.append(v_cEncryx4);
        sb.append(v_cEncryx5);
        sb.append(v_cEncryx6);

        // The next three blocks are fixed reorderings of the same pairs; the last one repeats pair
        // 4 and leaves out pair 6.
        sb.append(v_cEncryx3);
        sb.append(v_cEncryx1);
        sb.append(v_cEncryx5);
        sb.append(v_cEncryx6);
        sb.append(v_cEncryx4);
        sb.append(v_cEncryx2);

        sb.append(v_cEncryx6);
        sb.append(v_cEncryx4);
        sb.append(v_cEncryx3);
        sb.append(v_cEncryx1);
        sb.append(v_cEncryx2);
        sb.append(v_cEncryx5);

        sb.append(v_cEncryx4);
        sb.append(v_cEncryx3);
        sb.append(v_cEncryx5);
        sb.append(v_cEncryx4);
        sb.append(v_cEncryx2);
        sb.append(v_cEncryx1);

        return sb.toString();
    }

    public static void main(String[] args) throws Exception {
        for (int i = 0; i < 1; i++) {

        }
    }
}
