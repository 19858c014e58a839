/*
 * Shares weather text or a link, through the Umeng share board for mainland-China users and
 * through the system plain-text chooser for everyone else. The public share methods store the
 * content and a share type in fields; the board's click listener later reads them to build either
 * a screenshot share (type 1) or a web-link share (type 2). The extra "more" button falls back to
 * the system chooser. The screenshot share renders the current screen over a weather background
 * and adds a footer band with a QR code, the app name, hint texts and a logo. Static helpers show
 * a share dialog and build a share sentence from the current city's cached weather.
 */
package com.lu.weather.utils;

import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.utils.BaseArrayList;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.lu.news.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.umengshare.CustomUmShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class YmShareUtils {
    /**
     * Created anew in each public share call and reused by the per-platform share actions, so
     * createShotCutShare and createUrlShare rely on a prior shareWeatherByUm or shareUrlByUm call
     * on the same instance.
     */
    private CustomUmShareListener uMShareListener;
    private Activity activity;
    /**
     * 1 selects the screenshot share and 2 the link share when a platform button is clicked. Any
     * other value makes platform clicks do nothing, and the "more" button sends shareWord.
     */
    private int shareType;
    private String shareWord;
    private String shareUrl;
    private String shareTitle;
    /**
     * Passed to the listener only by shareWeatherByUm; shareUrlByUm uses the listener's
     * one-argument constructor.
     */
    private String um_event_id;

    public YmShareUtils(Activity activity) {
        this.activity = activity;
    }

    public YmShareUtils(Activity activity, String um_event_id) {
        this.activity = activity;
        this.um_event_id = um_event_id;
    }


    public void shareWeatherByUm(String shareWord, int shareType) {
        this.shareWord = shareWord;
        this.shareType = shareType;
        // Only mainland users see the Umeng board; others go straight to the system chooser with
        // plain text.
        if (com.lu.utils.LanguageUtils.isChinaMainlandUser()) {

            uMShareListener = new CustomUmShareListener(activity, um_event_id);
            // The added "more" button is not a SHARE_MEDIA platform, so its click reaches
            // shareBoardlistener with a null media argument.
            new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS)
                    .setCallback(uMShareListener)
                    .addButton("umeng_socialize_share_more", "umeng_socialize_share_more", "share_more", "share_more")
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // In this branch only the text is shared; the stored shareType is not used.
            intent.putExtra(Intent.EXTRA_TEXT, shareWord);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(intent, ""));
        }

    }

    public void shareUrlByUm(String shareUrl, String shareTitle, int shareType) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareType = shareType;
        if (com.lu.utils.LanguageUtils.isChinaMainlandUser()) {

            uMShareListener = new CustomUmShareListener(activity);
            new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS)
                    .setCallback(uMShareListener)
                    .addButton("umeng_socialize_share_more", "umeng_socialize_share_more", "share_more", "share_more")
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The text is the title immediately followed by the URL in parentheses, so title
            // "Rain" and URL u give "Rain(u)".
            intent.putExtra(Intent.EXTRA_TEXT, shareTitle + "(" + shareUrl + ")");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(intent, ""));
        }

    }

    /**
     * Initialized as a field, so it already exists when either public method passes it to the
     * board.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // A null media means a custom button was pressed; only the "more" keyword is handled,
            // and other custom keywords are ignored.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("umeng_socialize_share_more")) {
                    //使用系统分享方式
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // This repeats the text of the two non-mainland branches: the title(url) form
                    // for link shares and the plain word otherwise.
                    intent.putExtra(Intent.EXTRA_TEXT, shareType == 2 ? shareTitle + "(" + shareUrl + ")" : shareWord);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(Intent.createChooser(intent, ""));
                }

            } else {
                // There is no default case, so a shareType other than 1 or 2 shares nothing for a
                // platform button.
                switch (shareType) {
                    case 1:
                        createShotCutShare(share_media);
                        break;
                    case 2:
                        createUrlShare(share_media);
                        break;
                }

            }


        }
    };

    /**
     * 创建截图分享
     */
    protected void createShotCutShare(SHARE_MEDIA share_media) {
        // The screenshot is composed on every platform click, even for SMS, where the image is
        // then dropped.
        Bitmap bitmap = getSharedBitmap();
        UMImage umImage = null;
        if (bitmap != null) {
            umImage = new UMImage(activity, bitmap);
        }

        ShareContent shareContent = new ShareContent();
        //分享word
        shareContent.mText = shareWord;
        // SMS gets the text only; every other platform gets the text plus the composed image.
        if (share_media != SHARE_MEDIA.SMS) {
            if (umImage != null) {
                shareContent.mMedia = umImage;
            }
        }
        new ShareAction(activity)
                .setPlatform(share_media)//传入平台
                .setCallback(uMShareListener)//回调监听器
                .setShareContent(shareContent)//分享内容
                .share();

    }


    /**
     * 友盟链接分享
     */
    protected void createUrlShare(SHARE_MEDIA share_media) {
        /**
         * umweb: url=分享的链接;title=链接中title;description= 链接中desc;
         * thumb=链接的icon
         * **/
        String titlestr = activity.getString(R.string.app_name);
        // The description is always the share title. The title stays the app name except on WeChat
        // targets, where it is replaced below.
        String descstr = shareTitle;

        if (share_media == SHARE_MEDIA.SMS) {
            ShareContent shareContent = new ShareContent();
            // SMS cannot carry a web card, so the link is inlined as title(url) followed by a
            // full-width period.
            shareContent.mText = shareTitle+"("+ shareUrl + ")。";
            new ShareAction(activity)
                    .setPlatform(share_media)//传入平台
                    .setCallback(uMShareListener)//回调监听器
                    .setShareContent(shareContent)//分享内容
                    .share();
        } else {
            // The card's thumbnail is always the bundled weather logo, not page content.
            UMWeb web = new UMWeb(shareUrl);
            UMImage urlImage = new UMImage(activity, com.lu.ashionweather.R.drawable.weather_logo);

            // For Sina the logo image also gets a thumbnail of the same logo.
            if (share_media == SHARE_MEDIA.SINA) {
                if (urlImage != null) {
                    urlImage.setThumb(new UMImage(activity, com.lu.ashionweather.R.drawable.weather_logo));
                }
            }
            // Both WeChat session and moments show the share title as the card title, so title and
            // description are identical there.
            if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                titlestr = shareTitle;
            }
            web.setThumb(urlImage);
            web.setTitle(titlestr);//标题
            web.setDescription(descstr);//描述

            new ShareAction(activity)
                    .setPlatform(share_media)//传入平台
                    .setCallback(uMShareListener)//回调监听器
                    .withMedia(web)//分享内容
                    .share();
        }
    }

    /**
     * builder.show() displays the dialog before it is returned, so the caller only has to wire up
     * the views or dismiss it.
     */
    public static Dialog getShareDialog(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = context.getLayoutInflater().inflate(R.layout.dialog_um_share, null);

        builder.setView(view);
        AlertDialog dialog = builder.show();


        return dialog;
    }


    /**
     * 获取带二维码和应用名的bitmap
     */
    private Bitmap getSharedBitmap() {
        // The composed image is the screenshot height plus an 88dp footer. The bottom 52dp of the
        // screenshot is not copied, so the background shows through a 140dp band: 52dp plus 88dp.
        int bottomHeight = Utils.dip2px(activity, 88);
        int rediuceHeight = Utils.dip2px(activity, 52);
        //二维码的长度
        int qrHegihgt = Utils.dip2px(activity, 76);
        // The weather for the city at currentCityIndex chooses the background drawable. This
        // lookup has no try/catch, unlike the same lookup in createShareAppWord.
        WeatherInfo mData = (WeatherInfo) Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
        int drawableId = AqiUtils.getDrawableVagueBg(mData);
        Bitmap bg = BitmapFactory.decodeResource(activity.getResources(), drawableId);
        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), com.lu.ashionweather.R.drawable.share_logo);
        Bitmap bitmap = ScreenShotUtils.takeScreenShot(activity);
        Bitmap qrBitmap = QRCodeUtil.createQRImage(activity.getString(com.lu.ashionweather.R.string.shareUrl_weather), qrHegihgt, qrHegihgt, null);
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        // ARGB_4444 stores 2 bytes per pixel, so a 1080x2000 result takes about 4.3 MB.
        Bitmap compose = Bitmap.createBitmap(srcWidth, srcHeight + bottomHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(compose);

        //截图的背景
        Rect rectsrc = new Rect(0, 0, bg.getWidth(), bg.getHeight());
        Rect rectdesc = new Rect(0, 0, srcWidth, srcHeight + bottomHeight);
        // The background is stretched over the whole composed area, footer included.
        canvas.drawBitmap(bg, rectsrc, rectdesc, null);

        //天气信息
        Rect weatherRect1 = new Rect(0, 0, srcWidth, srcHeight - rediuceHeight);
        // The source and destination rectangles are identical, so the screenshot is copied pixel
        // for pixel with no scaling, down to srcHeight minus 52dp.
        canvas.drawBitmap(bitmap, weatherRect1, weatherRect1, null);

        //二维码
        canvas.drawBitmap(qrBitmap, srcWidth - Utils.dip2px(activity, 136), srcHeight - Utils.dip2px(activity, 21), null);
        //应用名
        Paint t1 = new Paint();
        t1.setColor(Color.parseColor("#ffffff"));
        t1.setTextSize(Utils.dip2px(activity, 16));
        //取高度
        float difi1 = t1.getFontMetrics().bottom - t1.getFontMetrics().top;
        // The baseline is 12dp above the screenshot's bottom edge plus one 16dp line height. At
        // density 2 that is srcHeight - 24px + difi1, at x = 256px, just right of the logo.
        canvas.drawText(activity.getResources().getString(R.string.app_name), Utils.dip2px(activity, 128), srcHeight - Utils.dip2px(activity, 12) + difi1, t1);
        //天气ken now
        t1.setTextSize(Utils.dip2px(activity, 9));
        t1.setColor(Color.parseColor("#b3ffffff"));
        //取高度
        float difi2 = t1.getFontMetrics().bottom - t1.getFontMetrics().top;
        // Placed one 9dp line (difi2) under the app name, with x shifted 1dp to the right.
        canvas.drawText(activity.getResources().getString(com.lu.ashionweather.R.string.see_weather_kenow), Utils.dip2px(activity, 129), srcHeight - Utils.dip2px(activity, 12) + difi1 + difi2, t1);

        //长按
        t1.setTextSize(Utils.dip2px(activity, 17));
        t1.setColor(Color.parseColor("#ffffff"));
        // The baseline sits below two 16dp line heights and one 9dp line height. difi1 was
        // measured at 16dp, not the 17dp size used here.
        canvas.drawText(activity.getResources().getString(com.lu.ashionweather.R.string.long_press_konw_qr), Utils.dip2px(activity, 60), srcHeight - Utils.dip2px(activity, 6) + 2 * difi1 + difi2, t1);

        //应用logo
        Rect iconSrc = new Rect(0, 0, icon.getWidth(), icon.getHeight());
        // The logo fills a 36dp square from x 80dp to 116dp and from 12dp above to 24dp below
        // srcHeight, to the left of the app name.
        Rect iconDesc = new Rect(Utils.dip2px(activity, 80), srcHeight - Utils.dip2px(activity, 12),
                Utils.dip2px(activity, 116), Utils.dip2px(activity, 24) + srcHeight);
        canvas.drawBitmap(icon, iconSrc, iconDesc, null);


        return compose;
    }

    /**
     * 分享轻App的分享词
     */
    public static String createShareAppWord() {
        // With no cached weather, or with two or fewer daily entries, the result is only the
        // download suffix.
        Context context = MyApplication.getContextObject();
        String shareWord = "";
        String aqiInfo = "";
        String cityName = "";
        WeatherInfo shareWeatherInfo = null;
        try {
            // Any failure in the city lookup leaves the info null, so the method falls through to
            // the suffix alone.
            shareWeatherInfo = (WeatherInfo) Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shareWeatherInfo != null) {
            BasicInfo shareBasicInfo = shareWeatherInfo.getBasicInfo();
            //空气污染程度
            AqiInfo shareAqiInfo = shareWeatherInfo.getAqiInfo();
            if (shareAqiInfo != null) {
                aqiInfo = shareAqiInfo.getQlty();
            }
            if (shareBasicInfo != null) {
                cityName = Utils.getCityNameByBasicInfo(MyApplication.getContextObject(), shareBasicInfo);
            }

            BaseArrayList<DailyForecastInfo> shareDailyForecastInfoList = shareWeatherInfo.getDailyForecastInfoList();
            if (shareDailyForecastInfoList != null) {
                // Tomorrow is read at todayPos+1, so the entry after today's index must exist.
                if (shareDailyForecastInfoList.size() > 2) {
                    int todayPos=Utils.getTodayIndexInDailyForecastInfos(shareDailyForecastInfoList);
                    DailyForecastInfo today = shareDailyForecastInfoList.get(todayPos);
                    DailyForecastInfo tomorrow = shareDailyForecastInfoList.get(todayPos+1);
                    String todayRangeTmp = "";
                    String todayCodition = "";
                    String tomorrowRangeTmp = "";
                    String tomorrowCodition = "";
                    if (today != null) {
                        // The text is max~min, each value with the unit from isShowUnitF, for
                        // example "25°~18°".
                        todayRangeTmp = Utils.showFOrCTmp(today.getMax()) + Utils.isShowUnitF() + "~" + Utils.showFOrCTmp(today.getMin()) + Utils.isShowUnitF();
                        todayCodition = today.getCode_d();
                    }
                    if (tomorrow != null) {
                        tomorrowRangeTmp = Utils.showFOrCTmp(tomorrow.getMax()) + Utils.isShowUnitF() + "~" + Utils.showFOrCTmp(tomorrow.getMin()) + Utils.isShowUnitF();
                        tomorrowCodition = tomorrow.getCode_d();
                    }


                    // The AQI segment is added only for mainland users. If AqiInfo is absent, it
                    // holds the label with an empty quality.
                    String isShowAqiInfoString=Utils.isChinaMainlandUser()?(","+context.getString(com.lu.ashionweather.R.string.aqiinfo)+" "+aqiInfo):"";

                    // The sentence layout is prefix, city, then "today, condition, range", an
                    // optional AQI part, and then ". tomorrow, condition, range".
                    shareWord = context.getString(com.lu.ashionweather.R.string.shareWord_weather) + " " + cityName
                            + ": " + context.getString(com.lu.ashionweather.R.string.today) + ", " + Utils.getWeatherWord(context, todayCodition) + ", " + todayRangeTmp
                            + isShowAqiInfoString
                            + ". " + context.getString(com.lu.ashionweather.R.string.tomorrow) + ", " + Utils.getWeatherWord(context, tomorrowCodition) + ", " + tomorrowRangeTmp;

                }
            }
        }


        // The download suffix and the share URL are appended in every case, even when the weather
        // sentence is empty.
        shareWord += " ( " + context.getString(com.lu.ashionweather.R.string.free_download) + ")" +
                context.getString(com.lu.ashionweather.R.string.shareUrl_weather);

        return shareWord;
    }

}
