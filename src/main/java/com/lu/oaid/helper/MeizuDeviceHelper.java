/*
 * Queries a system content provider for the device identifier and reports the outcome through
 * OaidCallback on the calling thread. It calls onOaidResult with the value and false, or calls
 * onFail when the query throws, returns no row or yields an empty string.
 */
package com.lu.oaid.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import device.oaid.OaidCallback;

/**
 * Reads the identifier from the system id provider and reports it once: onFail when the
 * provider is absent or gives nothing.
 */
public class MeizuDeviceHelper {

    private Context context;

    public MeizuDeviceHelper(Context context) {
        this.context = context;
    }

    public void getId(OaidCallback callback) {
        String oaid = null;
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
            // "oaid" is passed as the selection arguments with a null selection; the value comes
            // from the "value" column of the first row.
            cursor = context.getContentResolver().query(uri, null, null, new String[]{"oaid"}, null);
            if (cursor != null && cursor.moveToNext()) {
                oaid = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Exceptions are swallowed above, so a failed query arrives here as an empty value and
        // goes to onFail.
        if (TextUtils.isEmpty(oaid)) {
            callback.onFail("oaid is empty");
        } else {
            callback.onOaidResult(oaid, false);
        }
    }
}
