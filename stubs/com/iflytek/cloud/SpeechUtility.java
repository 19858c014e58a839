package com.iflytek.cloud;

import android.content.Context;

/** Stand-in for the iFlytek speech SDK, which no registry serves. */
public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
