/*
 * Produces random six-digit passwords and one-way encodes text with DES3 under a fixed key. Texts
 * longer than 12 characters first have up to four characters in front of position 12 (or in front
 * of the first space) exchanged with characters from position 12 on, and the moved ones are
 * shifted by a small offset. decipher2 reverses that exchange after decryption and is called only
 * from main.
 */
package com.ai.common.provider.ln.encrypt;

import com.ai.common.util.interfaces.IEncrypt;

import java.security.SecureRandom;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

public final class EncryptImpl implements IEncrypt {
    //用户密码的默认最短长度
    private final static int PASSWDMINLEN = 6;
    /**
     * Sets the length above which cipher2 exchanges characters, and the index where the exchanged
     * tail block starts.
     */
    private final static int ENCRYPT_USER_SERV_LENTH=12;
    /**
     * Caps how many characters are exchanged.
     */
    private final static int BYTE_CHG_DEFAULT=4;
   
    /*
     * 获取随机密码
     * @see com.ai.common.util.interfaces.IEncrypt#getRandomPassword()
     */
    public String getRandomPassword() {
        Random            random = new SecureRandom();
        long            num = 0;

        // Draws values modulo 10^6 until one differs from 123456.
        do {
            num = Math.abs(random.nextLong());
            num = num%1000000;
        }
        while (num == 123456);

        String str = String.valueOf(num);

        // Short values are padded with trailing zeros, not leading ones, so 4021 becomes 402100.
        if (str.length() < PASSWDMINLEN) {
            int diff = PASSWDMINLEN - str.length();
            for (int i = 0; i < diff; i++)
            {
               str += "0";
            }
       }

       return str;
    }
    
    
    /**
     * 不支持解密，调用即抛出异常
     * @param encrypt 密文
     * @throws Exception
     */
    public String decrypt(String encrypt) throws Exception {
        throw new Exception("Not support decrypt");
    }
    
    /**
     * 根据明文得到密文
     * @param plain 明文
     * @return 密文
     */
    public String encrypt(String plain) throws Exception {
        if(StringUtils.isBlank(plain))
        {
            throw new Exception("加密的明文不能为空");
        }
        // The original length goes to DES3 unchanged because the exchange keeps the text length.
        return cipher2(plain, plain.length());  
    }
    
    private static final byte KEY[]="REPLACE_ME_KEY16".getBytes();

    private static String cipher2(String plain_text, int length) throws Exception{
 	   DES3 des3 = new DES3();

 	   //长度超过12位时先交换部分字符再加密
 	   if (plain_text.length()>ENCRYPT_USER_SERV_LENTH)
 	   {
 		  StringBuffer plainChangeText   = new StringBuffer(plain_text);
 		  
 		  int         byteChangeNbr = BYTE_CHG_DEFAULT;
 		  int			  opNbr         = ENCRYPT_USER_SERV_LENTH;
 		  int            pwdNbr        = 0;
 		int            j             = 0;
 		  
 		  // opNbr becomes the index of the first space when that index is below 12; a leading
 		  // space makes it 0 and turns the exchange off.
 		  if (plain_text.indexOf(' ') != -1)
 		   {
 			  opNbr   = plain_text.indexOf(' ');
 			  if(opNbr > 11 )
 			  {
 				  opNbr   = ENCRYPT_USER_SERV_LENTH;
 			  }
 		   }

 		  pwdNbr = plain_text.length() - ENCRYPT_USER_SERV_LENTH;
 		   byteChangeNbr = Math.min(Math.min(opNbr, pwdNbr), byteChangeNbr);

 		   // Reads only the unmodified plain_text, so earlier writes never feed later ones. For
 		   // "12345678901234111111" (m = 4), index 8 gets '3' and index 12 gets '9'+4, which is
 		   // '='.
 		   for (int i = byteChangeNbr; i > 0; i--, j++)
 		   {
 			   plainChangeText.setCharAt(opNbr - i,    //密码第n-m到n-1个字节变为old(12到12+m)和一定规则字符合并
 					   plain_text.charAt(ENCRYPT_USER_SERV_LENTH + j));
 			   plainChangeText.setCharAt(ENCRYPT_USER_SERV_LENTH + j,              //old(12到12+m)变为 new(密码第n-m到n-1个字节与一定规则字符)
 					   (char)(plain_text.charAt(opNbr - i) + i));
 		   }

 		  return des3.cipher2(KEY, plainChangeText.toString(), length);
 	   }

 	   return des3.cipher2(KEY, plain_text, length);
    }
    
    private static String decipher2(String crypted_text, int length) throws Exception{
 	   DES3 des3 = new DES3();

 	   int         byteChangeNbr = BYTE_CHG_DEFAULT;
 	   int 		   opNbr         = ENCRYPT_USER_SERV_LENTH;
 	   int			   j             = 0;
 	   
 	   String      plain_text    = des3.decipher2(KEY, crypted_text, length);
 	   StringBuffer plainChangeText   = new StringBuffer(plain_text);
 	   
 	   if (plain_text .length()>ENCRYPT_USER_SERV_LENTH)
 	   {
 		   if (plain_text.indexOf(' ') != -1)
 		   {
 			   opNbr   = plain_text.indexOf(' ');
 			   if(opNbr > 11 )
 	 		  {
 	 			  opNbr   = ENCRYPT_USER_SERV_LENTH;
 	 		  }
 		   }
 		   
 		   int pwdNbr = plain_text.length() - ENCRYPT_USER_SERV_LENTH;
 		   
 		   byteChangeNbr = Math.min(Math.min(opNbr, pwdNbr), byteChangeNbr);

 		   // Mirrors cipher2: it subtracts i from the character taken from the tail block and
 		   // moves the front character back unchanged.
 		   for (int i = byteChangeNbr; i > 0; i--, j++)
 		   {
 			   plainChangeText.setCharAt(opNbr - i,               //old(12到12+m)变为 new(密码第n-m到n-1个字节与一定规则字符)
 					   (char)(plain_text.charAt(ENCRYPT_USER_SERV_LENTH + j) - i));
 			   plainChangeText.setCharAt(ENCRYPT_USER_SERV_LENTH + j,             //密码第n-m到n-1个字节变为old(12到12+m)和一定规则字符合并
 					   plain_text.charAt(opNbr - i));
 		   }

 		  plain_text=plainChangeText.toString();
 	   }

 	   return plain_text;
    }
    
    public static void main(String args[]) throws Exception
    {
 	   String      plain_text = "12345678901234111111";
 	   String      crypted_text = cipher2(plain_text, plain_text.length());
 	   System.out.println("加密后的结果-------->>>"+crypted_text);
 	   String plain_text2=decipher2(crypted_text,crypted_text.length());
 	   System.out.println("解密后的结果-------->>>"+plain_text2);
    } 
}
