package com.lu.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.news.activity.SearchAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10, search: the weather home's search bar opens the search page; typing shows suggestions, searching opens the result page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsSearchTest {
    private final AppHost host;

    public NewsSearchTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void typedWordShowsSuggestionsAndOpensTheResultPage() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putString("URL_SEARCH_BAIDU", "http://m.baidu.com/s?word=%s").commit();
        // What the weather home's search bar does.
        SearchAct.startSearchAct(app, ParamUtils.getParamLocal(app, "URL_SEARCH_BAIDU"), "天气", 0, 0);
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(SearchAct.class, asked).setup().get();
        EditText box = search.findViewById(R.id.edtSearch);
        box.setText("绿萝");
        ListView suggestions = search.findViewById(R.id.lvSearchContent);
        AppHost.idleUntil(() -> suggestions.getCount() > 0, Duration.ofSeconds(10));
        assertEquals("绿萝怎么养", suggestions.getItemAtPosition(0));
        search.findViewById(R.id.btnSearch).performClick();
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("http://m.baidu.com/s?word=绿萝", result.getStringExtra("URL"));
    }
}
