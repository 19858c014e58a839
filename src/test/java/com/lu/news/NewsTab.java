package com.lu.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The way a user reaches the news tab: a first start (privacy consent, a first city), then the
 * main screen's 资讯 tab, which the server's config shows (or the launcher's "今日推荐" shortcut).
 */
final class NewsTab {

    private NewsTab() {
    }

    /**
     * A device's back press: Activity.onBackPressed ends in the activity's own finish(), which the
     * app overrides (the channel manager saves there). Robolectric's shadow finishes the activity
     * without calling it.
     */
    @Implements(Activity.class)
    public static class DeviceBack extends ShadowActivity {
        @RealObject
        private Activity real;

        @Implementation
        protected void onBackPressed() {
            real.finish();
        }
    }

    /** Starts the app as a new user does and adds Beijing as the first city. */
    static Activity firstStart(AppHost host) {
        return FirstCity.beijing(host);
    }

    /** The shortcut's intent: the launcher activity with the action SHOW_NEWS_TAB. */
    static MainActivity openFromShortcut(AppHost host, Activity from) {
        Intent shortcut = new Intent(from, StartActivity.class).setAction("SHOW_NEWS_TAB");
        Activity start = Robolectric.buildActivity(StartActivity.class, shortcut).setup().get();
        AppHost.idle(Duration.ofSeconds(3));
        return (MainActivity) host.next(start);
    }

    /** First start, then the main screen's 资讯 tab; waits until the first channel's feed has rows. */
    static MainActivity open(AppHost host) {
        MainActivity main = (MainActivity) host.next(firstStart(host));
        AppHost.tap(main.findViewById(com.lu.ashionweather.R.id.radio_news));
        AppHost.idleUntil(() -> feed(main) != null && feed(main).getChildCount() > 0, Duration.ofSeconds(20));
        return main;
    }

    /** A tap on the channel tab of the given name; the pager then moves to its page as a device draws it. */
    static void channel(MainActivity main, String name) {
        TabLayout tabs = fragment(main).getView().findViewById(R.id.tabsNews);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getText())) {
                AppHost.tap(tabs.getTabAt(i).view);
            }
        }
        AppHost.frames(main.getWindow().getDecorView(), Duration.ofSeconds(1));
    }

    static NewsFragment fragment(MainActivity main) {
        return (NewsFragment) main.getSupportFragmentManager().findFragmentByTag("NEWS_TABLE_FRAGMENT");
    }

    static ViewPager pager(MainActivity main) {
        if (fragment(main) == null || fragment(main).getView() == null) {
            return null;
        }
        return fragment(main).getView().findViewById(R.id.viewPagerNews);
    }

    /** The article list of the channel page shown: the current item's page. */
    static RecyclerView feed(MainActivity main) {
        View page = page(main);
        return page == null ? null : find(page, RecyclerView.class);
    }

    /** The channel page shown: the pager's child at the current item's place. */
    static View page(MainActivity main) {
        ViewPager pager = pager(main);
        if (pager == null) {
            return null;
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return page;
            }
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row whose texts hold the given text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
