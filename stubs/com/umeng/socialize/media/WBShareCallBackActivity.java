package com.umeng.socialize.media;

import android.app.Activity;

/** Stand-in for the Umeng share SDK, which no registry serves: the activity Weibo answers a share to. */
public class WBShareCallBackActivity extends Activity {
}
