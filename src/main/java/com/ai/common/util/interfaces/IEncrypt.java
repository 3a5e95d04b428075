package com.ai.common.util.interfaces;

/**
 * <p>IEncrypt</p>
 * 密码加解密
 */
public interface IEncrypt {

	/*6位数字的随机密码*/
	public String getRandomPassword();

	/*明文加密为密文*/
	public String encrypt(String plain) throws Exception;

	/*密文解密为明文,不支持时抛出异常*/
	public String decrypt(String encrypt) throws Exception;
}
