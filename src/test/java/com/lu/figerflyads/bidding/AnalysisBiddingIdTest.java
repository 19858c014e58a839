/*
 * Checks how AnalysisBiddingId turns a semicolon-separated splash config of network_id_price
 * entries into an ordered splash list, a floor price, and each entry's display time and style. A
 * shared preference written before each test turns one network off, so its entry is left out even
 * though it has the highest price.
 */
package com.lu.figerflyads.bidding;

import com.lu.autoupdate.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Which splash ad ids take part in the bidding, and in which order they are tried. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisBiddingIdTest {

    /**
     * Keeps the list's order, so comparing ids also checks the order the bidding chose.
     */
    private static List<String> ids(List<AdIdEntity> list) {
        List<String> out = new ArrayList<>();
        for (AdIdEntity entity : list) {
            out.add(entity.adId);
        }
        return out;
    }

    /** The ad server's switch, as cached by an earlier start (read once per process): the GDT splash is off. */
    @Before
    public void gdtSplashSwitchedOff() {
        // This must be stored before analyzeSplashAdId runs; because of it, the gdtn entry at 5.0
        // is missing from the result.
        SharedPreferenceUtils.saveString(RuntimeEnvironment.getApplication(), "BEIYE_CONTROL_AD_RQEUEST_CONFIG", "splash_gdt");
    }

    @Test
    public void blockedNetworksDropOutHighestPriceFirstNegativePricesLeadAndTheDisplayTimeIsTheConfigs() {
        AnalysisBiddingId bidding = new AnalysisBiddingId();
        bidding.analyzeSplashAdId("https://oppo_333_0.8;gdtn_111_5.0;beiye_222_1.2;csjCustom_444_-0.5;lowestEcpm_0.3;beiyeDisplay_6");

        List<AdIdEntity> splash = bidding.getSplashAdIdList();
        assertEquals(List.of("444", "222", "333"), ids(splash));
        // Prices are kept in hundredths: 1.2 becomes 120, and the floor of 0.3 becomes 30.
        assertEquals(120, splash.get(1).ecpm);
        // beiyeDisplay_6 sets the time of the beiye entry only; the oppo entry keeps 4.
        assertEquals(6, splash.get(1).splashAdDisplayTimer);
        assertEquals(4, splash.get(2).splashAdDisplayTimer);
        assertEquals(30, bidding.getLowestEcpm());
    }

    @Test
    public void aMistypedDisplayTimeOrStyleFallsBackToTheDefaults() {
        AnalysisBiddingId bidding = new AnalysisBiddingId();
        bidding.analyzeSplashAdId("beiye_222_1.2_1_0_9;beiyeDisplay_six");

        AdIdEntity beiye = bidding.getSplashAdIdList().get(0);
        // six is not a number, so the time stays at 4, the same value the oppo entry gets without
        // a setting.
        assertEquals(4, beiye.splashAdDisplayTimer);
        assertEquals("1", beiye.showStyle);
    }
}
