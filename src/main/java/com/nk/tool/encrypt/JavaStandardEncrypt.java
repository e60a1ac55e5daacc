/*
 * Encrypts and decrypts text with DES through one shared instance returned by
 * getJavaStandardEncryptInstance, as the constructor is private. Each call rebuilds the key:
 * getKey renders the key string's bytes as comma-separated decimal numbers, which are parsed back
 * into a byte array for DESKeySpec. Cipher text uses the same comma-separated signed-byte form, so
 * decrypt expects what encrypt produced with the same key. Any failure is rethrown as
 * EncryptException carrying only the original message.
 */
package com.nk.tool.encrypt;

import com.nk.tool.exception.EncryptException;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Java 自带的DES算法加/解密处理类
 *
 */

public class JavaStandardEncrypt implements EncryptTool{
	
	
	
	/**
	 * Created eagerly when the class loads; the instance has no fields, so sharing it between
	 * callers keeps no per-call state.
	 */
	private static EncryptTool encrypt=new JavaStandardEncrypt();
	
	
	public static EncryptTool getJavaStandardEncryptInstance(){
		return encrypt;
	}
	
	
	private JavaStandardEncrypt(){}
	
	
	public String decrypt(String value) {
		try {
			String strKey = getKey();
			String[] strKeys = strKey.split(",");
			byte b[] = new byte[strKeys.length];
			for (int j = 0; j < strKeys.length; j++) {
				b[j] = Byte.parseByte(strKeys[j]);
			}
			// DESKeySpec uses the first 8 key bytes and throws InvalidKeyException if fewer than 8
			// are present.
			DESKeySpec dks = new DESKeySpec(b); //用于创建密钥
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES"); //获取支持指定加密算法的密钥工厂
			SecretKey key = keyFactory.generateSecret(dks); //生成密钥
			SecureRandom sr = new SecureRandom(); //创建随机数产生器
			// "DES" alone leaves the mode and padding to the provider's defaults, so both
			// directions must run with the same provider.
			Cipher cipher = Cipher.getInstance("DES"); //创建密码器
			cipher.init(Cipher.DECRYPT_MODE, key, sr); //用指定的密钥与随机数初始化密码器
			// Reverses encrypt's output format: each comma-separated number, from -128 to 127,
			// becomes one cipher byte.
			String strs[] = value.split(",");
			byte a[] = new byte[strs.length];
			for (int i = 0; i < strs.length; i++) {
				a[i] = Byte.parseByte(strs[i]);
			}
			byte decryptedData[] = cipher.doFinal(a); //执行解密操作
			return new String(decryptedData, "UTF-8");
		} catch (Exception e) {
            throw new EncryptException(e.getMessage());
		}
	}
	
	
    public String encrypt(String value) {
        String result = "";
        try {
            String strKey = getKey();
            String[] strKeys = strKey.split(",");
            byte b[] = new byte[strKeys.length];
            for (int j = 0; j < strKeys.length; j++) {
            	b[j] = Byte.parseByte(strKeys[j]);
            }
            DESKeySpec dks = new DESKeySpec(b); //用于创建密钥
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES"); //获取支持指定加密算法的密钥工厂
            SecretKey key = keyFactory.generateSecret(dks); //生成密钥
            SecureRandom sr = new SecureRandom(); //创建随机数产生器
            Cipher cipher = Cipher.getInstance("DES"); //创建密码器
            cipher.init(Cipher.ENCRYPT_MODE, key, sr); //用指定的密钥与随机数初始化密码器
            byte encryptedData[] = cipher.doFinal(value.getBytes("UTF-8")); //执行加密操作
            for (int i = 0; i < encryptedData.length; i++) {
                // Each byte is written as a signed decimal followed by a comma, for example {-12,
                // 5} becomes "-12,5," and the trailing comma is then cut off.
                result = result + encryptedData[i] + ",";
            }
            result = result.substring(0, result.length() - 1);
            return result;
        } catch (Exception ex) {
            throw new EncryptException(ex.getMessage());
        }
    }

	
    /**
     * The property is read on every call, so changing it affects later encrypt and decrypt calls
     * and can make earlier cipher text undecryptable.
     */
    public String getKey() {
        String result = "";
		// the key comes from the system property com.nk.tool.encrypt.key, with the built-in one as default
		String key = System.getProperty("com.nk.tool.encrypt.key", "DES_KEY_PLACEHOLDER");
		
		// getBytes uses the platform default charset, so the key bytes for non-ASCII key text can
		// differ between environments.
		byte[] b = key.getBytes();
		for (int i = 0; i < b.length; i++) {
			result = result + b[i] + ",";
		}
		result = result.substring(0, result.length() - 1);
		return result;
	}
}
