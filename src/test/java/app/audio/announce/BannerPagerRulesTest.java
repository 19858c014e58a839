/*
 * Builds the banner pager in a bare Activity with one server banner and one inserted ad. It turns
 * the pager forward two pages and checks that the ad's view sits on the page the pager has
 * scrolled to. The AppHost opened first is closed in the finally block, so it is released even
 * when an assertion fails.
 */
package app.audio.announce;

import android.app.Activity;
import android.view.View;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.audio.ad.AlbumAd;
import com.lu.ashionweather.audio.adapter.AnnounceHeaderViewpager;
import com.lu.ashionweather.xima.net.bean.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The audio tab's banner pager with an ad among the server's banners, as AnnounceHeader fills it. */
@RunWith(RobolectricTestRunner.class)
public class BannerPagerRulesTest {

    @Test
    public void anAdInATwoPageLoopShowsOnTheAdPage() throws java.io.IOException {
        AppHost host = new AppHost();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AnnounceHeaderViewpager pager = new AnnounceHeaderViewpager(activity);
            activity.setContentView(pager);
            BannerPagerAdapter adapter = new BannerPagerAdapter(activity);
            pager.setAdapter(adapter);
            adapter.setBanners(new ArrayList<>(List.of(new Banner()))); // one banner from the server
            // The holder gets its ad data before addInsertAd puts it among the banners.
            TopAdViewHolder ad = new TopAdViewHolder(pager, activity);
            ad.setData(new AlbumAd());
            Banner adBanner = new Banner();
            adBanner.setInsertAd(true);
            adapter.addInsertAd(0, adBanner, ad); // the ad in slot 1: pages 0, 2, 4 … are the ad

            for (int page = 1; page <= 2; page++) { // the pager's turn to the next page
                pager.setCurrentItem(page, false);
                // Runs the main looper after each turn so the pager lays out the new page before
                // the next one.
                ShadowLooper.idleMainLooper();
            }
            // The ad view's parent is its page. That page must be a direct child of the pager, and
            // its left edge must equal the pager's scroll offset, which makes it the page on
            // screen.
            View adPage = (View) ad.itemView.getParent();
            assertNotNull(adPage);
            assertEquals(pager, adPage.getParent());
            assertEquals(pager.getScrollX(), adPage.getLeft());
        } finally {
            host.close();
        }
    }
}
