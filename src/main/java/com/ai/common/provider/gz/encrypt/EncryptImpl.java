/*
 * Reversibly turns text into uppercase hex and back, and draws six-digit random passwords. encrypt
 * rejects blank text and then calls encipher, while decrypt calls decipher directly. Both use the
 * same cycling index into DEFAULT_KEY and a chained offset. The hex text opens with two digits
 * holding the random starting offset.
 */
package com.ai.common.provider.gz.encrypt;

import com.ai.common.util.interfaces.IEncrypt;

import java.security.SecureRandom;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

public final class EncryptImpl implements IEncrypt 
{
	/**
	 * Used one character per input character, wrapping back to the first after the last.
	 */
	private static final String DEFAULT_KEY = "CHANGE_ME";

	/**
	 * 随机生成6个字符的密码
	 * 
	 * @return 6位数字密码
	 */
	public String getRandomPassword()
	{
		Random random = new SecureRandom();

		long num = 0 ;
		do
		{
			num = Math.abs(random.nextLong());
			// Keeps six decimal digits and redraws whenever the result is 123456.
			num = num % 1000000;
		} while (num == 123456);

		String str = String.valueOf(num);
		// Pads zeros on the right, not the left, so 4207 becomes "420700".
		if (str.length() < 6)
		{
			int diff = 6 - str.length();
			for (int i = 0; i < diff; ++i)
			{
				str = str + "0";
			}
		}
		return str;
	}

	public String decrypt(String encrypt) throws Exception
	{
		return decipher(encrypt);
	}

	public String encrypt(String plain) throws Exception
	{
		if(StringUtils.isBlank(plain))
		{
			throw new Exception("加密的明文不能为空");
		}
		return encipher(plain);
	}
	
	/**
	 * 加密函数
	 * 
	 * @param strPlainText
	 *            需加密的密码
	 * @return ASCII码加密密码
	 */
	private static String encipher(String strPlainText)
	{
		StringBuilder result = new StringBuilder(); // 加密结果

		// 检查入参
		if (null == strPlainText)
		{
			return result.toString();
		}

		// The starting offset is in 0..255 and is written first so decipher can read it back.
		int nOffSet = (int) (Math.round(Math.random() * 10000) % 256); // 偏移常量
		result.append(String.format("%02X", nOffSet));

		int nKeyIndex = 0; // 密码索引

		char[] ch = strPlainText.toCharArray(); // 将字符串转换成ASCII码
		for (char c : ch)
		{
			
			// Example: offset 16 and '1' (49) give 65, and XOR with 'C' (67) gives 2, written as
			// "02". The value stays below 256, so two hex digits always suffice.
			int nCodeChar = (c + nOffSet) % 255; // 取偏移量
												

			int nBitKey = DEFAULT_KEY.charAt(nKeyIndex); // 取密码
			nCodeChar = nCodeChar ^ nBitKey;
			result.append(String.format("%02X", nCodeChar));

			// The output byte becomes the next offset, so one character can encode differently at
			// different positions.
			nOffSet = nCodeChar;

			// 密码检索
			if (nKeyIndex >= DEFAULT_KEY.length() - 1)
			{
				nKeyIndex = 0;
			}
			else
			{
				nKeyIndex++;
			}
		}
		return result.toString();
	}

	/**
	 * 解密函数
	 * 
	 * @param strCipherText
	 *            待解密的密码
	 * @return 解密后的密码
	 */
	private static String decipher(String strCipherText)
	{
		StringBuilder result = new StringBuilder(); // 解密结果

		// 检查入参
		if (null == strCipherText || strCipherText.length() < 4 || 0 != strCipherText.length() % 2)
		{
			return result.toString();
		}

		int nOffSet = Integer.parseInt(strCipherText.substring(0, 2), 16); // 偏移常量

		int nKeyIndex = 0; // 密码索引

		// 将密码字符串转换成本地字符集
		for (int i = 2; i < strCipherText.length(); i = i + 2)
		{
			// 获取密码
			int nBaseChar = Integer.parseInt(strCipherText.substring(i, i + 2), 16);
			

			int nBitKey = DEFAULT_KEY.charAt(nKeyIndex);

			int nCodeChar = nBaseChar ^ nBitKey;
			// Undoes the % 255 in encipher: character 250 at offset 16 was stored as 11, and
			// 11<=16 gives 255+11-16=250.
			if (nCodeChar <= nOffSet)
			{
				nCodeChar = 255 + nCodeChar - nOffSet;
			}
			else
			{
				nCodeChar = nCodeChar - nOffSet;
			}

			result.append((char) nCodeChar);
			// Chains on the cipher byte, as encipher does, not on the decoded character.
			nOffSet = nBaseChar;

			// 密码检索
			if (nKeyIndex >= DEFAULT_KEY.length() - 1)
			{
				nKeyIndex = 0;
			}
			else
			{
				nKeyIndex++;
			}
		}
		return result.toString();
	}

	/**
	 * Round-trips two samples, then prints the decipher results for a fixed list.
	 */
	public static void main(String[] args)
	{
		String strCipherText = encipher("123456");
		String strPlainText = decipher(strCipherText);
		System.out.println(String.format("123456加密结果：[%s], 解密结果：[%s]", strCipherText, strPlainText));

		strCipherText = encipher("112233");
		strPlainText = decipher(strCipherText);
		System.out.println(String.format("112233加密结果：[%s], 解密结果：[%s]", strCipherText, strPlainText));

		String[] cipherList = { "3A3E015CADAF82", "A98BAE89E156EB", "E5431A2074E579", "BCA7B785968BA6", "0C69F44559C29D",
				"E4411E2373EF45", "A88CADB3C4BA89", "0668F34859C79C", "C7A9B68A9C80DD", "83EC4DEF0576CE" };
		for (int i = 0; i < cipherList.length; ++i)
		{
			System.out.println(String.format("[%s]解密结果[%s]", cipherList[i], decipher(cipherList[i])));
		}

	}
}
