/*
 * Checks single classes directly, without opening the app. The checks cover how served channels
 * split into the user's and recommended lists and are stored, how an article is collected, and
 * where feed ads go under the AD_LOGIC rule. They also cover how article rows and news cards lay
 * out with missing data, and how a page's bridge call is answered. AdState.shownAds is cleared
 * after each test.
 */
package com.lu.news;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.adpater.OutNewsAdapter;
import com.lu.news.entity.NewsMessage;
import com.lu.news.entity.UcNewsDetailSelfRenderingEntity;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.utils.channel.UcChannelUtils;
import com.lu.weather.news.NewsInfo;
import com.lu.weather.news.NewsList;
import com.uc.application.infoflow.model.bean.channellist.ChannelItem;
import com.uc.jsbridge2.JsBridgeHandler;
import com.uc.jsbridge2.JsRequestDispatcher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import ads.common.AdState;
import app.ad.feed.FeedAdInserter;
import app.history.db.CollectionDao;
import app.news.config.ChannelListStore;
import app.util.PrefsUtils;
import feed.card.ArticleListAdapter;
import news.detail.ui.NewsDetailAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the news jobs rest on: channel order and storage, collected state, ads among the feed's articles. */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetAdRule() {
        // A static field, so without this it would carry over from one test to the next.
        AdState.shownAds = null;
    }

    @Test
    public void channelsFollowTheConfiguredOrderAndTheStoredListKeepsTheUsersOrder() throws Exception {
        // The feed server's channels, in an order of its own: 军事 is in neither configured list.
        List<ChannelItem> served = new ArrayList<>();
        // Eight served ids: seven map to configured names (five for the user's list, two
        // recommended), and the remaining one, 军事, is dropped.
        long[] ids = {1972619079, 10000, 1105405272, 90003, 923258246, 472933935, 1525483516, 179223212};
        for (long id : ids) {
            served.add(ChannelItem.parse(new JSONObject().put("id", id).put("name", "x")));
        }
        List<ChannelItemEntity> mine = new ArrayList<>();
        List<ChannelItemEntity> recommended = new ArrayList<>();
        // Fills both lists in the configured order, not in the order the channels were served.
        UcChannelUtils.addChannel(mine, recommended, served);
        assertEquals(List.of("生活", "养生", "娱乐", "科技", "美食"), names(mine));
        assertEquals(List.of("体育", "旅游"), names(recommended));

        // The user's own order is stored and read back as it was.
        List<ChannelItemEntity> reordered = new ArrayList<>(List.of(mine.get(3), mine.get(0), recommended.get(0)));
        ChannelListStore.saveMyChannelList(context, reordered);
        List<ChannelItemEntity> stored = ChannelListStore.loadMyChannelList(context, ChannelItemEntity.class);
        // Read back in the saved order, not the configured one.
        assertEquals(List.of("科技", "生活", "体育"), names(stored));

        // A stored channel the server no longer serves is dropped; the served rest are offered.
        stored.add(new ChannelItemEntity(1, "已停用"));
        List<ChannelItemEntity> offered = new ArrayList<>();
        // Removes stored channels that are not served and fills offered with served channels the
        // user lacks; 军事 stays out here too.
        UcChannelUtils.checkMyChannelsetRecommendChannel(stored, offered, served);
        assertEquals(List.of("科技", "生活", "体育"), names(stored));
        // Compared as sets, so the order of offered is not checked.
        assertEquals(Set.of("养生", "娱乐", "美食", "旅游"), new HashSet<>(names(offered)));
    }

    @Test
    public void anArticleIsCollectedOnceAndUncollectedByItsId() {
        CollectionDao store = new CollectionDao(context);
        NewsMessage message = new NewsMessage();
        message.title = "秋季养护绿萝的三个要点";
        message.articleId = "life-1";
        message.newsSourceType = 2;
        assertFalse(store.existsByArticleId("life-1"));
        assertEquals(1, store.insert(message));
        assertTrue(store.existsByArticleId("life-1"));
        // Lookup goes by articleId, so a different id finds nothing.
        assertFalse(store.existsByArticleId("life-2"));
        // Null selection and arguments count every stored article, here one.
        assertEquals(1, store.countWhere(null, null));
    }

    @Test
    public void feedAdsGoAtTheRulesPositions() {
        // "2+4x": the second row, then every fourth; one top ad moves them down by one.
        PrefsUtils.putString(context, "AD_LOGIC", "2+4x");
        // For 12 articles, ads land at rows 1, 5, 9 and 13, each four rows after the last with
        // earlier ads counted, giving 16 rows. A top ad shifts every one of them down by one.
        assertEquals(List.of(1, 5, 9, 13), adRows(false));
        assertEquals(List.of(2, 6, 10, 14), adRows(true));
    }

    @Test
    public void aRuleWithoutAMultipleOrANumberInsertsNoAd() {
        // A server slip: a zero multiple and a word where the position goes. The feed stays as it is.
        PrefsUtils.putString(context, "AD_LOGIC", "2+0x;two+4x");
        // The rule is split at ';' into two parts, and neither yields a position, so no row gets
        // an ad.
        assertEquals(List.of(), adRows(false));
    }

    @Test
    public void anArticlePictureSentWithoutItsWidthTakesItsOwnHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UcNewsDetailSelfRenderingEntity picture = new UcNewsDetailSelfRenderingEntity();
        picture.setDataType(3); // a picture of the article, its width and height left out (0)
        NewsDetailAdapter adapter = new NewsDetailAdapter(List.of(picture), activity);
        // View type 3 matches the picture's data type, so the picture row's layout is built.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 3);
        adapter.onBindViewHolder(row, 0);
        // With no width to scale by, the image's height is left to the picture itself.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row.itemView.findViewById(R.id.iv_item).getLayoutParams().height);
    }

    @Test
    public void aNewsCardWithFewerThanFourArticlesShowsThoseItHas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<Integer, List<Object>> groups = new HashMap<>();
        groups.put(1, new ArrayList<>(List.of(news("体育", "主队夺冠"), news("体育", "新帅上任"))));
        // Only one group is given, and position 0 builds its card.
        View card = new OutNewsAdapter(activity, groups).getView(0, null, new FrameLayout(activity));
        assertEquals("新帅上任", ((TextView) card.findViewById(R.id.tv_child_listview_news_title1)).getText().toString());
        // With two articles, the title1 slot holds the second one and the rl_small_news2 row is
        // hidden.
        assertEquals(View.GONE, card.findViewById(R.id.rl_small_news2).getVisibility());
    }

    @Test
    public void aNewsListStillBeingGroupedShowsNoCardsYet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsList newsList = new NewsList();
        newsList.setNewsInfos(new ArrayList<>(List.of(news("体育", "主队夺冠"))));
        ListView list = new ListView(activity);
        // Built from a NewsList that is not yet grouped, the adapter reports no rows.
        list.setAdapter(new OutNewsAdapter(activity, newsList));
        assertEquals(0, list.getCount());
    }

    @Test
    public void aPagesBridgeCallIsAnsweredToItsCallbackId() {
        JsRequestDispatcher bridge = new JsRequestDispatcher(JsBridgeHandler.getInstance(), 1);
        // The arguments are a method name no handler matches, empty JSON parameters, the callback
        // id cb-7 and "1"; an answer is still owed to cb-7.
        bridge.handleRequest("shell.jsdk.bridge", new String[]{"news.unknown", "{}", "cb-7", "1"});
        // Runs any tasks the call posted to the main looper before the poll.
        shadowOf(Looper.getMainLooper()).idle();
        // The poll returns the queued answers as one string, which is searched for the callback
        // id.
        String answers = bridge.handleRequest("shell.jsdk.bridge", new String[]{"__polling_result__", "", "", "1"});
        assertTrue(answers, answers.contains("\"callbackId\":\"cb-7\""));
    }

    /**
     * Only type and title are set; all other fields keep their defaults.
     */
    private static NewsInfo news(String type, String title) {
        NewsInfo info = new NewsInfo();
        info.setType(type);
        info.setTitle(title);
        return info;
    }

    /** The feed's rows after 12 articles, with an ad asked for at each row as the list grows. */
    private List<Integer> adRows(boolean topAd) {
        // Built but not set up; it serves only as the activity that insertListAd takes.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ArticleListAdapter adapter = new ArticleListAdapter();
        for (int i = 0; i < 12; i++) {
            adapter.add(new ArticleItemTypeEntity(), false);
        }
        // Reads the size on every pass, so rows added by the inserts are visited too and count
        // toward later positions.
        for (int i = 0; i < adapter.getData().size(); i++) {
            FeedAdInserter.insertListAd(i, activity, adapter, topAd, "test");
        }
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // A row counts as an ad when getReforceAdBean is set.
            if (adapter.getData().get(i).getReforceAdBean() != null) {
                rows.add(i);
            }
        }
        return rows;
    }

    private static List<String> names(List<ChannelItemEntity> channels) {
        List<String> names = new ArrayList<>();
        for (ChannelItemEntity channel : channels) {
            names.add(channel.getName());
        }
        return names;
    }
}
