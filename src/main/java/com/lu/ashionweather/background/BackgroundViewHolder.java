/*
 * Builds one page of a background-preview banner. createView makes an empty, centered
 * RelativeLayout, and onBind fills it with two ImageViews of the same size: a weather background
 * underneath and a fixed preview overlay for that weather type on top. The background comes from a
 * bundled drawable when the theme name given to the constructor matches a known theme. Otherwise
 * it is loaded from the item's image URL, or from a locally stored bitmap when the item has no
 * URL. createView must run before onBind, because onBind and getBitmap use the layout and context
 * that createView stores.
 */
package com.lu.ashionweather.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import com.lu.ashionweather.utils.DynamicViewUtils;
import com.lu.ashionweather.view.viewpagerbanner.holder.BannerViewHolder;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.share.ShareBgEntity;
import com.lu.utils.DeviceUtil;

/**
 * Holds one theme name for every page it binds, so all weather types shown by this holder use the
 * same theme.
 */
public class BackgroundViewHolder
        implements BannerViewHolder<BackgroundEntity.PreviewBean> {

    /**
     * Created in createView and filled by onBind, which adds the background at child index 0 and
     * the overlay at index 1.
     */
    private RelativeLayout relativeLayout;
    /**
     * Set in createView and used instead of onBind's own context parameter, both to build the
     * ImageViews and to decode the fallback bitmap in getBitmap.
     */
    private Context mContext;
    /**
     * Matched against the cases in setBgPic. A null value would make that String switch throw a
     * NullPointerException, but only when an item with a non-empty URL is bound.
     */
    private String weatherBgPicName;

    public BackgroundViewHolder(String weatherBgPicName){
        this.weatherBgPicName = weatherBgPicName;
    }

    @Override
    public View createView(Context context) {
        // The context is saved here because onBind and getBitmap build views and decode bitmaps
        // with this stored reference.
        mContext = context;
        relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setGravity(Gravity.CENTER);
        return relativeLayout;
    }

    @Override
    public void onBind(Context context, int position, BackgroundEntity.PreviewBean data) {
        // 1. UI展示
        int imgW = DeviceUtil.getScreenWidth(context) - 2 * DeviceUtil.dip2px(56);
        // Long screens size the image from the width with a 56dp margin on each side and a 9:16
        // portrait ratio. For example, a 1080px-wide screen at density 3 gives imgW = 1080 - 2*168
        // = 744, then imgH = 744*16/9 = 1322 after integer division.
        int imgH = imgW * 16 / 9;
        // Other screens size the image from the height minus 191dp and derive the width. For
        // example, a 1920px-high screen at density 3 gives imgH = 1920 - 573 = 1347, then imgW =
        // 1347*9/16 = 757. This check uses the application context, not the context passed to
        // onBind.
        if (!DeviceUtil.isLongScreenDevice(MyApplication.getContextObject())) {
            imgH = DeviceUtil.getScreenHeight(context) - DeviceUtil.dip2px(191);
            imgW = imgH * 9 / 16;
        }

        // The same params object is used for both views, so the overlay covers the background
        // exactly, centered in the page.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(imgW, imgH);
        //设置显示居中
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Receives the weather background. FIT_XY stretches it to the computed 9:16 box.
        ImageView imageView = new ImageView(mContext);
        //控件的scaleType属性控制图片如何缩放/移动以适应ImageView的尺寸。
        //FIT_XY: 缩放图片（可能改变大小比例）以适应ImageView的取景框。
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Receives the per-weather preview overlay, which sits on top of the background.
        ImageView imageViewPre = new ImageView(mContext);
        imageViewPre.setScaleType(ImageView.ScaleType.FIT_XY);

        // 2. 晴天
        if (data.getWeatherType().equals(WeatherType.CLEAR_D.getLabel())) {
            // Branches are chosen by comparing the item's weather type string with each
            // WeatherType label. An item that matches none of the five branches gets two empty
            // views, and a null type throws on equals.
            if (!TextUtils.isEmpty(data.getImgUrl())) {
                // The 22 drawable ids are passed by position and must keep setBgPic's parameter
                // order, or a theme would show another theme's picture.
                setBgPic(data, imageView, WeatherType.CLEAR_D,
                        R.drawable.dwly_sunny, R.drawable.cnhk_sunny, R.drawable.fhsj_sunny, R.drawable.ktsj_sunny, R.drawable.klsg_sunny, R.drawable.mhxq_sunny,
                        R.drawable.mtyy_sunny, R.drawable.qjfg_sunny, R.drawable.rxdc_sunny, R.drawable.sxsj_sunny, R.drawable.sesx_sunny,R.drawable.xmqq_sunny,
                        R.drawable.xmbb_sunny, R.drawable.ytyr_sunny, R.drawable.fhxy_sunny, R.drawable.thsj_sunny,R.drawable.csyj_sunny, R.drawable.yqlx_sunny,
                        R.drawable.lnry_sunny,R.drawable.mgw_sunny,R.drawable.cyar_sunny,R.drawable.qxwq_sunny);
            } else {
                // 没有图片地址时使用本地默认背景
                imageView.setImageBitmap(getBitmap(WeatherType.CLEAR_D));
            }
            // The overlay is loaded whether or not the item has a URL, so only the background
            // depends on the URL check.
            LoadeImageProxy.obtain().loadImage(R.drawable.iv_clear_preview, imageViewPre);

        } else if (data.getWeatherType().equals(WeatherType.CLOUDY_D.getLabel())) {
            if (!TextUtils.isEmpty(data.getImgUrl())) {
                // Same parameter order as the clear-day call, using the cloudy variant of each
                // theme.
                setBgPic(data, imageView, WeatherType.CLOUDY_D,
                        R.drawable.dwly_cloudy,R.drawable.cnhk_cloudy,R.drawable.fhsj_cloudy,R.drawable.ktsj_cloudy,R.drawable.klsg_cloudy,R.drawable.mhxq_cloudy,
                        R.drawable.mtyy_cloudy,R.drawable.qjfg_cloudy,R.drawable.rxdc_cloudy,R.drawable.sxsj_cloudy,R.drawable.sesx_cloudy,R.drawable.xmqq_cloudy,
                        R.drawable.xmbb_cloudy,R.drawable.ytyr_cloudy,R.drawable.fhxy_cloudy,R.drawable.thsj_cloudy,R.drawable.csyj_cloudy,R.drawable.yqlx_cloudy,
                        R.drawable.lnry_cloudy,R.drawable.mgw_cloudy,R.drawable.cyar_cloudy,R.drawable.qxwq_cloudy);
            } else {
                // With no URL, the background is decoded synchronously from the local entity for
                // this weather type, not through the image loader.
                imageView.setImageBitmap(getBitmap(WeatherType.CLOUDY_D));
            }
            LoadeImageProxy.obtain().loadImage(R.drawable.iv_cloudy_preview, imageViewPre);

        } else if (data.getWeatherType().equals(WeatherType.OVERCAST.getLabel())) {
            if (!TextUtils.isEmpty(data.getImgUrl())) {
                // Same parameter order, using the overcast drawables.
                setBgPic(data, imageView, WeatherType.OVERCAST,
                        R.drawable.dwly_overcast,R.drawable.cnhk_overcast,R.drawable.fhsj_overcast,R.drawable.ktsj_overcast, R.drawable.klsg_overcast, R.drawable.mhxq_overcast,
                        R.drawable.mtyy_overcast,R.drawable.qjfg_overcast,R.drawable.rxdc_overcast,R.drawable.sxsj_overcast ,R.drawable.sesx_overcast,R.drawable.xmqq_overcast,
                        R.drawable.xmbb_overcast,R.drawable.ytyr_overcast,R.drawable.fhxy_overcast, R.drawable.thsj_overcast,R.drawable.csyj_overcast ,R.drawable.yqlx_overcast,
                        R.drawable.lnry_overcast,R.drawable.mgw_overcast,R.drawable.cyar_overcast,R.drawable.qxwq_overcast);
            } else {
                imageView.setImageBitmap(getBitmap(WeatherType.OVERCAST));
            }
            LoadeImageProxy.obtain().loadImage(R.drawable.iv_overcast_preview, imageViewPre);

        } else if (data.getWeatherType().equals(WeatherType.RAIN_D_H.getLabel())) {
            if (!TextUtils.isEmpty(data.getImgUrl())) {

                // Same parameter order, using the rain drawables.
                setBgPic(data, imageView, WeatherType.RAIN_D_H,
                        R.drawable.dwly_rain,R.drawable.cnhk_rain, R.drawable.fhsj_rain,R.drawable.ktsj_rain,R.drawable.klsg_rain, R.drawable.mhxq_rain,
                        R.drawable.mtyy_rain, R.drawable.qjfg_rain,R.drawable.rxdc_rain,R.drawable.sxsj_rain,R.drawable.sesx_rain,R.drawable.xmqq_rain,
                        R.drawable.xmbb_rain,R.drawable.ytyr_rain,R.drawable.fhxy_rain,R.drawable.thsj_rain,R.drawable.csyj_rain,R.drawable.yqlx_rain,
                        R.drawable.lnry_rain,R.drawable.mgw_rain,R.drawable.cyar_rain,R.drawable.qxwq_rain);
            } else {
                imageView.setImageBitmap(getBitmap(WeatherType.RAIN_D_H));
            }
            LoadeImageProxy.obtain().loadImage(R.drawable.iv_rain_preview, imageViewPre);

        } else if (data.getWeatherType().equals(WeatherType.SNOW_D_H.getLabel())) {
            if (!TextUtils.isEmpty(data.getImgUrl())) {
                // Same parameter order, using the snow drawables. After this last branch, both
                // views are added whether or not any branch ran.
                setBgPic(data, imageView, WeatherType.SNOW_D_H,
                        R.drawable.dwly_snow,R.drawable.cnhk_snow,R.drawable.fhsj_snow,R.drawable.ktsj_snow,R.drawable.klsg_snow,R.drawable.mhxq_snow,
                        R.drawable.mtyy_snow,R.drawable.qjfg_snow,R.drawable.rxdc_snow,R.drawable.sxsj_snow,R.drawable.sesx_snow,R.drawable.xmqq_snow,
                        R.drawable.xmbb_snow,R.drawable.ytyr_snow,R.drawable.fhxy_snow,R.drawable.thsj_snow,R.drawable.csyj_snow,R.drawable.yqlx_snow,
                        R.drawable.lnry_snow,R.drawable.mgw_snow,R.drawable.cyar_snow,R.drawable.qxwq_snow);
            } else {
                imageView.setImageBitmap(getBitmap(WeatherType.SNOW_D_H));
            }
            LoadeImageProxy.obtain().loadImage(R.drawable.iv_snow_preview, imageViewPre);
        }

        // 将背景添加到预览区
        relativeLayout.addView(imageView, 0,params1);

        //背景上方添加预览图层
        relativeLayout.addView(imageViewPre, 1,params1);
    }

    /**
     * 添加不同天气对应的背景
     * @param data 当前数据
     * @param imageView 内容
     * @param weatherTypeM 天气类型
     * @param ddlyId 动物乐园
     * @param cnhkId 春暖花开
     * @param fhsjId 繁花似锦
     * @param ktsjId 卡通世界
     * @param klsgId 快乐时光
     * @param mhxqId 美好心情
     * @param mtyyId 萌兔圆圆
     * @param qjfgId 秋季风光
     * @param rxdcId 瑞雪冬城
     * @param sxsjId 盛夏时节
     * @param sesxId 十二生肖
     * @param xmqqId 小猫球球
     * @param xmbbId 熊猫笨笨
     * @param ytyrId 有亭翼然
     * @param fhxyId 风花雪月
     * @param thsjId 童话世界
     * @param csyjId 城市一角
     * @param yqlxId 一起旅行
     * @param lnryId 龙年如意
     * @param mgwzjId 蘑菇屋
     * @param cyarjId 春意盎然
     * @param qxwqId 气象万千
     */
    private void setBgPic(BackgroundEntity.PreviewBean data, ImageView imageView, WeatherType weatherTypeM,
                          int ddlyId,int cnhkId,int fhsjId,int ktsjId,int klsgId,int mhxqId,
                          int mtyyId,int qjfgId,int rxdcId,int sxsjId,int sesxId,int xmqqId,
                          int xmbbId,int ytyrId,int fhxyId,int thsjId,int csyjId,int yqlxId,
                          int lnryId,int mgwzjId,int cyarjId,int qxwqId) {


        // A known theme name always loads its bundled drawable, and the item's URL is ignored even
        // though the caller has already checked that it is non-empty. For example, a holder built
        // with "蘑菇屋" binding an OVERCAST item loads R.drawable.mgw_overcast.
        switch (weatherBgPicName) {
            case "蘑菇屋":
                LoadeImageProxy.obtain().loadImage(mgwzjId, imageView);
                break;
            case "一起旅行":
                LoadeImageProxy.obtain().loadImage(yqlxId, imageView);
                break;
            case "十二生肖":
                LoadeImageProxy.obtain().loadImage(sesxId, imageView);
                break;
            case "动物乐园":
                LoadeImageProxy.obtain().loadImage(ddlyId, imageView);
                break;
            case "卡通世界":
                LoadeImageProxy.obtain().loadImage(ktsjId, imageView);
                break;
            case "城市一角":
                LoadeImageProxy.obtain().loadImage(csyjId, imageView);
                break;
            case "小猫球球":
                LoadeImageProxy.obtain().loadImage(xmqqId, imageView);
                break;
            case "快乐时光":
                LoadeImageProxy.obtain().loadImage(klsgId, imageView);
                break;
            case "春意盎然":
                LoadeImageProxy.obtain().loadImage(cyarjId, imageView);
                break;
            case "春暖花开":
                LoadeImageProxy.obtain().loadImage(cnhkId, imageView);
                break;
            case "有亭翼然":
                LoadeImageProxy.obtain().loadImage(ytyrId, imageView);
                break;
            case "气象万千":
                LoadeImageProxy.obtain().loadImage(qxwqId, imageView);
                break;
            case "熊猫笨笨":
                LoadeImageProxy.obtain().loadImage(xmbbId, imageView);
                break;
            case "瑞雪冬城":
                LoadeImageProxy.obtain().loadImage(rxdcId, imageView);
                break;
            case "盛夏时节":
                LoadeImageProxy.obtain().loadImage(sxsjId, imageView);
                break;
            case "秋季风光":
                LoadeImageProxy.obtain().loadImage(qjfgId, imageView);
                break;
            case "童话世界":
                LoadeImageProxy.obtain().loadImage(thsjId, imageView);
                break;
            case "美好心情":
                LoadeImageProxy.obtain().loadImage(mhxqId, imageView);
                break;
            case "繁花似锦":
                LoadeImageProxy.obtain().loadImage(fhsjId, imageView);
                break;
            case "萌兔圆圆":
                LoadeImageProxy.obtain().loadImage(mtyyId, imageView);
                break;
            case "风花雪月":
                LoadeImageProxy.obtain().loadImage(fhxyId, imageView);
                break;
            case "龙年如意":
                LoadeImageProxy.obtain().loadImage(lnryId, imageView);
                break;
            default:
                // An unknown theme name loads the remote URL.
                // DynamicViewUtils.getDefaultClearBgId(weatherTypeM) is passed as both of the
                // loader's extra id arguments, so the same local default for this weather type is
                // used for both.
                LoadeImageProxy.obtain().loadImage(data.getImgUrl(), imageView,
                        DynamicViewUtils.getDefaultClearBgId(weatherTypeM), DynamicViewUtils.getDefaultClearBgId(weatherTypeM));
                break;
        }
    }

    /**
     * Looks up the stored share-background entity for the weather type and decodes it with the
     * context saved by createView. Calling it before createView leaves mContext null.
     */
    private Bitmap getBitmap(WeatherType weatherType) {
        ShareBgEntity shareBgEntity = DynamicViewUtils.getShareClearBgEntityByWeatherType(weatherType);
        // 将背景加载为bitmap
        return ShareBgEntity.loadBitmap(shareBgEntity, mContext);
    }
}
