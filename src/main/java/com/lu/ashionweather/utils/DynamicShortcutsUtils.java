/*
 * Builds and publishes the app's launcher shortcuts, and decides when to prompt for pinned news
 * and calendar launcher icons. setDynamicShortcuts assembles ShortcutInfo entries on a ThreadPool
 * worker and hands the list to ShortcutUtils; each entry points at StartActivity with its own
 * action string. When a shortcut is opened, inToActivityFromShortCut handles the low-memory
 * action. The showMainActivity methods reopen MainActivity with a start_type extra only when
 * MainActivity is the indexed activity and the requested tab is not already showing. The two
 * create methods throttle their prompts with counters and a timestamp kept in
 * SharedPreferenceUtils.
 */
package com.lu.ashionweather.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

import com.valletix.calendar.newIcon.CalendarShortcutManager;
import com.lu.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.setting.UseHelpActivity;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.ThreadPool;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.news.utils.ShortcutUtils;
import com.lu.utils.ActivityStackManager;
import com.lu.utils.SystemConfigure;

import java.util.ArrayList;
import java.util.List;

public class DynamicShortcutsUtils {

    /**
     * Action strings put on shortcut intents; inToActivityFromShortCut compares against these
     * exact values, so renaming one stops it matching intents built with the old value.
     */
    private static final String ACTION_NO_MEMORY_SHORT_CUT="ACTION_NO_MEMORY_SHORT_CUT";
    private static final String ACTION_REMOVE_AD_SHORT_CUT="ACTION_REMOVE_AD_FROM_SHORT_CUT";


