package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: the settings of a feed or splash request. */
public class RequestParameters {
    private RequestParameters() {
    }

    public static final class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
