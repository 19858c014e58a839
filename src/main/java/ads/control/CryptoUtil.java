/*
 * Converts bytes to and from hex or Base64 text, and wraps AES encryption and decryption of
 * strings with a key made from the password's bytes. aesEncrypt and aesDecrypt use the same flag
 * to choose hex or Base64, so text must be decrypted with the flag it was encrypted with. A failed
 * decryption returns null, while a failed encryption throws a RuntimeException.
 */
package ads.control;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

	public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	// 二行制转字符串
	public static char[] toHex(byte[] digest) {
		int j = digest.length;
		char[] c = new char[j*2];
		int k = 0;
		for (int i=0; i<j; i++) {
			byte byte0 = digest[i];
			// The mask keeps the shift correct for negative bytes; for example, (byte)0xAB gives
			// 'a' then 'b'.
			c[k++] = HEX_DIGITS[(byte0>>>4) & 0xf];
            c[k++] = HEX_DIGITS[byte0 & 0xf];
		}
		return c;
	}

	// 11 = URL_SAFE | NO_WRAP | NO_PADDING
	public static byte[] base64Decode(String cipherText) {
		return Base64.decode(cipherText, 11);
	}

	// encode: true for hex text, false for Base64 text
	public static String aesDecrypt(String encryptedText, String pwd, boolean encode) {
		String s = null;
		try {
		 	// The key length is the byte length of pwd in the platform charset. A length AES does
		 	// not accept fails in init and ends in the catch, which returns null.
		 	Key key = new SecretKeySpec(pwd.getBytes(), "AES");
	        Cipher cipher = Cipher.getInstance("AES");
	        cipher.init(Cipher.DECRYPT_MODE, key);
            byte decryptBytes[] = null;
            if(encode){
                decryptBytes = cipher.doFinal(hexToBytes(encryptedText));
            }else{
                decryptBytes = cipher.doFinal(base64Decode(encryptedText));
            }
            s = new String(decryptBytes);

		 }catch (Exception e) {
	        return null;
	     }
		 return s;
	}
	
	public static String base64Encode(byte[] digest) {
		return Base64.encodeToString(digest, 11);
	}

	public static String aesEncrypt(String plainText, String pwd, boolean encode) {
		 String s = null;
		 try {
		 	Key key = new SecretKeySpec(pwd.getBytes(), "AES");
	        Cipher cipher = Cipher.getInstance("AES");
	        cipher.init(Cipher.ENCRYPT_MODE, key);
            if (encode){
                s = new String(toHex(cipher.doFinal(plainText.getBytes())));
            }else {
                s= base64Encode(cipher.doFinal(plainText.getBytes()));
            }
		 }catch(Exception ex){
			 throw new RuntimeException("出错啦!", ex);
		 }
		 return s;
	}
	
	 public static byte[] hexToBytes(String str) {
		 int i;

		 // An odd-length string loses its last character. "1f" gives 16*1+15 = 31, and a non-hex
		 // character throws NumberFormatException.
		 byte buffer[] = new byte[str.length() / 2];

		 for (i = 0; i < str.length() / 2; i++)
			 buffer[i] = (byte) (16 * Integer.parseInt(str.substring(i * 2, i * 2 + 1),16) + Integer.parseInt(str.substring(i * 2 + 1, i * 2 + 2), 16));
		 return buffer;
	 }


}
