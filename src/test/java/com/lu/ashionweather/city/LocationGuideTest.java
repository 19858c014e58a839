package com.lu.ashionweather.city;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.update.dialog.LocationPermissionDialog;
import app.update.dialog.LocationPermissionDialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: location refused for good, a second 定位 shows the guide to the app's settings (温馨提示, its
 * animation); back from there with location allowed but the system's location off, the second guide shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LocationGuideTest {

    private final AppHost host;

    public LocationGuideTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void locationRefusedForGoodShowsTheSettingsGuide() {
        Activity start = host.launch();
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree_dialogAgreement));
        AppHost.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null, Duration.ofSeconds(15));
        Activity addCity = host.next(start);

        // 定位, 去开启, refused with "don't ask again" (no rationale left); then 定位 again: Android refuses by itself
        answerLocation(addCity, PackageManager.PERMISSION_DENIED);
        AppHost.idle(Duration.ofSeconds(1));
        answerLocation(addCity, PackageManager.PERMISSION_DENIED);
        AppHost.idle(Duration.ofSeconds(1));
        LocationPermissionDialog guide = AppHost.shownDialog(LocationPermissionDialog.class);
        List<String> shown = AppHost.texts(guide.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("温馨提示",
                "请在设置中允许爱尚天气获取位置信息，以便为您提供当地天气", "去设置")));
        LottieAnimationView animation = guide.findViewById(R.id.animation_lead);
        assertTrue(AppHost.idleUntil(() -> animation.getComposition() != null, Duration.ofSeconds(5)));

        // 去设置 opens this app's details in the system settings
        AppHost.tap(guide.findViewById(R.id.tv_open));
        Intent settings = shadowOf(addCity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", addCity.getPackageName(), null), settings.getData());

        // there the user allows location, with the system's location off; back on the add screen it locates
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        host.toFront(addCity);
        // the screen locates twice (its own retry) before the guide, each fix failing on the SDK's threads
        LocationPermissionDialog2 off = AppHost.shownDialog(LocationPermissionDialog2.class, Duration.ofSeconds(40));
        shown = AppHost.texts(off.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("温馨提示", "去设置", "取消")));
    }

    /**
     * A tap on 定位, 去开启 on the app's guide, and Android's request answered for every permission asked (allowed ones
     * granted); the main thread does not run on, so a caller may hand a fix before the location SDK's own attempt.
     */
    static void answerLocation(Activity addCity, int answer) {
        RecyclerView hotCities = addCity.findViewById(R.id.city_grid_view);
        AppHost.tap(AppHost.row(hotCities, "定位"));
        View open = ShadowDialog.getLatestDialog().findViewById(R.id.btn_vip_top);
        assertEquals(Arrays.asList("去开启"), AppHost.texts(open));
        AppHost.tap(open);
        ShadowActivity.IntentForResult request = shadowOf(addCity).getNextStartedActivityForResult();
        assertNotNull(request);
        String[] asked = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        int[] answers = new int[asked.length];
        Arrays.fill(answers, answer);
        shadowOf(addCity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, answers));
    }
}
