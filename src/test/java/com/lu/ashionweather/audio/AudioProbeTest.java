package com.lu.ashionweather.audio;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.utils.BottomTabUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AudioProbeTest {
    private final AppHost host;

    public AudioProbeTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void probe() {
        BottomTabUtils.getInstance().setShowAudioTab(true);
        Activity start = host.launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_agree_dialogAgreement).performClick();
        AppHost.idle(Duration.ofSeconds(3));
        Activity addCity = host.next(start);
        RecyclerView hotCities = addCity.findViewById(R.id.city_grid_view);
        for (int i = 0; i < hotCities.getChildCount(); i++) {
            View item = hotCities.getChildAt(i);
            if (item instanceof TextView && ((TextView) item).getText().toString().matches("Beijing|北京")) {
                item.performClick();
                break;
            }
        }
        AppHost.idleUntil(() -> addCity.isFinishing(), Duration.ofSeconds(20));
        MainActivity main = (MainActivity) host.next(addCity);
        System.out.println("PROBE main " + main);
        main.findViewById(R.id.radio_audio).performClick();
        AppHost.idle(Duration.ofSeconds(3));
        AppHost.idleUntil(() -> false, Duration.ofSeconds(5));
        View tab = main.getSupportFragmentManager().findFragmentByTag("AUDIO_TABLE_FRAGMENT").getView();
        System.out.println("PROBE texts " + AppHost.texts(tab));
    }
}
