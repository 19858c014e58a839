package com.huawei.hms.ads;

import android.content.Context;

/** Stand-in for the Huawei Ads Kit, which no registry serves (an internal reporter): the stand-in sends no
 * analysis events. */
public class de {
    public static void Code(Context context, String data) {
    }
}
