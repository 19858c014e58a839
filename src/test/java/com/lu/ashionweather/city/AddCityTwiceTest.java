package com.lu.ashionweather.city;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.WeatherUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Harmless mistakes on the add screen: a word that names no city sends the place search, whose answer (refused: no
 * network here) ends on the no-result hint; adding a city that is already in the list only switches to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AddCityTwiceTest {

    private final AppHost host;

    public AddCityTwiceTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void addingAKnownCityKeepsOneEntry() throws InterruptedException {
        Activity main = host.next(FirstCity.beijing(host));
        AppHost.tap(main.findViewById(R.id.weatherTitle));
        Activity manager = host.next(main);
        AppHost.tap(manager.findViewById(R.id.cityAddButton));
        Activity addCity = host.next(manager);
        // a word that names no city: the place search goes out (the requests the host refuses are noted here)
        List<URI> sent = new CopyOnWriteArrayList<>();
        ProxySelector refusing = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                sent.add(uri);
                return refusing.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException failure) {
            }
        });
        EditText search = addCity.findViewById(R.id.et_search);
        search.setText("火星基地");
        View hint = addCity.findViewById(R.id.txt_empty);
        assertTrue(sent.toString(), AppHost.idleUntil(() -> hint.isShown()
                && sent.stream().anyMatch(uri -> uri.getPath().contains("/place/")), Duration.ofSeconds(20)));
        assertEquals(List.of("没有找到这个城市"), AppHost.texts(hint));
        search.setText("");
        FirstCity.tapHotCity(addCity, "北京");

        assertEquals("[CN101010100]", WeatherUtils.getCityList().getArrayList().toString());
        host.toFront(manager);
        List<String> shown = AppHost.texts((ListView) manager.findViewById(R.id.city_list));
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "北京"));

        // back on the home, 北京 still shows with its weather
        host.toFront(main);
        View screen = main.getWindow().getDecorView();
        AppHost.frames(screen, Duration.ofSeconds(1));
        shown = AppHost.texts(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of("北京", "24", "多云")));
    }
}
