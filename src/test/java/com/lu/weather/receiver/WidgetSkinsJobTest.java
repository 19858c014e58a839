package com.lu.weather.receiver;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.WidgetPreviews;
import com.lu.ashionweather.activity.WidgetSetActivity;
import com.lu.ashionweather.activity.setting.SkinDetailActivity;
import com.lu.ashionweather.activity.setting.WidgetSkinActivity;
import com.lu.ashionweather.view.OvalView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dialog.NameHintDialog;
import app.weather.ui.WidgetUpdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 13: the me tab's desktop skins (桌面天气): the default skin's page, and its colour style recolouring the placed widget. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = HomeScreen.Shadow.class)
public class WidgetSkinsJobTest {
    private final AppHost host;

    public WidgetSkinsJobTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    static List<String> shown(Activity screen) {
        return AppHost.texts(screen.getWindow().getDecorView());
    }

    /**
     * A new user's start, a 4x2 widget placed, then the me tab's 桌面天气: the desktop-skin list, once the
     * server's skin groups are in it. Returns the list; the widget's id is the one HomeScreen gave last.
     */
    static Activity skinList(AppHost host) throws InterruptedException {
        Activity main = host.next(FirstCity.beijing(host));
        HomeScreen.place(AppWidgetProvider_4x2.class);
        return skinList(host, main);
    }

    /** The me tab's 桌面天气 from the home: the desktop-skin list, once the server's skin groups are in it. */
    private static Activity skinList(AppHost host, Activity main) {
        AppHost.tap(main.findViewById(R.id.radio_settings));
        AppHost.tap(main.findViewById(R.id.micc_livebg));
        Activity skins = host.next(main);
        assertTrue(String.valueOf(skins), skins instanceof WidgetSkinActivity);
        assertTrue(AppHost.idleUntil(() -> shown(skins).contains("春日"), Duration.ofSeconds(10)));
        return skins;
    }

    /** The named parts of a widget preview that show with no area or reach outside the preview's box. */
    static List<String> outside(View box) {
        List<String> out = new ArrayList<>();
        collect(box, box, out);
        return out;
    }

    private static void collect(View part, View box, List<String> out) {
        if (part.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        part.getLocationOnScreen(at);
        box.getLocationOnScreen(origin);
        int x = at[0] - origin[0];
        int y = at[1] - origin[1];
        if (part.getId() != View.NO_ID && (part.getWidth() == 0 || part.getHeight() == 0 || x < 0 || y < 0
                || x + part.getWidth() > box.getWidth() || y + part.getHeight() > box.getHeight())) {
            out.add(part.getResources().getResourceEntryName(part.getId()) + " at " + x + "," + y + " " + part.getWidth() + "x" + part.getHeight());
        }
        if (part instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) part).getChildCount(); i++) {
                collect(((ViewGroup) part).getChildAt(i), box, out);
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured with the fonts
    public void skinListLeadsToTheDefaultSkinAndItsColourStyle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity skins = skinList(host, host.next(FirstCity.beijing(host)));
        assertTrue(shown(skins).toString(), shown(skins).containsAll(List.of("默认皮肤", "日历皮肤", "春日")));

        // the default skin's page previews the widgets with sample weather and leads to their colour style
        AppHost.tap(AppHost.row(skins.findViewById(R.id.recycler_view), "默认皮肤"));
        Activity detail = host.next(skins);
        assertTrue(String.valueOf(detail), detail instanceof SkinDetailActivity);
        // with no widget on the home screen, the colour style shows its sample widget, its texts whole and apart
        AppHost.tap(detail.findViewById(R.id.settings_text));
        Activity none = host.next(detail);
        assertTrue(String.valueOf(none), none instanceof WidgetSetActivity);
        assertEquals(List.of(), WidgetPreviews.cut(none));
        AppHost.tap(none.findViewById(R.id.back_button));
        assertTrue(none.isFinishing());
        int id = HomeScreen.place(AppWidgetProvider_4x2.class);
        // the four previews (4x2, 4x1, 5x2, 5x1) each show every named part inside the box the page sets
        LinearLayout previews = detail.findViewById(R.id.skinContainer);
        assertEquals(4, previews.getChildCount());
        List<String> outside = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View preview = previews.getChildAt(i);
            assertEquals(208, preview.getWidth());
            assertEquals(i % 2 == 0 ? 112 : 48, preview.getHeight());
            outside.addAll(outside(preview));
        }
        assertEquals(List.of(), outside);
        assertTrue(shown(detail).toString(), shown(detail).containsAll(List.of("默认皮肤", "13", "5/15℃", "108",
                context.getString(R.string.widgets_skin_settings))));
        AppHost.tap(detail.findViewById(R.id.settings_text));
        Activity style = host.next(detail);
        assertTrue(String.valueOf(style), style instanceof WidgetSetActivity);

        OvalView blue = style.findViewById(R.id.bgOval_blue);
        AppHost.tap(blue);
        assertEquals(blue.getOvalColor(), ((TextView) style.findViewById(R.id.tv_city_42)).getCurrentTextColor());
        // back with the colour unsaved asks whether to drop it; 取消 keeps it: saved, and the widget recoloured
        AppHost.tap(style.findViewById(R.id.back_button));
        NameHintDialog prompt = AppHost.shownDialog(NameHintDialog.class);
        assertEquals(List.of("修改未保存", "放弃本次修改吗？点取消将保存修改", "取消", "确定"),
                AppHost.texts(prompt.getWindow().getDecorView()));
        assertEquals("取消", prompt.leftButton.getText().toString());
        AppHost.tap(prompt.leftButton);
        assertTrue(style.isFinishing());
        AppHost.idle(Duration.ofSeconds(3));
        assertEquals(blue.getOvalColor(), WidgetUpdater.getTxtColor(context, "KEY_42"));
        // the widget is recoloured from a layout inflated off the main thread
        AppHost.idleUntil(() -> ((TextView) HomeScreen.view(id).findViewById(R.id.tv_currentcity)).getCurrentTextColor()
                == blue.getOvalColor(), Duration.ofSeconds(5));
        assertEquals(blue.getOvalColor(), ((TextView) HomeScreen.view(id).findViewById(R.id.tv_currentcity)).getCurrentTextColor());

        // with a 4x1, a 5x2 and a 5x1 placed too, each preview page of the colour style shows its texts whole and apart
        HomeScreen.place(AppWidgetProvider_4x1.class);
        HomeScreen.place(AppWidgetProvider_5x2.class);
        HomeScreen.place(AppWidgetProvider_5x1.class);
        AppHost.tap(detail.findViewById(R.id.settings_text));
        assertEquals(List.of(), WidgetPreviews.cut(host.next(detail)));
    }
}
