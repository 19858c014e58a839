/*
 * Calls AdSelfRenderResponse.startTencentMap and reads the intent it starts. By default the store
 * link is started. With activity checks on, the landing page in PrivacyActivity is started
 * instead.
 */
package com.lu.figerflyads.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lu.figerflyads.permission.activity.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A tap on a self-rendered ad: the store link first, the ad's landing page when no store takes it. */
@RunWith(RobolectricTestRunner.class)
public class AdSelfRenderResponseTest {

    @Test
    public void theTencentMapStoreLinkNamesTheAppToInstall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdSelfRenderResponse.startTencentMap(activity);

        Uri store = shadowOf(activity).getNextStartedActivity().getData();
        // The link names the package to install in id and this app in caller.
        assertEquals("com.tencent.map", store.getQueryParameter("id"));
        assertEquals("com.lu.ashionweather", store.getQueryParameter("caller"));
    }

    @Test
    public void withoutAStoreTheTencentMapLandingPageOpensForThatApp() {
        // With checks on, Robolectric throws when no registered activity takes an intent, so the
        // store link fails and the fallback runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app store installed
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdSelfRenderResponse.startTencentMap(activity);

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), page.getComponent().getClassName());
        // The landing URL carries the same package in its pkg parameter.
        assertEquals("com.tencent.map", Uri.parse(page.getStringExtra(PrivacyActivity.urlKey)).getQueryParameter("pkg"));
    }
}
