package com.lu.weather.receiver;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.SkinListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 13 on a launcher that pins widgets (a Samsung's): 默认皮肤 opens the skin list in place of the skin page
 * WidgetSkinsJobTest reads. Its own class: the app's statics outlive a test method, so a second start as a new
 * user in WidgetSkinsJobTest finds no consent dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = HomeScreen.Shadow.class)
public class PinnedSkinListTest {
    private final AppHost host;

    public PinnedSkinListTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    /** Each default widget's row previews the widget with the sample weather, every named part inside the preview. */
    @Test
    public void skinListPreviewsTheDefaultWidgets() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        Activity skins = WidgetSkinsJobTest.skinList(host);
        AppHost.tap(AppHost.row(skins.findViewById(R.id.recycler_view), "默认皮肤"));
        Activity list = host.next(skins);
        assertTrue(String.valueOf(list), list instanceof SkinListActivity);

        // the user swipes down the list, reading each row's preview under its label's size, such as (4x2)
        RecyclerView rows = list.findViewById(R.id.skin_list);
        Map<String, Set<String>> previews = new TreeMap<>();
        Set<String> outside = new HashSet<>();
        while (true) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                String size = ((TextView) row.findViewById(R.id.tv_skin_status)).getText().toString().replaceAll(".*\\(", "(");
                ViewGroup box = row.findViewById(R.id.preview_container);
                Set<String> texts = previews.computeIfAbsent(size, s -> new HashSet<>());
                if (box.getChildCount() > 0) {
                    texts.addAll(AppHost.texts(box.getChildAt(0)));
                    outside.addAll(WidgetSkinsJobTest.outside(box.getChildAt(0)));
                }
            }
            if (!rows.canScrollVertically(1)) {
                break;
            }
            rows.scrollBy(0, rows.getHeight() / 2);
            AppHost.idle(Duration.ofMillis(500));
        }
        assertEquals(List.of("(4x1)", "(4x2)", "(5x1)", "(5x2)"), List.copyOf(previews.keySet()));
        assertTrue(previews.toString(), previews.get("(4x1)").containsAll(List.of("13", "18℃", "周一"))
                && previews.get("(4x2)").containsAll(List.of("13", "18℃", "5/15℃", "良", "108", "周一"))
                && previews.get("(5x1)").containsAll(List.of("今天", "明天", "后天"))
                && previews.get("(5x2)").containsAll(List.of("18℃", "良", "108", "10/20℃", "周六", "18/20℃", "周日")));
        assertEquals(Set.of(), outside);
    }
}
