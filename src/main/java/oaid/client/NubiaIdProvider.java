/*
 * Reads an id synchronously from a content provider by calling its getOAID method and checking a
 * status code in the returned bundle. No service binding or callback is involved.
 */
package oaid.client;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class NubiaIdProvider {

    public Context context;

    public NubiaIdProvider(Context context) {
        this.context = context;
    }

    public String getOaid() {
        String oaid = null;

        try {
            Uri uri = Uri.parse("content://cn.nubia.identity/identity");
            Bundle bundle;
            // Above API level 17, a ContentProviderClient is acquired and freed in finally, with
            // close on API 24 and later and release before that. Older levels call the resolver
            // directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
                try {
                    bundle = client.call("getOAID", null, null);
                } finally {
                    if (client != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            client.close();
                        } else {
                            client.release();
                        }
                    }
                }
            } else {
                bundle = context.getContentResolver().call(uri, "getOAID", null, null);
            }

            // A missing bundle or a missing code counts as -1. Only code 0 reads the id, so a
            // bundle with code 1 gives null. Any exception also gives null.
            int code = bundle != null ? bundle.getInt("code", -1) : -1;
            if (code == 0) {
                oaid = bundle.getString("id");
            }
        } catch (Exception e) {

        }

        return oaid;
    }
}
