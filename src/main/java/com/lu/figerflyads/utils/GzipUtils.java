/*
 * Turns a string into gzip-compressed Base64 text and back, so each method undoes the other's
 * output. Both return null for empty input or on an exception inside their try block. Text is
 * converted to bytes and back with the platform default charset, and Base64 uses the standard
 * alphabet without line breaks.
 */
package com.lu.figerflyads.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    /**
     * 压缩
     * @param str   压缩前的文档
     * @return  压缩后的文档
     */
    public static String compressForGzip(String str) {
        if(TextUtils.isEmpty(str)){
            return null;
        }
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = null;
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes());
            // The gzip stream must be closed before toByteArray, because close writes the
            // remaining compressed data and the gzip trailer; reading the buffer earlier would
            // give truncated output.
            gzip.close();
            byte[] bs = out.toByteArray();
            out.flush();
            out.close();
            return Base64.encodeToString(bs,Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            if(out != null)
                try {
                    out.close();
                } catch (Exception e1) {

                }
            return null;
        }
    }

    /**
     * 解压缩
     * @param str   解压缩前的文档
     * @return 解压缩后的文档
     */
    public static String decompressForGzip(String str) {
        if(TextUtils.isEmpty(str)){
            return null;
        }
        // Decoding happens outside the try, so malformed Base64 does not become null here;
        // Base64.decode throws IllegalArgumentException to the caller.
        byte[] bs = Base64.decode(str,Base64.NO_WRAP);
        ByteArrayOutputStream out = null;
        ByteArrayInputStream in = null;
        try {
            out = new ByteArrayOutputStream();
            in = new ByteArrayInputStream(bs);
            GZIPInputStream gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];
            int offset = -1;
            // read returns -1 at end of stream, so copying 1024-byte chunks until then collects
            // the whole decompressed text.
            while((offset = gunzip.read(buffer, 0, 1024)) > 0){
                out.write(buffer, 0, offset);
            }
            gunzip.close();
            in.close();
            out.close();
            // Closing a ByteArrayOutputStream does not discard its contents, so toString after
            // close still returns the data.
            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
            if(in != null)
            try {
                in.close();
            } catch (Exception e1) {

            }
            if(out != null)
            try {
                out.close();
            } catch (Exception e1) {

            }
            return null;
        }
    }
}
