package com.lu.news;

import android.app.Activity;
import android.content.Intent;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lu.ashionweather.AppHost;
import com.lu.news.activity.MyCollectionActivity;
import com.lu.ashionweather.activity.setting.SetNewsActivity;
import com.lu.news.entity.NewsMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.history.db.CollectionDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 10, collections: the news settings' collection entry lists the saved articles; deleting all empties the store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = NewsTab.DeviceBack.class)
public class NewsCollectionTest {
    private final AppHost host;

    public NewsCollectionTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void collectionPageListsAndDeletesSavedArticles() {
        NewsMessage saved = new NewsMessage();
        saved.title = "秋季养护绿萝的三个要点";
        saved.url = "http://127.0.0.1/news/life-1";
        saved.articleId = "life-1";
        saved.newsSourceType = 2;
        saved.resource = "园艺周刊";
        saved.timestamp = System.currentTimeMillis();
        CollectionDao store = new CollectionDao(RuntimeEnvironment.getApplication());
        store.insert(saved);
        Activity settings = Robolectric.buildActivity(SetNewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetNewsActivity.class)).setup().get();
        settings.findViewById(com.lu.ashionweather.R.id.si_collection).performClick();
        Activity collection = host.next(settings);
        assertEquals(MyCollectionActivity.class, collection.getClass());
        View list = collection.findViewById(R.id.zlvCollection);
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).containsAll(
                List.of("今天收藏了1条新闻", "秋季养护绿萝的三个要点", "园艺周刊    刚刚")));
        collection.findViewById(R.id.imageButton_edit).performClick();
        collection.findViewById(R.id.tvCheckedAll).performClick();
        TextView delete = collection.findViewById(R.id.tvDelete);
        assertEquals("删除(1)", delete.getText().toString());
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(1, store.countWhere(null, null));
        confirm.findViewById(R.id.btn_sure).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals(0, store.countWhere(null, null));
        assertFalse(AppHost.texts(list).contains("秋季养护绿萝的三个要点"));
    }
}