    /**
     * 设置动态创建的快捷方式
     */
    public static void setDynamicShortcuts(final Context context){
        try{
            // The work is posted to ThreadPool so the caller returns at once; the surrounding
            // catch covers only the submission, not exceptions thrown inside run.
            ThreadPool.get().execute(new Runnable() {
                @Override
                public void run() {
                    // ShortcutInfo and Icon exist only from API 25 (N_MR1), so on older devices
                    // nothing is built or published.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

                        // Entries enter the list in call order. The low-memory entry is always
                        // first, then calendar and news are added only when their tabs are
                        // enabled, so the list holds one to three items.
                        ArrayList<ShortcutInfo> cutInfos=new ArrayList<>(5);
                        setLowMemoryShortcutInfo(context, cutInfos);
                        setCalendarTableShortcutInfo(context, cutInfos);
                        setNewsTableShortcutInfo(context, cutInfos);

                        ShortcutUtils.setDynamicShortcuts(context,cutInfos);

                    }
                }
            });

        }catch (Exception e){

        }
    }


    private static void setNewsTableShortcutInfo(Context context, List<ShortcutInfo> cutInfos) {
        // Both conditions must hold: news is not hidden for the app context and the news tab is
        // shown. Otherwise no entry is added.
        boolean isShowNewsShortCut=!Utils.isHideNews(MyApplication.getContextObject()) && Utils.isShowTabNews();
        if(isShowNewsShortCut){
            Intent intent=new Intent(context, StartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("SHOW_NEWS_TAB");
            // The ID distinguishes this entry from the others in the list; the intent's action is
            // what StartActivity receives when the shortcut is tapped.
            cutInfos.add(new ShortcutInfo.Builder(context, "news_table")
                    .setShortLabel("今日推荐")
                    .setIcon(Icon.createWithResource(context, R.drawable.icon_shortcut_news))
                    .setIntent(intent)
                    .build());
        }
    }

    private static void setCalendarTableShortcutInfo(Context context, List<ShortcutInfo> cutInfos) {
        if(Utils.isShowCalendar()){
            Intent intent=new Intent(context, StartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("SHOW_CALENDAR_TAB");
            cutInfos.add(new ShortcutInfo.Builder(context, "calendar_table")
                    .setShortLabel("查日历")
                    .setIcon(Icon.createWithResource(context, R.drawable.icon_shortcut_calendar))
                    .setIntent(intent)
                    .build());
        }
    }

    private static void setNoAdShortcutInfo(Context context,List<ShortcutInfo> cutInfos){

        Intent intent=new Intent(context, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ACTION_REMOVE_AD_SHORT_CUT);
        cutInfos.add(new ShortcutInfo.Builder(context,"remove_ad")
                .setShortLabel("免广告")
                .setIcon(Icon.createWithResource(context,R.drawable.icon_shortcut_no_ad))
                .setIntent(intent)
                .build());
    }


    private static void setLowMemoryShortcutInfo(Context context,List<ShortcutInfo> cutInfos){

        Intent intent=new Intent(context, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ACTION_NO_MEMORY_SHORT_CUT);
        // Unlike the other entries, the label comes from a string resource rather than a literal.
        cutInfos.add(new ShortcutInfo.Builder(context,"no_memory")
                .setShortLabel(context.getResources().getString(R.string.no_memory_help_title))
                .setIcon(Icon.createWithResource(context,R.drawable.no_memory_help))
                .setIntent(intent)
                .build());
    }




    /**
     * Returns true only for the low-memory action, after logging two analytics events and opening
     * the out-of-memory help page. Null, empty or any other action, including the remove-ad one,
     * returns false with no side effects.
     */
    public static boolean inToActivityFromShortCut(String action, Activity activity) {

        if(!TextUtils.isEmpty(action)){

            if(action.equals(ACTION_NO_MEMORY_SHORT_CUT)){
                UmengUtils.onEvent(BaseApplication.getContext(),"LongPressIcon_Frequency","LongPressIcon_IntoTheWeather","卸载必看");
                UmengUtils.onEvent(activity,"InsufficientPhoneStorage_Click","Position","桌面图标");
                UseHelpActivity.openOutOfMemoryHelp(activity);
                return true;
            }
        }
        return false;
    }

    public static void showMainActivityNewsTable(final Activity activity, final String actionSign) {
        // Starts MainActivity with the start_type extra only if the stack manager's activity at
        // index 0 is a MainActivity and neither the news title nor the news fragment is showing.
        // In every other case it does nothing.
        Activity indexActivity = ActivityStackManager.getIndexActivity(0);
        if(indexActivity != null && indexActivity.getClass() == MainActivity.class
                && ! MainFragmentTitleUtils.isShowMainFragmentNewsTitle
                && !MainActivity.isShowNewsFragment){
            Intent intent=new Intent(activity, MainActivity.class);
            intent.putExtra("start_type", actionSign);
            activity.startActivity(intent);
        }
    }

    public static void showMainActivityCalendarTable(final Activity activity,final String actionSign) {
        Activity indexActivity = ActivityStackManager.getIndexActivity(0);
        // Same rule as the news variant, but only the calendar fragment flag is checked.
        if(indexActivity != null && indexActivity.getClass() == MainActivity.class && !MainActivity.isShowCalendarFragment){
            Intent intent=new Intent(activity, MainActivity.class);
            intent.putExtra("start_type", actionSign);
            activity.startActivity(intent);
        }
    }

    public static void createNewsShortcut() {
        // Prompting is considered only for users passing the region check, when native ads are not
        // all hidden and the calendar dialog flag is off.
        if(Utils.isChinaContainsTWUser() && !AdHideUtils.getInstance().isHideAllNativeAd() && !AppConstant.StaticVairable.isShowCalendarDialog){
            ThreadPool.get().execute(new Runnable() {
                @Override
                public void run() {
                    if(ShortcutUtils.isCreateNewsLauncherIcon()){
                        return;
                    }

                    // The count is only read here, with a default of 1; once the stored value
                    // reaches 10 or more, this prompt stops for good.
                    if(SharedPreferenceUtils.getInt(BaseApplication.getContext(),"click_news_table_count",1) >= 10){
                        return;
                    }

                    // Without a saved time the first-install time is used, so the first prompt
                    // comes three days after install. For example, four days later now - timer is
                    // 345600000, above 259200000 (3 × 86400000 ms).
                    long timer=SharedPreferenceUtils.getLong(BaseApplication.getContext(),"show_createNews_shortcut_timer",SystemConfigure.getInstance().getFirstInstallTime());
                    long now=System.currentTimeMillis();
                    //间隔超过三天
                    if(now - timer > 259200000L){
                        // The timestamp is saved before createShortcut runs, so the next prompt
                        // waits another three days even if creation fails.
                        SharedPreferenceUtils.saveLong(BaseApplication.getContext(),"show_createNews_shortcut_timer",System.currentTimeMillis());
                        ShortcutUtils.createShortcut(BaseApplication.getContext(),true);
                    }
                }
            });

        }
    }


    /**
     * Runs on the calling thread. Each call made while the stored count is below 10 increments it,
     * and the prompt fires only when the read value is 1, 4 or 9, that is on the first, fourth and
     * ninth calls. After the ninth call stores 10, later calls do nothing.
     */
    public static void createCalendarShortcut() {
        boolean isCreateLauncherIcon = CalendarShortcutManager.isCreateCalendarLauncherIcon();
        if(isCreateLauncherIcon){
            return;
        }
        int clickCalendarCount=SharedPreferenceUtils.getInt(BaseApplication.getContext(), "click_calendar_table_count",1);
        if(clickCalendarCount < 10){
            // Saved before the install check, so the count advances even when an installed
            // calendar app suppresses the prompt.
            SharedPreferenceUtils.saveInt(BaseApplication.getContext(),"click_calendar_table_count",clickCalendarCount+1);

            if(clickCalendarCount == 1 || clickCalendarCount == 4 || clickCalendarCount == 9){

                boolean isInstallCalendarApp=CalendarShortcutManager.isInStallCalendarApp(BaseApplication.getContext());

                if(isInstallCalendarApp){
                    return;
                }

                CalendarShortcutManager.createShortcut(BaseApplication.getContext(),true);
            }
        }
    }
}
