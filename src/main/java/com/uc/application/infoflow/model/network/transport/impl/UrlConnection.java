/*
 * Wraps an HttpURLConnection opened for the URL that UrlConfig.mapHost returns for the given
 * string. The setters pass their values through to the request method and headers, and writeBody
 * writes the whole array and closes the stream. HttpURLConnection rejects new headers once
 * connected, so all setters must run before writeBody or connect.
 */
package com.uc.application.infoflow.model.network.transport.impl;

import com.uc.application.infoflow.model.network.transport.spi.HttpConnection;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

import app.util.UrlConfig;

public final class UrlConnection implements HttpConnection {
    public HttpURLConnection connection;

    @Override
    public final void setHeader(String key, String value) {
        this.connection.setRequestProperty(key, value);
    }


    @Override
    public final void writeBody(byte[] params) {
        OutputStream outputStream = null;
        try {
            // getOutputStream connects if needed. An IOException from it or from write is caught
            // and not passed on, and the stream is closed if it was obtained.
            outputStream = this.connection.getOutputStream();
            outputStream.write(params);
        } catch (IOException e) {
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }


    @Override
    public final void setMethod(String method) {
        try {
            // A ProtocolException, such as for an unsupported method name, is caught, and the
            // earlier method (GET by default) stays in effect.
            this.connection.setRequestMethod(method);
        } catch (ProtocolException e) {
        }
    }


    @Override
    public final void setContentType(String contentType) {
        this.connection.setRequestProperty("Content-Type", contentType);
    }


    @Override
    public final void setContentEncoding(String authorization) {
        this.connection.setRequestProperty("Content-Encoding", authorization);
    }

    public UrlConnection(String urlString) {
        try {
            // On an IOException, including a malformed URL, connection is left null.
            this.connection = (HttpURLConnection) new URL(UrlConfig.mapHost(urlString)).openConnection();
        } catch (IOException e) {
        }
    }
}
