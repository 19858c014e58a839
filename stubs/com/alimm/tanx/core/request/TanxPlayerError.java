package com.alimm.tanx.core.request;

/** Stand-in for the Tanx ad SDK, which no registry serves: why a video failed to play. */
public class TanxPlayerError extends TanxError {
    public TanxPlayerError(int code, String message) {
        super(code, message);
    }
}
