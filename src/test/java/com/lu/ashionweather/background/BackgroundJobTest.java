package com.lu.ashionweather.background;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import com.lu.ashionweather.utils.BackgroundUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import app.dynamicbackground.loader.BackgroundManager;
import app.membership.MembershipManager;
import app.stat.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 15: weather backgrounds, chosen from the me tab's list (the server's scenes) and applied in the preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class BackgroundJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        PrefsUtil.prefs = null; // a new process: the preferences are read again
        MembershipManager.getInstance().resetState();
        AssociatorManager.getInstance().setDefault();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        UserInfo.IS_VIP = false;
        UserInfo.Vip_Status = 0;
        host.close();
    }

    static void tap(View view) throws InterruptedException {
        Thread.sleep(510); // the app ignores a second tap within half a second
        view.performClick();
    }

    private Activity openList() {
        // as SetFragment.openBackgroundChooser starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundChooseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isFromSetFragment", true);
        BackgroundChooseActivity list = Robolectric.buildActivity(BackgroundChooseActivity.class, intent).setup().get();
        assertTrue(AppHost.idleUntil(() -> list.adapter != null, Duration.ofSeconds(10)));
        AppHost.idle(Duration.ofSeconds(1));
        return list;
    }

    private Activity preview(Activity list, int position) throws InterruptedException {
        RecyclerView items = ((BackgroundChooseActivity) list).recyclerView.get();
        tap(items.getChildAt(position).findViewById(R.id.bg_root_ll));
        return host.next(list);
    }

    private static int chosen() {
        for (BackgroundEntity entity : PrefsUtil.getList(RuntimeEnvironment.getApplication(),
                BackgroundListAdapter.spWeatherBackground, BackgroundEntity.class)) {
            if (entity.getState() == 1) return entity.getScenesId();
        }
        return -1;
    }

    @Test
    public void choosesABackgroundFromTheServerListAndUsesIt() throws Exception {
        Activity list = openList();
        List<String> shown = AppHost.texts(list.findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.containsAll(List.of("盛夏时节", "春暖花开", "一起旅行", "更多天气背景")));

        Activity preview = preview(list, 1);
        assertEquals("春暖花开", ((TextView) preview.findViewById(R.id.common_title_text)).getText().toString());
        TextView use = preview.findViewById(R.id.view_dialog_normal_button);
        assertEquals("使用", use.getText().toString());
        tap(use);
        AppHost.idle(Duration.ofSeconds(1));

        assertEquals("使用中", use.getText().toString());
        assertEquals(102, chosen());
        // the weather background loads the chosen scene's art for the weather it covers
        assertEquals("clear_d_spring", BackgroundManager.getInstance().getKey(WeatherType.CLEAR_D));
    }

    /** Membership offered: a free user gets 3 days of trial, a paid one uses it at once, an ended trial is refused. */
    @Test
    public void trialAndMembershipRules() throws Exception {
        PrefsUtil.putStringCommit(RuntimeEnvironment.getApplication(), "BEIYE_ASSOCIATOR_VALUE", "on");
        Activity list = openList();

        Activity preview = preview(list, 1);
        TextView use = preview.findViewById(R.id.view_dialog_normal_button);
        assertEquals("可试用3次", use.getText().toString());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.view_dialog_normal_button_vip_tips).getVisibility());
        tap(use);
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals(102, chosen());
        assertTrue(BackgroundUtils.getBackgroundStartTime("春暖花开") > 0);
        preview.finish();

        // the trial of another background began four days ago: it is over
        PrefsUtil.putLongCommit(RuntimeEnvironment.getApplication(), "一起旅行-" + BackgroundUtils.BACKGROUND_FIRST_TIME,
                System.currentTimeMillis() - Duration.ofDays(4).toMillis());
        preview = preview(list, 2);
        use = preview.findViewById(R.id.view_dialog_normal_button);
        assertEquals("试用已结束", use.getText().toString());
        tap(use);
        assertEquals(102, chosen());
        preview.finish();

        // paid (only this test sets it): no trial count, the plain use button
        UserInfo.IS_VIP = true;
        UserInfo.Vip_Status = 1;
        preview = preview(list, 2);
        use = preview.findViewById(R.id.view_dialog_normal_button);
        assertEquals("使用", use.getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.view_dialog_normal_button_vip_tips).getVisibility());
    }
}
