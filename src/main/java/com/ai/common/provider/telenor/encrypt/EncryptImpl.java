/*
 * Encrypts strings one way, and also produces random six-digit numeric passwords. encrypt rejects
 * blank input and hands the text to cipher2. For strings longer than 12 characters, cipher2 swaps
 * up to 4 characters before a split point with the characters starting at index 12, then runs
 * DES3.cipher2 with the static KEY. decrypt always throws. decipher2 undoes the swap after
 * DES3.decipher2 and is called only from main.
 */
package com.ai.common.provider.telenor.encrypt;

import com.ai.common.util.interfaces.IEncrypt;

import java.security.SecureRandom;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

public final class EncryptImpl implements IEncrypt
{
    /**
     * Minimum password length; getRandomPassword pads any shorter random value up to this many
     * characters.
     */
    private static final int PASSWDMINLEN = 6;

    /**
     * 加密的用户名和员工 编号的分界线
     */
    private static final int ENCRYPT_USER_SERV_LENTH = 12;

    /**
     * 字节位移的默认位数
     */
    private static final int BYTE_CHG_DEFAULT = 4;

    /**
     *  3DES算法使用的密钥
     */
    private static final byte[] KEY = "<DES3_KEY_PLACEHOLDER>".getBytes();

    public EncryptImpl()
    {
    }

    /**
     * Draws a non-negative value below 1,000,000 from SecureRandom and draws again whenever that
     * value is 123456.
     */
    public String getRandomPassword()
    {
        Random random = new SecureRandom();
        long num = 0;
        do
        {
            num = Math.abs(random.nextLong());
            num %= 1000000;
        }
        while (num == 123456);

        String str = String.valueOf(num);
        // Zeros are appended on the right, so a draw of 4217 becomes "421700" rather than
        // "004217".
        if (str.length() < PASSWDMINLEN)
        {
            int diff = PASSWDMINLEN - str.length();
            for (int i = 0; i < diff; i++)
            {
                str += "0";
            }
        }
        return str;
    }

    public String decrypt(String encrypt) throws Exception
    {
        // Encrypted values cannot be turned back into plain text through this interface.
        throw new Exception("Not support decrypt");
    }

    public String encrypt(String plain) throws Exception
    {
        // Null, empty and whitespace-only text is rejected; otherwise the full text length goes on
        // to DES3 unchanged.
        if (StringUtils.isBlank(plain))
            throw new Exception("加密的明文不能为空");
        return cipher2(plain, plain.length());
    }

    /**
     * cipher2
     *
     * @param plain_text String
     * @param length int
     * @return String
     */
    private static String cipher2(String plain_text, int length) throws Exception
    {
        // Text of 12 characters or fewer is ciphered as given; longer text is rearranged around
        // index 12 first.
        DES3 des3 = new DES3();
        // 取得字节位移标志
        int byteChangeNbr = BYTE_CHG_DEFAULT;  // 设置为默认字节移位标志数
        int opNbr = ENCRYPT_USER_SERV_LENTH;  // 取得分割字符所在位置
        int j = 0;

        // 默认长度大于默认用户名及员工编号加密长度才进行字节位移
        if (plain_text.length() > ENCRYPT_USER_SERV_LENTH)
        {
            StringBuffer plainChangeText = new StringBuffer(plain_text);

            // 取得用户名的加密密码长度（默认）
            // 如果未找到分隔符则取总的默认加密长度
            if (plain_text.indexOf(' ') != -1)
            {
                // 用户名和员工编号的之间的的分隔符

                // 没有分割的情况兼容原有机制（默认为加密长度）
                if ((opNbr = plain_text.indexOf(' ')) > ENCRYPT_USER_SERV_LENTH - 1)
                {
                    // A space at index 12 or later counts as no usable separator, so the split
                    // point stays at 12.
                    opNbr = ENCRYPT_USER_SERV_LENTH;
                }
            }
            else
            {
                opNbr = ENCRYPT_USER_SERV_LENTH;
            }

            // 添加密码长度的考虑
            // 用户的加密长度取密码位数和用户名之间考虑较小的一个
            int pwdNbr = plain_text.length() - ENCRYPT_USER_SERV_LENTH;
            // The swap count is the smallest of the split point, the characters past index 12, and
            // 4; for "abc defghijklmnop" (17 chars, space at 3) that is min(3, 5, 4) = 3, so
            // indices 0–2 trade places with 12–14; a leading space gives 0 and no swap.
            byteChangeNbr = Math.min(Math.min(opNbr, pwdNbr), byteChangeNbr);

            // 需要实现字节位移
            for (int i = byteChangeNbr; i > 0; i--)
            {
                // 取用户名前4位与员工编号的第1－4位进行位置交换
                // 进行位置交换
                plainChangeText.setCharAt(opNbr - i, plain_text.charAt(ENCRYPT_USER_SERV_LENTH + j));
                // Both writes read from the unchanged plain_text, so each character lands once;
                // the character moved to index 12+j is raised by i (4 down to 1), and decipher2
                // subtracts the same i.
                plainChangeText.setCharAt(ENCRYPT_USER_SERV_LENTH + j, (char)(plain_text.charAt(opNbr - i) + i));
                j++;
            }
            // 用位移后的字符串进行三重加密算法加密
            return des3.cipher2(KEY, plainChangeText.toString(), length);
        }
        // 直接对原文进行加密操作
        else
        {
            // 用原文进行三重加密算法加密
            return des3.cipher2(KEY, plain_text, length);
        }
    }


