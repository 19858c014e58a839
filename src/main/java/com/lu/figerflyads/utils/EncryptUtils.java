/*
 * Encrypts and decrypts strings with AES, using the key string's bytes directly as the key and the
 * provider's default mode and padding for "AES". Ciphertext travels as text, either lowercase hex
 * or URL-safe Base64 without padding or line breaks, chosen by the isHexKey flag; both directions
 * must use the same choice. On failure, decryptAES returns null while encryptAES throws a
 * RuntimeException.
 */
package com.lu.figerflyads.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密工具
 */
public class EncryptUtils {

    /**
     * 解密算法
     *
     * @param cipherText 密文
     * @param key        秘钥
     * @param isHexKey   密文是否为16进制编码（否则为Base64）
     * @return 解密后的字符串
     */
    public static String decryptAES(String cipherText, String key, boolean isHexKey) {
        // Any failure is caught and turns into a null result. This includes a key whose byte
        // length is not 16, 24 or 32, malformed hex or Base64, and a failed doFinal.
        try {
            // 生成解密key
            SecretKey secKey = new SecretKeySpec(key.getBytes(), "AES");
            // 初始化解密引擎
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secKey);
            if (isHexKey) {
                byte[] hex2bytes = hex2bytes(cipherText);
                byte[] clearTextByte = cipher.doFinal(hex2bytes);
                return new String(clearTextByte);
            } else {
                byte[] decodeBase64 = decodeBase64(cipherText);
                byte[] clearTextByte = cipher.doFinal(decodeBase64);
                return new String(clearTextByte);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads two characters per byte, computing the high nibble times 16 plus the low nibble: "c8"
     * gives 12*16+8 = 200, cast to byte -56. Upper- and lower-case a–f both parse. A non-hex
     * character throws NumberFormatException, and an odd final character is dropped by the integer
     * division.
     */
    public static byte[] hex2bytes(String source) {
        byte[] sourceBytes = new byte[source.length() / 2];
        for (int i = 0; i < source.length() / 2; i++) {
            sourceBytes[i] = (byte) (Integer.parseInt(source.substring(i * 2, i * 2 + 1), 16) * 16 + Integer.parseInt(source.substring(i * 2 + 1, i * 2 + 2), 16));
        }
        return sourceBytes;
    }

    public static byte[] decodeBase64(String input) {
        // Expects '-' and '_' in place of '+' and '/' and no '=' padding, matching encodeBase64.
        return Base64.decode(input, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * 加密算法
     *
     * @param data     明文
     * @param key      秘钥
     * @param isHexKey 密文是否使用16进制编码（否则为Base64）
     * @return 加密后的字符串
     */
    public static String encryptAES(String data, String key, boolean isHexKey) {
        SecretKey secKey = null;
        try {
            secKey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, secKey);
            if (isHexKey) {
                char[] chars = bytes2hex(cipher.doFinal(data.getBytes()));
                return new String(chars);
            } else {
                return encodeBase64(cipher.doFinal(data.getBytes()));
            }
        } catch (Exception e) {
            throw new RuntimeException("出错啦!", e);
        }
    }

    private static final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static char[] bytes2hex(byte[] data) {
        final int l = data.length;
        final char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // Masking before the shift keeps a negative byte's sign out of the index: -56 (0xC8)
            // gives 0xC0 >>> 4 = 12 ('c'), then 0x08 gives '8'.
            out[j++] = DIGITS_LOWER[(0xF0 & data[i]) >>> 4];
            out[j++] = DIGITS_LOWER[0x0F & data[i]];
        }
        return out;
    }


    public static String encodeBase64(byte[] input) {
        return Base64.encodeToString(input, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Decrypts a hex string and stops if decryptAES returned null; otherwise it encrypts the
     * plaintext back to hex and prints it.
     */
    public static void main(String[] args) throws Exception {
        String content = "200";
        String result = decryptAES(content, "YOUR_AES_KEY_16B", true);
        if (result == null) {
            return;
        }
        String result2 = encryptAES(result, "YOUR_AES_KEY_16B", true);
        System.out.println(result2);
    }

}
