package com.lu.ashionweather.xima.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.audio.amListen.bean.RecordBean;
import com.lu.ashionweather.audio.db.bean.CollectionBean;
import com.lu.ashionweather.xima.net.bean.Album;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.audio.data.RecordRepository;
import app.audio.listen.RecordView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 我听 list's rules: a collected album is listed only when free and updated within 15 days, as its newest track says. */
@RunWith(RobolectricTestRunner.class)
public class AmListenRulesTest {
    private final AppHost host;

    public AmListenRulesTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void onlyFreeAlbumsUpdatedWithin15DaysAreListed() {
        long now = System.currentTimeMillis();
        long day = 24L * 60 * 60 * 1000;
        String albums = "["
                // Recent: the server's newest track (第四夜, today) replaces what the album row says.
                + album(1001, false, 9003, "第三夜", now - day)
                // Last update 20 days ago: dropped without asking the server (which has a track of today).
                + "," + album(1003, false, 9201, "旧曲", now - 20 * day)
                // Paid: dropped (the server has a track of today).
                + "," + album(1002, true, 9101, "第一回", now - day)
                // The server knows no tracks of it (404): only this album is dropped.
                + "," + album(1004, false, 9301, "无声", now - day)
                + "]";
        List<Album> collected = new Gson().fromJson(albums, new TypeToken<List<Album>>() { }.getType());

        List<RecordBean> listed = new AmListenPresenter(null, null).buildRecordList(collected);

        assertEquals(1, listed.size());
        assertEquals(1001, listed.get(0).id);
        assertEquals(9004, listed.get(0).last_up_track_id);
        assertEquals("第四夜", listed.get(0).last_up_track_title);
        assertEquals("晚安小夜曲", listed.get(0).albumTitle);
    }

    @Test
    public void failedAlbumRequestEndsLoading() {
        // A collected album that the audio server fails to return (its batch request answers 404).
        RecordRepository.getInstance(RuntimeEnvironment.getApplication())
                .addCollection(new CollectionBean("西游记新编", 1002, 1, 1002, System.currentTimeMillis()));
        List<String> shown = new ArrayList<>();
        new AmListenPresenter(new RecordView() {
            public void showLoading() { shown.add("showLoading"); }
            public void hideLoading2() { shown.add("hideLoading2"); }
            public void showEmpty3() { shown.add("showEmpty3"); }
            public void showRecords(List<RecordBean> data) { shown.add("showRecords"); }
            public void showCount(int count) { shown.add("showCount " + count); }
        }, null).loadListenRecords();

        // The page leaves loading as for collections without a recent update, with their count.
        assertTrue(shown.toString(), AppHost.idleUntil(() -> shown.contains("showCount 1"), Duration.ofSeconds(5)));
        assertEquals(List.of("showLoading", "showCount 1"), shown);
    }

    private static String album(int id, boolean paid, int trackId, String trackTitle, long updatedAt) {
        return "{\"id\": " + id + ", \"album_title\": \"" + (id == 1001 ? "晚安小夜曲" : "专辑" + id) + "\", \"is_paid\": " + paid
                + ", \"last_uptrack\": {\"track_id\": " + trackId + ", \"track_title\": \"" + trackTitle
                + "\", \"duration\": 200, \"updated_at\": " + updatedAt + "}}";
    }
}
