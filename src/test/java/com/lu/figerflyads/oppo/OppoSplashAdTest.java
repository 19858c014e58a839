/*
 * Builds an OPPO splash around a plain activity and one container, gives it ad info that holds
 * only a target URL, binds its listeners and clicks the container. The click has to start
 * PrivacyActivity with that URL in its urlKey extra.
 */
package com.lu.figerflyads.oppo;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.OppoUnionApiAdInfo;
import com.lu.figerflyads.permission.activity.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.SoftReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The OPPO splash as shown on screen: what a tap on it does. No OPPO ad server answers here, so the ad is handed in. */
@RunWith(RobolectricTestRunner.class)
public class OppoSplashAdTest {

    @Test
    public void aTapOnASplashBuiltWithoutMediaInfoOpensTheAdsPage() {
        // A set-up activity lets Robolectric record the screens it starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdsInfo adsInfo = new NativeAdsInfo();
        FrameLayout container = new FrameLayout(activity);
        adsInfo.setContainerFrameLayout(container);
        adsInfo.setAdContainerView(container);
        adsInfo.setFirstImageView(new ImageView(activity));
        OppoSplashAd splash = new OppoSplashAd(new SoftReference<>(activity), null, new AdParameter(), adsInfo, null, null);
        // Set on the field after construction; targetUrl is the only field the JSON fills.
        splash.adInfo = new Gson().fromJson("{\"targetUrl\":\"https://ads.example/landing\"}", OppoUnionApiAdInfo.class);
        // Both bindings come before the click, and the click goes through the listener bound here.
        splash.bindClickListener();
        splash.bindTouchTracker();

        container.performClick();

        // Robolectric records the intent instead of opening the screen, so its class and extras
        // can be read.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://ads.example/landing", next.getStringExtra(PrivacyActivity.urlKey));
    }
}
