/*
 * Returns the SHA-256 of a string's UTF-8 bytes as lower-case hex, or "" if any step throws.
 */
package com.lu.utils;

import java.security.MessageDigest;

/**
 * SHA-256 of a string (UTF-8), as lower-case hex.
 */
public class SHAUtils {

    public static String getSHA256StrJava(String str) {
        String encodeStr = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = messageDigest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xFF turns a negative byte into 0–255, and a one-digit hex such as "a" gets
                // a leading 0, so every byte adds exactly two characters.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            encodeStr = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeStr;
    }
}
