/*
 * Produces six-digit random passwords and one-way password hashes. encrypt prefixes the plain text
 * with a fixed string, hashes it with MD5, lowercases the digest and truncates it. decrypt always
 * throws.
 */
package com.ai.common.provider.bj.encrypt;

import com.ai.appframe2.util.MD5;
import com.ai.common.util.interfaces.IEncrypt;

import java.security.SecureRandom;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

public final class EncryptImpl implements IEncrypt {
	/**
	 * 生成6位随机数密码
	 * 
	 * @return String
	 */
	public String getRandomPassword() {
		Random random = new SecureRandom();
		long num = 0;
		// Draws values below one million until one differs from 123456, so that number is never
		// returned.
		do {
			num = Math.abs(random.nextLong());
			num %= 1000000;
		} while (num == 123456);
		String str = String.valueOf(num);
		// Short values are padded with zeros on the right so the result always has six digits,
		// e.g. 4207 becomes "420700".
		if (str.length() < 6) {
			int diff = 6 - str.length();
			for (int i = 0; i < diff; i++) {
				str += "0";
			}
		}
		return str;
	}

	/**
	 * 不支持解密
	 * 
	 * @param encrypt
	 *            密文
	 * @throws java.lang.Exception
	 *             不支持该方法
	 * @return 不返回
	 */
	public String decrypt(String encrypt) throws Exception {
		throw new Exception("Not support decrypt");
	}

	/**
	 * 将指定的明文加密为密文
	 * 
	 * @param plain
	 *            明文
	 * @throws java.lang.Exception
	 * @return 密文
	 */
	public String encrypt(String plain) throws Exception {
		// Null, empty or whitespace-only input is rejected before hashing.
		if (StringUtils.isBlank(plain)) {
			throw new Exception("加密的明文不能为空");
		}
		// 使用MD5算法对口令进行运算
		MD5 md5 = new MD5();
		String tmp = "EXAMPLECORP" + plain;
		String encrypt = (md5.getMD5ofStr(tmp)).toLowerCase();
		// 取字符串的左边30位作为加密后的密文
		encrypt = StringUtils.substring(encrypt, 0, 30);
		return encrypt;
	}

	/**
	 * Prints the hash of one sample value and a fresh random password, 100 times each, as a manual
	 * check.
	 */
	public static void main(String[] args) throws Exception {
		EncryptImpl encryptImpl = new EncryptImpl();
		for (int i = 0; i < 100; i++) {
			System.out.println(encryptImpl.encrypt("654321"));
			System.out.println(encryptImpl.getRandomPassword());
		}

	}
}
