package com.uc.jsbridge;

/** Stand-in for the UC infoflow news SDK, which no registry serves: answers a call made from a page's script. */
public interface JsCallback {
    String invoke(String method, String[] args, String invokerType);

    default String call(String method, String[] args, String invokerType) {
        return invoke(method, args, invokerType);
    }
}
