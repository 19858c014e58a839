/*
 * Sends HTTP requests through one shared OkHttpClient, passing every URL through UrlConfig.mapHost
 * first, and finds the device's local IPv4 address. Requests are enqueued, so the methods return
 * at once and the Callback runs later on OkHttp's threads, not the caller's.
 */
package com.lu.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.util.UrlConfig;

public class NetUtils {

    /**
     * One client for all calls, so they share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 异步 POST 表单；params 为空时发不带表单的 GET
     */
    public static void httpPost(String url, HashMap<String, String> params, Callback callback) {
        Request.Builder builder = new Request.Builder().url(UrlConfig.mapHost(url));
        // With null or empty params no body is set and the request stays a GET.
        if (params != null && !params.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            builder.post(form.build());
        }
        client.newCall(builder.build()).enqueue(callback);
    }

    public static void httpGet(String url, Callback callback) {
        client.newCall(new Request.Builder().url(UrlConfig.mapHost(url)).build()).enqueue(callback);
    }

    /**
     * 本机的第一个非回环 IPv4 地址，没有时返回 ""
     */
    public static String getLocalIp() {
        try {
            // Interfaces and addresses are checked in the order the system lists them, and the
            // first match is returned; a SocketException falls through to "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Loopback and IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
        }
        return "";
    }
}
