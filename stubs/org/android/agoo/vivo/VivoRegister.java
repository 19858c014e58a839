package org.android.agoo.vivo;

import android.app.Application;

/** Stand-in for the Umeng push SDK (agoo and its vendor channels), which no registry serves: the vendor channel
 * registers nothing here. */
public class VivoRegister {
    public static void register(Application application) {
    }
}
