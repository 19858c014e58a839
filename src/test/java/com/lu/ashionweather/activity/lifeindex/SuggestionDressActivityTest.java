/*
 * Checks the dress advice page opened from the home's dress icon. A new user first sees a dialog
 * asking for the gender. Choosing 女生 shows advice for today's 27/16℃ in 北京, labelled 温暖. Switching
 * to the male tab changes the advice to 短袖长裤.
 */
package com.lu.ashionweather.activity.lifeindex;

import android.app.Activity;
import android.app.Dialog;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.HomeCards;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Job 8: the dress advice, as the home's dress icon opens it: a new user is asked once for the gender, and the
 * advice follows today's temperature (24°) and the gender chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SuggestionDressActivityTest {

    private final AppHost host;

    public SuggestionDressActivityTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void adviceFollowsTheTemperatureAndTheGenderChosen() {
        Activity main = HomeCards.home(host);
        Activity dress = HomeCards.tap(host, main, R.id.rl_garb);

        // The gender dialog must already be showing once the page opens, because the page asks
        // before it shows any advice.
        Dialog gender = ShadowDialog.getLatestDialog();
        assertTrue(gender.isShowing());
        List<String> asked = AppHost.texts(gender.getWindow().getDecorView());
        assertTrue(asked.toString(), asked.containsAll(List.of("请选择性别，为你推荐穿搭", "男生", "女生")));
        // Tapping the dialog's 女生 choice dismisses the question, and the page then shows the
        // female advice.
        HomeCards.tap(host, dress, gender.findViewById(R.id.id_7f090412)); // 女生

        List<String> shown = AppHost.texts(dress.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("27/16℃\n北京") && shown.contains("温暖"));
        assertTrue(shown.toString(), shown.contains("建议穿短袖连衣裙"));

        // The male tab on the page replaces the advice without asking again.
        HomeCards.tap(host, dress, R.id.tv_gender_male);
        shown = AppHost.texts(dress.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("建议穿短袖长裤"));
    }
}