    /**
     * decipher
     *
     * @param crypted_text String
     * @param length int
     * @return String
     */
    private static String decipher2(String crypted_text, int length) throws Exception
    {
        // 取得字节位移标志
        DES3 des3 = new DES3();
        // The reverse path deciphers first, then finds the split point again in the deciphered
        // text before undoing the swap.
        int byteChangeNbr = 0;
        int opNbr = 0;
        int j = 0;

        // 将可以识别的明文取出加密前的明文（较长的）
        String plain_text = des3.decipher2(KEY, crypted_text, length);
        StringBuffer plainChangeText = new StringBuffer(plain_text);

        if (plain_text.length() > ENCRYPT_USER_SERV_LENTH)
        {
            byteChangeNbr = BYTE_CHG_DEFAULT;  // 设置为默认字节移位标志数
            opNbr = ENCRYPT_USER_SERV_LENTH;  // 取得分割字符所在位置

            // 取得用户名的加密密码长度（默认）
            // 如果未找到分隔符则取总的默认加密长度
            if (plain_text.indexOf(' ') != -1)
            {
                // 用户名和员工编号的之间的的分隔符

                // 没有分割的情况兼容原有机制（默认为加密长度）
                if ((opNbr = plain_text.indexOf(' ')) > ENCRYPT_USER_SERV_LENTH-1)
                    opNbr = ENCRYPT_USER_SERV_LENTH;
            }
            else
            {
                opNbr = ENCRYPT_USER_SERV_LENTH;
            }

            // 添加密码长度的考虑
            // 用户的加密长度取密码位数和用户名之间考虑较小的一个
            int pwdNbr = plain_text.length() - ENCRYPT_USER_SERV_LENTH;
            byteChangeNbr = Math.min(Math.min(opNbr, pwdNbr), byteChangeNbr);

            // 需要实现字节位移
            for (int i = byteChangeNbr; i > 0; i--)
            {
                // 进行位置交换
                plainChangeText.setCharAt(opNbr - i, (char)(plain_text.charAt(ENCRYPT_USER_SERV_LENTH + j) - i));
                plainChangeText.setCharAt(ENCRYPT_USER_SERV_LENTH + j, plain_text.charAt(opNbr - i));
                j++;
            }
            // Only text longer than 12 characters is rearranged; shorter deciphered text is
            // returned as is.
            plain_text = plainChangeText.toString();
        }

        // 解密后进行返回
        return plain_text;
    }

    /**
     * Round-trip check with a 20-digit string and no space: split 12, 8 characters past it, so
     * positions 8–11 and 12–15 are exchanged.
     */
    public static void main(String[] args) throws Exception
    {
        // 加密
        String plain_text = "12345678901234111111";

        String crypted_text = cipher2(plain_text, plain_text.length());
        System.out.println("加密后的结果-------->>>" + crypted_text);


        // 解密
        String plain_text2 = decipher2(crypted_text,crypted_text.length());
        System.out.println("解密后的结果-------->>>" + plain_text2);

    }
}
