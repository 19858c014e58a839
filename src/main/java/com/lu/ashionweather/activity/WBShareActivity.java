/*
 * Inherits everything unchanged from the social library's WBShareCallBackActivity and adds no
 * members.
 */
package com.lu.ashionweather.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
