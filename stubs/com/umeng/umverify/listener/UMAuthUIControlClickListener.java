package com.umeng.umverify.listener;

import android.content.Context;

/** Stand-in for the Umeng one-tap sign-in (verify) SDK, which no registry serves. */
public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
