/*
 * Subclasses the Umeng Weibo share callback activity without adding behavior.
 */
package com.lu.weather.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
