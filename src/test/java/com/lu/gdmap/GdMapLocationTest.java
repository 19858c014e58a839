package com.lu.gdmap;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The AMap location utils answer each request made on them, the second after the first one's answer too. */
@RunWith(RobolectricTestRunner.class)
public class GdMapLocationTest {

    @Test
    public void aSecondRequestIsAnsweredAsTheFirst() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        GdMapLoactionUtils utils = new GdMapLoactionUtils(app, false);
        AtomicInteger answers = new AtomicInteger();
        GdLocationListener.GdMapLocationReqListener caller = new GdLocationListener.GdMapLocationReqListener() {
            @Override
            public void locationSuccess(AMapLocation aMapLocation) {
                answers.incrementAndGet();
            }

            @Override
            public void locationFail(int code, AMapLocation aMapLocation) {
                answers.incrementAndGet();
            }
        };
        // the location SDK answers each request on its own threads (here, with the system's location off, it finds no fix)
        utils.startLocation(caller);
        assertTrue(AppHost.idleUntil(() -> answers.get() == 1, Duration.ofSeconds(30)));
        utils.startLocation(caller);
        assertTrue(AppHost.idleUntil(() -> answers.get() == 2, Duration.ofSeconds(30)));
    }
}
