/*
 * Opens the Beijing first-city main screen, switches to the audio tab and opens the album search
 * from its search button. A word with spaces on both sides is set in the search field. The test
 * waits for a served album and checks that the empty-data view is hidden. It then opens the album
 * and reads the history saved under XIMA_SEARCH in the config preferences, expecting a JSON array
 * holding only the trimmed word.
 */
package com.lu.ashionweather.audio;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.xima.activity.AlbumDetailActivity;
import com.lu.ashionweather.xima.activity.AlbumSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 11: the audio tab's search: a typed word brings the server's albums, a tapped one opens, the word is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h780dp")
public class AudioSearchTest {
    private final AppHost host;

    public AudioSearchTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void searchWordShowsServedAlbums() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) host.next(FirstCity.beijing(host));
        AppHost.tap(main.findViewById(R.id.radio_audio));
        // Idling lets the audio fragment attach before it is looked up by tag.
        AppHost.idle(Duration.ofSeconds(1));
        View tab = main.getSupportFragmentManager().findFragmentByTag("AUDIO_TABLE_FRAGMENT").getView();
        AppHost.tap(tab.findViewById(R.id.btnSearch2));
        Activity search = host.next(main);
        assertTrue(search instanceof AlbumSearchActivity);

        ((EditText) search.findViewById(R.id.et_search)).setText(" 晚安 ");
        View page = search.getWindow().getDecorView();
        // The typed word is trimmed and sent as the search; the server's albums are the results.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(page).contains("晚安小夜曲"), Duration.ofSeconds(10)));
        // GONE here means results were shown rather than the empty state.
        assertEquals(View.GONE, search.findViewById(R.id.tv_empty_data).getVisibility());

        // The row is searched within the result list only, so matching text elsewhere on the page
        // is not tapped.
        AppHost.tap(AppHost.row(search.findViewById(R.id.rv_search_result), "晚安小夜曲"));
        assertTrue(host.next(search) instanceof AlbumDetailActivity);
        // The searched word is kept in the search history.
        assertEquals("[\"晚安\"]", app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("XIMA_SEARCH", ""));
    }
}
