/*
 * Serves as the launch screen. When started with the "isUpdateManger" extra after a silent
 * download has finished, it runs the update and closes. Otherwise it reads push extras, shows the
 * splash layout and, for mainland China users, an ad image, and starts InitUtils on its own
 * thread. After 3000 ms it routes onward: to the guide on the first launch of each version code,
 * else to AddCityActivity when no city is saved, or to MainTabActivity. It forwards the update
 * flag and the push url and title to those two screens.
 */
package com.lu.weather.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.lu.imgloader.ImageLoade;
import com.lu.autoupdate.manager.UpdateManager;
import com.lu.utils.LanguageUtils;
import app.stat.PackageUtil;
import com.lu.news.R;
import com.lu.ashionweather.bean.SplashAdsReturnBean;
import com.lu.weather.news.NewsInfo;
import com.lu.weather.utils.ExitUtils;
import com.lu.weather.utils.InitUtils;
import com.lu.weather.utils.SplashAdsUtil;
import com.lu.ashionweather.utils.Utils;

public class StartActivity extends BaseActivity {

    //通知，url
    private String notificationUrl;
    //通知，title
    private String notificationTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the shared ExitUtils.isExit flag on every launch of the splash.
        ExitUtils.isExit = false;

        Intent intent = this.getIntent();
        // Both conditions must hold; with the extra but an unfinished download, the normal splash
        // path runs and the flag is passed along at the routing step instead.
        if (intent != null && intent.getBooleanExtra("isUpdateManger", false) &&
                UpdateManager.isSilienceDownOver()) {
            UpdateManager update = new UpdateManager(this.getApplicationContext(), this.getApplicationContext().getPackageName(),
                    this.getString(R.string.app_name), com.lu.ashionweather.R.drawable.weather_logo, StartActivity.class.getName());
            update.update();
            // Finishing right after starting the update means no splash layout, ad or delayed
            // routing is set up.
            this.finish();
        } else {
            // Fills notificationUrl and notificationTitle, which the delayed routing forwards as
            // "umUrl" and "umUrlTitle". When it has already opened the news detail and finished,
            // no layout or routing follows.
            getUMPushData();
            if (isFinishing()) {
                return;
            }
            // An OutOfMemoryError while inflating the splash is caught and a GC requested, so
            // startup still reaches the delayed routing.
            try {
                setContentView(com.lu.ashionweather.R.layout.weather_start);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
            }

            ImageView view = (ImageView) this.findViewById(com.lu.ashionweather.R.id.splashImage);
            //显示开屏广告的控件
            ImageView adImg = (ImageView) findViewById(com.lu.ashionweather.R.id.adImage);

            // Any exception from the ad lookup or image loading is only logged, so an ad failure
            // never stops the routing below.
            try {
                //如果是中国地区的用户，才显示广告页面
                if (LanguageUtils.isChinaMainlandUser()) {
                    SplashAdsReturnBean.SplashAdsBean bean = SplashAdsUtil.splashAds();
                    if (null != bean) {
                        ImageLoade.getInstance().displayImage(bean.getImg(), adImg);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            //开启子线程初始化
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Runs concurrently with the 3000 ms delay; nothing waits for it, so routing
                    // may happen before init finishes.
                    InitUtils.init(StartActivity.this.getApplicationContext());
                }
            }).start();

            final SharedPreferences sp = getSharedPreferences("pref", 0);
            //延时操作
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The key carries the version code, so if it returns "25" the key is
                    // "isFirstIn25" and the guide shows once per new version; a missing key
                    // defaults to true, meaning first entry.
                    if (sp.getBoolean("isFirstIn" + PackageUtil.getVersionCodeString(getApplicationContext()), true)) {

                        // 首次进入
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putBoolean("isFirstIn" + PackageUtil.getVersionCodeString(getApplicationContext()), false);
                        // commit writes synchronously, so the flag is stored before the guide
                        // screen starts.
                        edit.commit();
                        // 跳转向导界面
                        Intent intent = new Intent(StartActivity.this, GuidActivity.class);
                        startActivity(intent);
                        // The guide path forwards neither the update flag nor the push url and
                        // title.
                        finish();
                    } else {
                        //判断是否已经添加了城市
                        Intent intent;
                        if (Utils.getCityList().size() == 0) {
                            intent = new Intent(StartActivity.this, AddCityActivity.class);
                            intent.putExtra("isFromStartActivity", true);
                        } else {
                            intent = new Intent(StartActivity.this, MainTabActivity.class);
                            intent.putExtra("isFromStartActivity", true);
                        }
                        Intent ins = StartActivity.this.getIntent();
                        if (ins != null) {
                            intent.putExtra("isUpdateManger", ins.getBooleanExtra("isUpdateManger", false));
                        }
                        // Both may be null when no push extras arrived; the title is never null
                        // once getUMPushData saw a bundle.
                        intent.putExtra("umUrl", notificationUrl);
                        intent.putExtra("umUrlTitle", notificationTitle);
                        startActivity(intent);
                        finish();
                    }
                }
            }, 3000);
        }

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initAd() {

    }

    @Override
    public String getPageName() {
        return "启动页面";
    }

    /**
     * A missing or empty title becomes "" while a missing url stays null. A non-empty url opens
     * the news detail directly only while MainTabActivity.isAlive is set; finishing here is what
     * makes isFinishing() true back in onCreate.
     */
    private void getUMPushData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                notificationUrl = bundle.getString("url");
                notificationTitle = bundle.getString("title");

                if (TextUtils.isEmpty(notificationTitle)) {
                    notificationTitle = "";
                }
                if (MainTabActivity.isAlive && !TextUtils.isEmpty(notificationUrl)) {
                    startNewsDetailActivity();
                    finish();
                }
            }
        }
    }

    private void startNewsDetailActivity() {
        Intent newsDetailInent = new Intent(StartActivity.this, NewsDetailActivity.class);
        NewsInfo newsInfo = new NewsInfo();
        newsInfo.setTitle(notificationTitle);
        // The notification title is used as both the title and the type of the NewsInfo.
        newsInfo.setType(notificationTitle);
        newsInfo.setUrlDetail(notificationUrl);
        newsDetailInent.putExtra("NewsInfo", newsInfo);
        // The caller finishes the splash after this returns.
        startActivity(newsDetailInent);
        Log.i("wxn", "qidong:" + notificationUrl);
    }
}
