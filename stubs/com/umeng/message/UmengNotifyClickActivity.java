package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Stand-in for the Umeng push SDK, which no registry serves: the activity a vendor channel's notification
 * opens, which hands the message on through onMessage. */
public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
