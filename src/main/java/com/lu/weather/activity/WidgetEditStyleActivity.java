/*
 * Shows a live preview of the home-screen widget over the device wallpaper, lets the user pick its
 * text and background colors, and stores them per widget size before returning a result for the
 * widget id it was started with. onCreate picks the layout from the widget's provider info,
 * inflates the preview and adds the first of two fragments; showFragment swaps between them. The
 * chosen colors live in defaultTxtColor and defaultBgColor, set by saveTxtColor and saveBgColor
 * and written by saveStyle. goSetting may first open a manufacturer's security app, and the save
 * then happens in onResume when the user comes back.
 */
package com.lu.weather.activity;

import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lu.ashionweather.R;
import com.lu.utils.LanguageUtils;
import com.lu.utils.DeviceUtil;
import com.lu.feedback.util.PermissionUtil;
import com.lu.weather.fragment.widget.WidgetEditFragment;
import com.lu.weather.fragment.widget.WidgetStyleFragment;
import com.lu.weather.service.NotificationService;
import com.lu.weather.utils.DateUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.view.FloatWindowView;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WidgetEditStyleActivity extends FragmentActivity {

    /**
     * Both color keys are suffixes appended to widgetType, so the text color of a 5x2 widget is
     * stored under "KEY_52KEY_TXT_COLOR".
     */
    public static final String KEY_TXT_COLOR = "KEY_TXT_COLOR";
    /**
     * The four size keys are the possible values of widgetType and the prefixes of the saved color
     * keys.
     */
    public static final String KEY_41 = "KEY_41";
    public static final String KEY_42 = "KEY_42";
    public static final String KEY_51 = "KEY_51";
    public static final String KEY_52 = "KEY_52";
    public static final String KEY_BG_COLOR = "KEY_BG_COLOR";
    /**
     * Preview view inflated in onCreate; it stays null before that, which is why the public update
     * methods check it.
     */
    View includeView;
    /**
     * Index 0 is the edit page and index 1 the style page; showFragment takes these indexes and
     * editFragment aliases index 0.
     */
    Fragment[] mFragments = {new WidgetEditFragment(), new WidgetStyleFragment()};
    /**
     * Starts at 0 to match the fragment that onCreate puts in the container.
     */
    int preIndex;
    WidgetEditFragment editFragment = (WidgetEditFragment) mFragments[0];
    /**更新小部件的类型 有4x1 4x2 5x1 5x2**/
    String widgetType;
    /**区分手机厂商**/
    String mobileName = DeviceUtil.getMobileFactureName();
    /**
     * Built with the manufacturer name; goSetting shows it over the security app and onResume
     * removes it.
     */
    FloatWindowView floatWindowView = new FloatWindowView(mobileName);
    /**默认的字体颜色**/
    int defaultTxtColor = Color.parseColor("#FFFFFF");
    /**默认的背景颜色**/
    int defaultBgColor = Color.parseColor("#80000000");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so leaving the screen by any path other than saveStyle reports the
        // configuration as cancelled.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.layout_widget_edit_style);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        // The wallpaper drawable is used as the backdrop so the preview looks as it would on the
        // home screen.
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        ImageView imgBg = (ImageView) findViewById(R.id.icon_bg);
        imgBg.setImageDrawable(wallpaperDrawable);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        int appWidgetId = getIntent().getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
        int layoutId = appWidgetInfo.initialLayout;
        // The four checks run in turn, but a swapped-in English layout never equals a later
        // Chinese id, so at most one matches. For example, appwidget_zhcn_new_4x2 sets KEY_42 and
        // becomes appwidget_en_4x2 for a user outside the China/Taiwan check. With no match,
        // widgetType stays null.
        if (R.layout.appwidget_zhcn_new_4x1 == layoutId) {
            widgetType = KEY_41;
            if (!Utils.isChinaContainsTWUser()) {
                layoutId = R.layout.appwidget_en_4x1;
            }
        }
        if (R.layout.appwidget_zhcn_new_4x2 == layoutId) {
            widgetType = KEY_42;
            if (!Utils.isChinaContainsTWUser()) {
                layoutId = R.layout.appwidget_en_4x2;
            }
        }
        if (R.layout.appwidget_zhcn_new_5x1 == layoutId) {
            widgetType = KEY_51;
            if (!Utils.isChinaContainsTWUser()) {
                layoutId = R.layout.appwidget_en_5x1;
            }
        }
        if (R.layout.appwidget_zhcn_new_5x2 == layoutId) {
            widgetType = KEY_52;
            if (!Utils.isChinaContainsTWUser()) {
                layoutId = R.layout.appwidget_en_5x2;
            }
        }
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.include_container);
        // Inflated without attaching so the container's layout params are applied, then added
        // explicitly below.
        includeView = LayoutInflater.from(this).inflate(layoutId, frameLayout, false);
        // 默认隐藏加载中视图
        includeView.findViewById(R.id.tv_load_top).setVisibility(View.GONE);
        // 显示ROOT视图
        includeView.findViewById(R.id.ll_root).setVisibility(View.VISIBLE);
        // 设置默认背景色
        includeView.setBackgroundColor(defaultBgColor);
        frameLayout.addView(includeView);

        // 默认OK按键名称为OK
        mobileInfo = mobileMap.get(mobileName);
        // A known manufacturer gets the goSetting label and the security-app path in goSetting;
        // any other gets the plain OK label.
        editFragment.setOkBtnTxt(mobileInfo == null ? com.lu.news.R.string.ok : R.string.goSetting);

        // 更新时间
        TextView tvDateTime = (TextView) findViewById(R.id.tv_time);
        // Looked up on the whole activity, so it can find a time view inside the preview; the null
        // check covers layouts without one.
        if (tvDateTime != null) {
            tvDateTime.setText(DateUtils.formatDateHHmm(new Date()));
        }
        // 默认添加第一页
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mFragments[0]).commit();

    }


    /**
     * Set true only after goSetting has started a security app, so the next onResume means the
     * user came back from it.
     */
    boolean isSecurityResume;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Once the flag is set, returning to this screen saves the colors and finishes without
        // another tap.
        if (isSecurityResume) {
            saveStyle();
            floatWindowView.removeView();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Maps a lowercase manufacturer name to a package name and an activity class; goSetting
     * launches only by the package, index 0.
     */
    static Map<String, String[]> mobileMap = new HashMap<String, String[]>();
    // 颜色对应的名称
    static Map<Integer, Integer> colorsMap = new HashMap<Integer, Integer>();

    static {
        // 华为的
        mobileMap.put("huawei", new String[]{"com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity"});
        // VIVO的
        mobileMap.put("vivo", new String[]{"com.iqoo.cecure", "com.iqoo.cecure.MainGuideActivity"});
        // HTC
        mobileMap.put("htc", new String[]{"com.htc.securitycenter", "com.htc.securitycenter.main.MainActivity"});
        // Keys must match the strings DeviceUtil.getMobileFactureName returns for the lookup in
        // onCreate to hit.
        mobileMap.put("oppo", new String[]{"com.oppo.safe", "com.oppo.safe.SeccureSafeMainActivity"});
        mobileMap.put("gionee", new String[]{"com.gionee.softmanager", "com.gionee.softmanager.MainActivity"});
        mobileMap.put("lenovo", new String[]{"com.lenovo.security", "com.lenovo.security.homepage.HomePageActivity"});
        mobileMap.put("fineos", new String[]{"com.fineos.systemmanager", "com.fineos.systemmanager.Activity.SystemManagerActivity"});
        mobileMap.put("asus", new String[]{"com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"});
        mobileMap.put("ramos", new String[]{"com.ramos.ymmanager", "com.ramos.ymmanager.ypower1.Ypower1Setting$PowersavingActivity"});
        mobileMap.put("tcl", new String[]{"com.lewa.security", "com.lewa.security.SecurityActivity"});
        mobileMap.put("gigaset", new String[]{"com.gigaset.securitycenter", "com.gigaset.securitycenter.MainActivity"});
        mobileMap.put("bl", new String[]{"com.baiyi_security", "com.baiyi_security.ui.MainSecurityActivity"});
        mobileMap.put("enjoy", new String[]{"com.enjoy.safe", "com.enjoy.safe.MainActivity"});
        mobileMap.put("meizu", new String[]{"com.meizu.safe", "com.meizu.safe.SecurityCenterActivity"});
        mobileMap.put("samsung", new String[]{"com.samsung.android.sm_cn", "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity"});
        mobileMap.put("xiaomi", new String[]{"com.miui.securitycenter", "com.miui.securityscan.MainActivity"});
        mobileMap.put("letv", new String[]{"com.letv.android.supermanager", "com.letv.android.supermanager.activity.SuperManagerActivity"});


        // 颜色对应的名称
        colorsMap.put(Color.parseColor("#FFFFFF"), R.string.notifi_white_color);
        // These seven colors are the only ones with a name; the white entry equals the default
        // text color.
        colorsMap.put(Color.parseColor("#d9ba41"), R.string.notifi_golden_color);
        colorsMap.put(Color.parseColor("#4ccfff"), R.string.notifi_blue_color);
        colorsMap.put(Color.parseColor("#47b256"), R.string.notifi_green_color);
        colorsMap.put(Color.parseColor("#e24cfc"), R.string.notifi_purple_color);
        colorsMap.put(Color.parseColor("#ff4b64"), R.string.notifi_red_color);
        colorsMap.put(Color.parseColor("#999999"), R.string.notifi_gray_color);

    }

    String[] mobileInfo;


    /**
     * Samsung analytics run on a background thread while the security app is launched on the
     * caller's thread.
     */
    public void goSetting() {
        // 放在子线程去做，所以不会不影响下面的启动

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PackageManager localPackageManager = getApplicationContext().getPackageManager();
                    // 只有三星手机取得安全管家的资产数据。字段：当前应用的包名 有中国大陆包名，则表示中国大陆用户除了包名为com.samsung.android.sm_cn,国内版的。其他的为国际版的
                    String mobileType = DeviceUtil.getMobileFactureName();
                    // For Samsung only, each installed package whose name contains
                    // com.samsung.android.sm is reported, keyed by whether the user is in mainland
                    // China.
                    if ("samsung".equals(mobileType)) {
                        List<PackageInfo> packages = localPackageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
                        for (PackageInfo info : packages) {
                            if (info.packageName.contains("com.samsung.android.sm")) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                if (LanguageUtils.isChinaMainlandUser()) {
                                    map.put("包名-中国大陆", info.packageName);
                                } else {
                                    map.put("包名-其他地区", info.packageName);

                                }
                                MobclickAgent.onEvent(getApplicationContext(), "smart_manager", map);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        try {
            // An unknown manufacturer jumps straight to the fallback in the catch block.
            if (mobileInfo == null) {
                throw new Exception();
            }
            Intent intent = new Intent();
            PackageManager pm = getPackageManager();
            // getLaunchIntentForPackage returns null when the package is not installed, so
            // setFlags then throws and control falls to the same fallback.
            intent = pm.getLaunchIntentForPackage(mobileInfo[0]);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                    .FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            // With overlay permission, the floating hint is shown above the security app; without
            // it, a toast gives the guidance instead.
            if (PermissionUtil.havePermission(getApplicationContext(), "android.permission.SYSTEM_ALERT_WINDOW")) {
                floatWindowView.onCreate();
            } else {
                Toast.makeText(this, R.string.autorun_smartmanager, Toast.LENGTH_LONG).show();
            }
            // Reached only after startActivity succeeded, so onResume saves only when the security
            // app really opened.
            isSecurityResume = true;
        } catch (Exception e) {

            // Samsung gets a second try with the package name without the _cn suffix; other
            // brands, or a second failure, get a toast and an immediate save.
            if ("samsung".equals(mobileName)) {
                try {
                    Intent intent = new Intent();
                    intent = getPackageManager().getLaunchIntentForPackage("com.samsung.android.sm");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                            .FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                    if (PermissionUtil.havePermission(getApplicationContext(), "android.permission.SYSTEM_ALERT_WINDOW")) {
                        floatWindowView.onCreate();
                    } else {
                        Toast.makeText(this, R.string.autorun_smartmanager, Toast.LENGTH_LONG).show();
                    }
                    isSecurityResume = true;
                } catch (Exception e2) {
                    Toast.makeText(this, R.string.autorun_smartmanager, Toast.LENGTH_SHORT).show();
                    // 如果失败了，直接保存修改，防止下次出现
                    saveStyle();
                }
            } else {
                Toast.makeText(this, R.string.autorun_smartmanager, Toast.LENGTH_SHORT).show();
                // 如果失败了，直接保存修改，防止下次出现
                saveStyle();
            }
        }
    }


    /**
     * 保存风格
     */
    public void saveStyle() {
        // 保存字体颜色
        SharedPreferenceUtils.putColor(this, widgetType + KEY_TXT_COLOR, defaultTxtColor);
        // 保存背景色
        SharedPreferenceUtils.putColor(this, widgetType + KEY_BG_COLOR, defaultBgColor);
        // 通知去更新小部件
        NotificationService.startUtils(getApplicationContext(), null, -1);
        // The incoming intent is returned as the result, so it carries back the EXTRA_APPWIDGET_ID
        // the caller sent; the preferences are written and the widget update requested before
        // finishing.
        Intent resultValue = getIntent();
        setResult(RESULT_OK, resultValue);
        finish();
    }

    /**
     * 显示fragment
     * @param index
     */
    public void showFragment(int index) {

        // index must be 0 or 1. If index equals preIndex, the same fragment is hidden and then
        // shown in one transaction, so it stays visible.
        Fragment mShowFragment = mFragments[index];
        Fragment mHideFragment = mFragments[preIndex];
        // 显示需要显示的Fragment
        if (mShowFragment.isAdded()) {
            // An already added fragment is only shown, which keeps its state; add is used just the
            // first time.
            getSupportFragmentManager().beginTransaction()
                    .hide(mHideFragment).show(mShowFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .hide(mHideFragment)
                    .add(R.id.container, mShowFragment).commit();
        }
        // Going back to the edit page repaints the preview with the stored colors, so it matches
        // what saveStyle would write.
        if (index == 0) {
            // 刷新字体、背景色
            updateTxtColor(defaultTxtColor);
            updateBgColor(defaultBgColor);
        }
        preIndex = index;
    }

    /**
     * 更新字体颜色
     * @param txtColor
     */
    public void saveTxtColor(int txtColor) {
        // txtColor must be a key of colorsMap: getString needs the name resource, and an unknown
        // color gives null there.
        defaultTxtColor = txtColor;
        editFragment.setColorTxt(getString(colorsMap.get(txtColor)), txtColor);
    }

    /**
     * 更新背景色
     * @param bgColor
     */
    public void saveBgColor(int bgColor) {
        // Only stores the value; the preview changes through updateBgColor or when showFragment(0)
        // reapplies it.
        defaultBgColor = bgColor;
    }

    /**
     * These public overloads do nothing until onCreate has inflated the preview.
     */
    public void updateTxtColor(int colorInt) {
        if (includeView != null) {
            updateTxtColor((ViewGroup) includeView, colorInt);
        }
    }
    public void updateBgColor(int colorInt) {
        if (includeView != null) {
            includeView.setBackgroundColor(colorInt);
        }
    }

    /**
     * Walks the preview depth first: groups are always descended into, and only leaf TextViews
     * whose tag is the string "widget" are recolored.
     */
    private void updateTxtColor(ViewGroup parentView, int color) {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View child = parentView.getChildAt(i);
            if (child instanceof ViewGroup) {
                updateTxtColor((ViewGroup) child, color);
            } else {
                Object tag = child.getTag();
                // Comparing with "widget".equals means a tag of any other type or text never
                // matches.
                if (tag != null && "widget".equals(tag)) {
                    if (child instanceof TextView) {
                        TextView tv = (TextView) child;
                        tv.setTextColor(color);
                    }
                }
            }
        }
    }


}
