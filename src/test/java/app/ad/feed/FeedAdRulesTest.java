package app.ad.feed;

import android.content.Context;

import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ads.common.AdState;
import feed.card.ArticleListAdapter;

import static org.junit.Assert.assertEquals;

/**
 * Where the news list's ad rows go, by the server's AD_LOGIC rule ("first+every x", one entry per ad kind: big
 * picture, small picture, three pictures), as the list walks its rows; an entry that is no rule places nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdRulesTest {

    @Test
    public void theServersRulePlacesEachKindOfAdRow() {
        // rows 1, 11, 21 … get a big-picture ad (111), 5, 15 … a small one (113), 9, 19 … three pictures (112)
        assertEquals(List.of("1:111", "5:113", "9:112", "11:111", "15:113", "19:112", "21:111"),
                adRows("2+10x;6+10x;10+10x", 16));
        // a mistyped first entry places nothing; the next still counts (its kind is the small picture)
        assertEquals(List.of("1:113", "4:113", "7:113"), adRows("abc;2+3x", 6));
    }

    /** The ad rows (index:style) that the list's walk inserts among the given number of articles. */
    private static List<String> adRows(String rule, int articles) {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("AD_LOGIC", rule).commit();
        AdState.shownAds = null; // read again at the next start
        ArticleListAdapter list = new ArticleListAdapter();
        for (int i = 0; i < articles; i++) {
            ArticleItem article = new ArticleItem();
            article.style_type = 1;
            ArticleItemTypeEntity row = new ArticleItemTypeEntity();
            row.setArticleItem(article);
            list.add(row, false);
        }
        for (int i = 0; i < list.getData().size(); i++) {
            FeedAdInserter.insertListAd(i, null, list, false, "news");
        }
        List<String> ads = new ArrayList<>();
        for (int i = 0; i < list.getData().size(); i++) {
            int style = list.getData().get(i).getArticleItem().style_type;
            if (style != 1) {
                ads.add(i + ":" + style);
            }
        }
        return ads;
    }
}
