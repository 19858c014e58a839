package com.lu.ashionweather.city;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.WeatherUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 3: the add screen's locate cell opens the location guide, which the user answers; a city found by its
 * pinyin is added with its weather; a tap on a city's row in the city manager opens the home on it; the manager
 * lists the cities, names the default city and its control that sets another as the default, and deletes one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CitiesTest {

    private final AppHost host;

    public CitiesTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void cityFoundByPinyinIsAddedThenDeletedInTheManager() throws InterruptedException {
        Activity main = host.next(FirstCity.beijing(host));
        Activity manager = openManager(main);
        AppHost.tap(manager.findViewById(R.id.cityAddButton));
        Activity addCity = host.next(manager);

        // the first cell of the hot cities locates: it opens the location guide, answered with its buttons
        RecyclerView hotCities = addCity.findViewById(R.id.city_grid_view);
        List<String> cells = AppHost.texts(hotCities);
        assertEquals(cells.toString(), "定位", cells.get(0));
        AppHost.tap(AppHost.row(hotCities, "定位"));
        Dialog guide = ShadowDialog.getLatestDialog();
        List<String> asked = AppHost.texts(guide.getWindow().getDecorView());
        assertTrue(asked.toString(), guide.isShowing() && asked.containsAll(Arrays.asList("去开启", "以后再说")));
        View later = guide.findViewById(R.id.btn_vip_bottom);
        assertEquals(Arrays.asList("以后再说"), AppHost.texts(later));
        AppHost.tap(later);
        assertFalse(guide.isShowing());

        // the local city list answers the pinyin
        ((EditText) addCity.findViewById(R.id.et_search)).setText("hangzhou");
        AppHost.idle(Duration.ofSeconds(1));
        ListView results = addCity.findViewById(R.id.column_list);
        View hangzhou = rowOf(results, "杭州");
        assertNotNull(AppHost.texts(addCity.getWindow().getDecorView()).toString(), hangzhou);
        AppHost.tap(hangzhou);
        assertTrue(AppHost.idleUntil(addCity::isFinishing, Duration.ofSeconds(20)));
        assertEquals("[CN101010100, CN101210101]", WeatherUtils.getCityList().getArrayList().toString());

        // the add screen returns to the main screen, which shows 杭州's own weather; its title opens the manager again
        host.toFront(main);
        View screen = main.getWindow().getDecorView();
        AppHost.frames(screen, Duration.ofSeconds(1));
        assertTrue(AppHost.texts(screen).toString(), AppHost.idleUntil(() -> AppHost.texts(screen).containsAll(
                Arrays.asList("杭州", "23", "晴", "85 良")), Duration.ofSeconds(10)));

        // with a third city shown, a tap on 杭州's row in the manager opens the home on 杭州, the last city
        FirstCity.addFromHome(host, main, "上海");
        assertTrue(AppHost.texts(screen).toString(), AppHost.idleUntil(() -> AppHost.texts(screen).containsAll(
                Arrays.asList("上海", "19", "小雨")), Duration.ofSeconds(10)));
        manager = openManager(main);
        AppHost.tap(rowOf(manager.findViewById(R.id.city_list), "杭州"));
        host.toFront(main);
        AppHost.frames(screen, Duration.ofSeconds(1));
        assertTrue(AppHost.texts(screen).toString(), AppHost.idleUntil(() -> AppHost.texts(screen).containsAll(
                Arrays.asList("杭州", "23", "晴", "85 良")) && !AppHost.texts(screen).contains("上海"), Duration.ofSeconds(10)));

        // the edit row shows its delete word; the shown last city is deleted, then a tap on 北京's row opens the home on 北京
        manager = openManager(main);
        ListView rows = manager.findViewById(R.id.city_list);
        List<String> shown = AppHost.texts(rows);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("北京", "杭州", "上海")));
        AppHost.tap(manager.findViewById(R.id.manageButton));
        AppHost.idle(Duration.ofSeconds(1));
        View hangzhouRow = rowOf(rows, "杭州");
        assertTrue(AppHost.texts(hangzhouRow).toString(), AppHost.texts(hangzhouRow).containsAll(Arrays.asList("删除", "杭州", "设为默认")));
        assertTrue(AppHost.texts(rows).toString(), AppHost.texts(rowOf(rows, "北京")).contains("默认城市"));
        // the row's mark is drawn whole, at its own size
        ImageView mark = hangzhouRow.findViewById(R.id.checkImage);
        assertEquals(mark.getDrawable().getIntrinsicWidth() + "x" + mark.getDrawable().getIntrinsicHeight(), mark.getWidth() + "x" + mark.getHeight());
        // a finger on the row's 设为默认 makes 杭州 the default, which the manager lists first and names the default
        AppHost.touch(rows, AppHost.find(hangzhouRow, "设为默认"));
        assertTrue(AppHost.texts(rows).toString(), AppHost.texts(rows.getChildAt(0)).containsAll(Arrays.asList("杭州", "默认城市")));
        assertTrue(AppHost.texts(rows).toString(), AppHost.texts(rowOf(rows, "北京")).contains("设为默认"));
        hangzhouRow = rowOf(rows, "杭州");
        AppHost.tap(hangzhouRow.findViewById(R.id.arrowImage));
        AppHost.idle(Duration.ofSeconds(1));

        assertEquals("[CN101010100, CN101020100]", WeatherUtils.getCityList().getArrayList().toString());
        shown = AppHost.texts(rows);
        assertTrue(shown.toString(), shown.contains("北京"));
        assertFalse(shown.toString(), shown.contains("杭州"));
        AppHost.tap(manager.findViewById(R.id.doneButton));
        AppHost.tap(rowOf(rows, "北京"));
        host.toFront(main);
        AppHost.frames(screen, Duration.ofSeconds(1));
        assertTrue(AppHost.texts(screen).toString(), AppHost.idleUntil(() -> AppHost.texts(screen).containsAll(
                Arrays.asList("北京", "24", "多云")) && !AppHost.texts(screen).contains("上海"), Duration.ofSeconds(10)));
    }

    /** The row of the list that shows a text containing the given one, or null. */
    static View rowOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).stream().anyMatch(shown -> shown.contains(text))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A tap on the weather home's title opens the city manager. */
    private Activity openManager(Activity main) throws InterruptedException {
        AppHost.tap(main.findViewById(R.id.weatherTitle));
        Activity manager = host.next(main);
        assertTrue(manager instanceof ManageCityActivity);
        return manager;
    }
}
