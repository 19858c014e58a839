package com.uc.application.infoflow.model.network.transport.spi;

/** Stand-in for the UC infoflow news SDK, which no registry serves: one HTTP connection being set up. The
 * request task's calls (setRequestMethod, setAcceptEncoding, setBody) reach the connection's own
 * setters. */
public interface HttpConnection {
    void setHeader(String key, String value);

    void setMethod(String method);

    void setContentType(String contentType);

    void setContentEncoding(String contentEncoding);

    void writeBody(byte[] body);

    default void setRequestMethod(String method) {
        setMethod(method);
    }

    default void setAcceptEncoding(String encoding) {
        setHeader("Accept-Encoding", encoding);
    }

    default void setBody(byte[] body) {
        writeBody(body);
    }
}
