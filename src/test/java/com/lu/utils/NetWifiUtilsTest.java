/*
 * Runs NetWifiUtils against Robolectric's WifiManager and counts active locks on the shadow of the
 * manager the helper returns.
 */
package com.lu.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Wi-Fi helper's lock: Wi-Fi stays awake while it is held. */
@RunWith(RobolectricTestRunner.class)
public class NetWifiUtilsTest {

    @Test
    public void acquiringTheWifiLockHoldsOneUntilItIsReleased() {
        Context context = RuntimeEnvironment.getApplication();
        NetWifiUtils wifi = NetWifiUtils.getInstance(context);

        wifi.acquireWifiLock();
        // Read after each call, so the acquire shows one held lock and the matching release brings
        // the count back to zero.
        assertEquals(1, shadowOf(wifi.getWifiManager(context)).getActiveLockCount());

        wifi.releaseWifiLock();
        assertEquals(0, shadowOf(wifi.getWifiManager(context)).getActiveLockCount());
    }
}
