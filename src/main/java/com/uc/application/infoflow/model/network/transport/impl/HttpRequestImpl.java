/*
 * Runs a single HTTP exchange and reports its outcome to a ResponseHandler. The caller sets the
 * timeout, then calls open, which creates a UrlConnection and copies the timeout to both its
 * connect and read limits. The caller configures the returned connection, then calls execute.
 * execute refuses to run on the main thread. A 200 response sends the whole body to
 * onHttpResponse. Another status, a socket timeout or any other I/O failure goes to onHttpError
 * with that status, 408 or 503.
 */
package com.uc.application.infoflow.model.network.transport.impl;

import android.os.Looper;

import com.uc.application.infoflow.model.network.transport.ResponseHandler;
import com.uc.application.infoflow.model.network.transport.spi.HttpConnection;
import com.uc.application.infoflow.model.network.transport.spi.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

public final class HttpRequestImpl implements HttpRequest {
    private final ResponseHandler callback;
    private UrlConnection connection;
    private int timeout;

    public HttpRequestImpl(ResponseHandler callback) {
        this.callback = callback;
    }


    /**
     * Must be called before open, which copies the value. The default of 0 means no timeout for
     * HttpURLConnection.
     */
    @Override
    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }


    /**
     * Replaces any earlier connection. Headers, method and body must be set on the returned object
     * between open and execute.
     */
    @Override
    public final HttpConnection open(String endpoint) {
        connection = new UrlConnection(endpoint);
        UrlConnection connection = this.connection;
        int timeout = this.timeout;
        connection.connection.setConnectTimeout(timeout);
        connection.connection.setReadTimeout(timeout);
        return this.connection;
    }


    @Override
    public final void execute() {
        UrlConnection connection = this.connection;
        ResponseHandler callback = this.callback;
        // Throws a RuntimeException before any I/O when called on the main looper's thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException("Do not send a network request in main thread!");
        }
        ByteArrayOutputStream baos = null;
        InputStream is = null;
        try {
            connection.connection.connect();
            int responseCode = connection.connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, goes to onHttpError with the
            // response message, and no body is read.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                callback.onHttpError(responseCode, connection.connection.getResponseMessage());
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (baos != null) {
                        baos.close();
                    }
                } catch (IOException e) {
                }
                return;
            }
            is = connection.connection.getInputStream();
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Reads 1024-byte chunks until read returns -1, keeping the whole body in memory
            // before the callback.
            while (true) {
                int count = is.read(buffer);
                if (count <= 0) {
                    break;
                }
                baos.write(buffer, 0, count);
            }
            byte[] toByteArray = baos.toByteArray();
            baos.size();
            callback.onHttpResponse(toByteArray);
            try {
                if (is != null) {
                    is.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e2) {
            }
        } catch (SocketTimeoutException e3) {
            // SocketTimeoutException is a subclass of IOException, so it must be caught first; it
            // is reported as 408.
            callback.onHttpError(HttpURLConnection.HTTP_CLIENT_TIMEOUT, e3.getMessage());
            try {
                if (is != null) {
                    is.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e4) {
            }
        } catch (IOException e5) {
            // Any other I/O failure, including a failed connect, is reported as 503 with the
            // exception's message.
            callback.onHttpError(HttpURLConnection.HTTP_UNAVAILABLE, e5.getMessage());
            try {
                if (is != null) {
                    is.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e6) {
            }
        } catch (Throwable th) {
            try {
                if (is != null) {
                    is.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e7) {
            }
            // Other throwables, including runtime exceptions from onHttpResponse, close the
            // streams and then propagate to the caller.
            throw th;
        }
    }
}
