package com.lu.weather.receiver;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import app.widget.skin.WidgetSkinManager;

import static com.lu.weather.receiver.WidgetSkinsJobTest.skinList;
import static com.lu.ashionweather.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 13: a skin downloaded from the me tab's desktop-skin list draws the placed widget. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = HomeScreen.Shadow.class)
public class WidgetSkinDownloadTest {
    private final AppHost host;

    public WidgetSkinDownloadTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void skinDownloadedFromTheListDrawsTheWidget() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity skins = skinList(host);
        int id = HomeScreen.lastPlaced();
        RecyclerView list = skins.findViewById(R.id.recycler_view);

        // 下载 on the 春日 group downloads its 4x2 skin from the server and puts it on the placed widget
        AppHost.scrollTo(AppHost.row(list, "春日"));
        tap(AppHost.row(list, "春日").findViewById(R.id.price));
        assertTrue(AppHost.idleUntil(WidgetSkinManager::isUsing42Skin, Duration.ofSeconds(10)));
        // the user scrolls the group's row into view (again, should the list be redrawn) until its use label shows
        assertTrue(AppHost.texts(AppHost.row(list, "春日")).toString(), AppHost.idleUntil(() -> {
            View row = AppHost.row(list, "春日");
            list.scrollBy(0, Math.max(0, row.getBottom() - list.getHeight()));
            return AppHost.texts(row).contains(context.getString(R.string.text_use));
        }, Duration.ofSeconds(10)));

        // the widget is drawn again by the service the app starts: the skin's picture behind, its text colour
        HomeScreen.runStartedServices();
        assertSkinned(HomeScreen.view(id));
        // a 4x2 widget placed now is drawn in the skin by the provider's own update
        assertSkinned(HomeScreen.view(HomeScreen.place(AppWidgetProvider_4x2.class)));
    }

    private static void assertSkinned(View widget) {
        ImageView background = widget.findViewById(R.id.iv_bg_skin);
        assertTrue(String.valueOf(background.getDrawable()), background.getDrawable() instanceof BitmapDrawable);
        assertEquals(250, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());
        assertEquals(0xFF1B5E20, ((TextView) widget.findViewById(R.id.tv_currentcity)).getCurrentTextColor());
        assertTrue(AppHost.texts(widget).toString(), AppHost.texts(widget).containsAll(List.of("北京", "多云")));
    }
}
