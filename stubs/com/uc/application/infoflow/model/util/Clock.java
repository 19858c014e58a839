package com.uc.application.infoflow.model.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stand-in for the UC infoflow news SDK, which no registry serves: time and digests for requests. */
public final class Clock {
    public static long now() {
        return System.currentTimeMillis();
    }

    /** MD5 of the bytes, as upper-case hex. */
    public static String digestHex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
