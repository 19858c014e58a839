/*
 * Prepares bytes and strings for transport according to InfoFlowNetworkSetting's encrypt method.
 * Under SECURE_AES128, bytes go through a reflectively supplied static method; under HTTPS, they
 * pass through unchanged. The two string helpers process UTF-8 bytes that way, Base64 them without
 * line breaks, and the Url variant also URL-encodes the result.
 */
package com.uc.application.infoflow.model.util;

import android.text.TextUtils;
import android.util.Base64;

import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public final class EncryptionUtil {
    
    /**
     * Invoked with a null receiver and one byte[] argument; while it is null, SECURE_AES128 mode
     * yields null.
     */
    public static Method aesEncryptMethod;
    public static Method aesDecryptMethod;

    public static byte[] encrypt(byte[] data) {
        if (data == null || data.length == 0) {
            return data;
        }
        if (InfoFlowNetworkSetting.getEncryptMethod().equals(InfoFlowNetworkSetting.EncryptMethod.SECURE_AES128)) {
            return encryptAes(data);
        } else if (InfoFlowNetworkSetting.getEncryptMethod().equals(InfoFlowNetworkSetting.EncryptMethod.HTTPS)) {
            return data;
        }

        // Any other encrypt method yields null, which the string helpers turn into an empty
        // result.
        return null;
    }

    private static byte[] encryptAes(byte[] data) {
        byte[] encrypted = null;
        if (aesEncryptMethod != null) {
            try {
                encrypted = (byte[]) aesEncryptMethod.invoke(null, data);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
        // Invocation failures are swallowed, so callers see null both when the method is absent
        // and when it fails.
        return encrypted;
    }

    public static String encodeBase64(String string) {
        boolean empty = TextUtils.isEmpty(string);
        if (empty) {
            return "";
        }
        String pub_key = "";
        try {
            byte[] news = EncryptionUtil.encrypt(string.getBytes("utf-8"));
            if (news != null) {
                pub_key = Base64.encodeToString(news, Base64.NO_WRAP);
            }
        } catch (Exception e) {
        }
        return pub_key;
    }

    public static String encodeBase64Url(String string) {
        boolean empty = TextUtils.isEmpty(string);
        if (empty) {
            return "";
        }
        String pub_key = "";
        try {
            byte[] news = EncryptionUtil.encrypt(string.getBytes("utf-8"));
            if (news != null) {
                // URLEncoder.encode(String) uses the platform default charset and escapes the
                // Base64 characters '+', '/' and '='.
                pub_key = URLEncoder.encode(Base64.encodeToString(news, Base64.NO_WRAP));
            }
        } catch (Exception e) {
        }
        return pub_key;
    }

}
