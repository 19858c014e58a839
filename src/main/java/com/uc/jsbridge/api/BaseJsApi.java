package com.uc.jsbridge.api;

import com.uc.jsbridge.ApiHandler;

/**
 * Base of the bridge's own JS APIs: each answers at once, unless it says it is asynchronous.
 */
public abstract class BaseJsApi implements ApiHandler {

    @Override
    public boolean isAsync() {
        return false;
    }
}
