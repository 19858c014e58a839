package org.android.agoo.huawei;

import android.app.Application;

/** Stand-in for the Umeng push SDK (agoo and its vendor channels), which no registry serves: the vendor channel
 * registers nothing here. */
public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
