package com.lu.oaid.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the identifier synchronously from the system id provider. Returns null when the provider
 * is absent or gives nothing.
 */
public class VivoDeviceHelper {

    private Context context;

    public VivoDeviceHelper(Context context) {
        this.context = context;
    }

    public String getId() {
        String oaid = null;
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                oaid = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return oaid;
    }
}
