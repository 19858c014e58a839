/*
 * Builds one page of a background preview pager for a single background name. createView makes an
 * empty centered RelativeLayout, and bindView adds two ImageViews of one 750:1334 size to it: a
 * weather image at index 0 and a per-weather preview drawable above it at index 1. setScreenSize
 * must be called before bindView, since the size comes from density and screen fields that start
 * at 0. With an image URL, known names get a bundled drawable and other names load the URL with a
 * weather fallback; without a URL the weather's shared background bitmap is shown.
 */
package app.weather.background.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import com.lu.share.ShareBgEntity;

import app.weather.ui.WeatherBackgrounds;
import widget.scroll.item.ItemAdapter;
import app.image.ImageLoaderProxy;
import app.util.DeviceUtils;

public class BackgroundPreviewPage implements ItemAdapter<BackgroundEntity.PreviewBean> {

    /**
     * Set by createView; bindView and loadWeatherBitmap use it, so createView must run first.
     */
    public Context context;
    public RelativeLayout container;
    public String backgroundName;
    public float density;
    /**
     * Zero until setScreenSize runs; bindView derives all image sizes from them.
     */
    public int screenHeight, screenWidth;

    /**
     * backgroundName decides in bindWeatherImage which bundled drawable set is used.
     */
    public BackgroundPreviewPage(String backgroundName) {
        this.backgroundName = backgroundName;
    }

    @Override
    public View createView(Context context) {
        this.context = context;
        container = new RelativeLayout(this.context);
        container.setGravity(Gravity.CENTER);
        return container;
    }

    public final Bitmap loadWeatherBitmap(WeatherType weatherType) {
        // Looks up the share background for this weather type through WeatherBackgrounds and
        // decodes it with the context from createView.
        return ShareBgEntity.loadBitmap(WeatherBackgrounds.getShareBgEntityByType(weatherType), context);
    }

    @Override
    public void bindView(Context context, int position, BackgroundEntity.PreviewBean item) {
        // marginV is taken twice from screenWidth and marginH once from screenHeight in the size
        // code below.
        int marginV = DeviceUtils.getCachedScaledPx(density, screenHeight, 56.0F);
        int marginH = DeviceUtils.getCachedScaledPx(density, screenHeight, 191.0F);

        // Long screens fit the image to the width and keep a 750:1334 ratio; for example
        // screenWidth 1080 and marginV 150 give width 780 and height 1334 * 780 / 750 = 1387 after
        // integer division.
        int imageWidth = screenWidth - marginV * 2, imageHeight = 1334 * imageWidth / 750;
        // Other screens fit to the height instead; for example screenHeight 1920 and marginH 500
        // give height 1420 and width 750 * 1420 / 1334 = 798.
        if (!DeviceUtils.isLongScreen(MyApplication.getAppContext2())) {
            imageHeight = screenHeight - marginH;
            imageWidth = 750 * imageHeight / 1334;
        }
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        final ImageView previewIv = new ImageView(this.context);
        // FIT_XY stretches the image to the exact box, which already has the 750:1334 ratio, so
        // images of that ratio keep their shape.
        previewIv.setScaleType(ImageView.ScaleType.FIT_XY);
        final ImageView blurIv = new ImageView(this.context);
        blurIv.setScaleType(ImageView.ScaleType.FIT_XY);
        // The item's weather type string is compared with each WeatherType label in turn; a value
        // matching none of the five leaves both views empty, but they are still added below.
        if (item.getWeatherType().equals(WeatherType.CLEAR_D.getLabel())) {
            // A non-empty URL only selects the bindWeatherImage path; the URL itself is loaded
            // there only for names without a bundled drawable.
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                // The 22 drawable ids are matched to bindWeatherImage's parameters by position
                // alone, so each of the five calls must list them in the same order as the
                // parameter list.
                bindWeatherImage(item, previewIv, WeatherType.CLEAR_D, R.drawable.dwly_sunny, 2131231713, R.drawable.fhsj_sunny, R.drawable.ktsj_sunny,
                        R.drawable.klsg_sunny, 2131232671, 2131232700, 2131232988, 2131233043, 2131233323, 2131233071,
                        2131233858, 2131233852, 2131233870, R.drawable.fhxy_sunny,
                        2131233375, 2131231734, 2131233864, 2131232633,
                        2131232665, 2131231748, 2131233012);
            } else {
                // Without a URL the preview falls back to the shared background bitmap of this
                // weather, returned by ShareBgEntity.loadBitmap.
                previewIv.setImageBitmap(loadWeatherBitmap(WeatherType.CLEAR_D));
            }
            // The second image depends only on the weather type, with or without a URL.
            ImageLoaderProxy.getInstance().displayResource(R.drawable.iv_clear_preview, blurIv);
        } else if (item.getWeatherType().equals(WeatherType.CLOUDY_D.getLabel())) {
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                bindWeatherImage(item, previewIv, WeatherType.CLOUDY_D, R.drawable.dwly_cloudy, 2131231709, R.drawable.fhsj_cloudy, R.drawable.ktsj_cloudy,
                        R.drawable.klsg_cloudy, 2131232667, 2131232696, 2131232984, 2131233039, 2131233319, 2131233067,
                        2131233854, 2131233848, 2131233866, R.drawable.fhxy_cloudy,
                        2131233371, 2131231730, 2131233860, 2131232629,
                        2131232661, 2131231744, 2131233008);
            } else {
                previewIv.setImageBitmap(loadWeatherBitmap(WeatherType.CLOUDY_D));
            }
            ImageLoaderProxy.getInstance().displayResource(R.drawable.iv_cloudy_preview, blurIv);
        } else if (item.getWeatherType().equals(WeatherType.OVERCAST.getLabel())) {
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                bindWeatherImage(item, previewIv, WeatherType.OVERCAST, R.drawable.dwly_overcast, 2131231710, R.drawable.fhsj_overcast, R.drawable.ktsj_overcast,
                        R.drawable.klsg_overcast, 2131232668, 2131232697, 2131232985, 2131233040, 2131233320, 2131233068,
                        2131233855, 2131233849, 2131233867, R.drawable.fhxy_overcast,
                        2131233372, 2131231731, 2131233861, 2131232630,
                        2131232662, 2131231745, 2131233009);
            } else {
                previewIv.setImageBitmap(loadWeatherBitmap(WeatherType.OVERCAST));
            }
            ImageLoaderProxy.getInstance().displayResource(R.drawable.iv_overcast_preview, blurIv);
        } else if (item.getWeatherType().equals(WeatherType.RAIN_D_H.getLabel())) {
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                bindWeatherImage(item, previewIv, WeatherType.RAIN_D_H, R.drawable.dwly_rain, 2131231711, R.drawable.fhsj_rain, R.drawable.ktsj_rain,
                        R.drawable.klsg_rain, 2131232669, 2131232698, 2131232986, 2131233041, 2131233321, 2131233069,
                        2131233856, 2131233850, 2131233868, R.drawable.fhxy_rain,
                        2131233373, 2131231732, 2131233862, 2131232631,
                        2131232663, 2131231746, 2131233010);
            } else {
                previewIv.setImageBitmap(loadWeatherBitmap(WeatherType.RAIN_D_H));
            }
            ImageLoaderProxy.getInstance().displayResource(R.drawable.iv_rain_preview, blurIv);
        } else if (item.getWeatherType().equals(WeatherType.SNOW_D_H.getLabel())) {
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                bindWeatherImage(item, previewIv, WeatherType.SNOW_D_H, R.drawable.dwly_snow, 2131231712, R.drawable.fhsj_snow, R.drawable.ktsj_snow, R.drawable.klsg_snow,
                        2131232670, 2131232699, 2131232987, 2131233042, 2131233322, 2131233070,
                        2131233857, 2131233851, 2131233869, R.drawable.fhxy_snow,
                        2131233374, 2131231733, 2131233863, 2131232632,
                        2131232664, 2131231747, 2131233011);
            } else {
                previewIv.setImageBitmap(loadWeatherBitmap(WeatherType.SNOW_D_H));
            }
            ImageLoaderProxy.getInstance().displayResource(R.drawable.iv_snow_preview, blurIv);
        }
        // Both views share one lp, so they occupy the same centered box; index 1 is added after
        // index 0, so the second image draws on top of the first.
        container.addView(previewIv, 0, lp);
        container.addView(blurIv, 1, lp);
    }

    /**
     * Picks the image for the page from backgroundName: a known name shows its own drawable for
     * this weather, passed in as the matching parameter, and ignores the item's URL. The names are
     * the same set that BackgroundListAdapter.onBindViewHolder switches on for tile previews.
     */
    public final void bindWeatherImage(BackgroundEntity.PreviewBean item, ImageView previewIv, WeatherType weatherType,
                                  int animalParadise, int springBloom, int brocade,
                                  int cartoonWorld, int happyTime, int goodMood,
                                  int roundRabbit, int autumn, int snowyCity,
                                  int midsummer, int zodiac, int kitten,
                                  int panda, int grace, int windFlower,
                                  int fairyTale, int cityCorner, int travel,
                                  int dragonYear, int mushroomHouse, int springVibrancy,
                                  int weatherMyriad) {
        switch (backgroundName) {
            case "\u8611\u83c7\u5c4b":
                ImageLoaderProxy.getInstance().displayResource(mushroomHouse, previewIv);
                break;
            case "\u4e00\u8d77\u65c5\u884c":
                ImageLoaderProxy.getInstance().displayResource(travel, previewIv);
                break;
            case "\u5341\u4e8c\u751f\u8096":
                ImageLoaderProxy.getInstance().displayResource(zodiac, previewIv);
                break;
            case "\u52a8\u7269\u4e50\u56ed":
                ImageLoaderProxy.getInstance().displayResource(animalParadise, previewIv);
                break;
            case "\u5361\u901a\u4e16\u754c":
                ImageLoaderProxy.getInstance().displayResource(cartoonWorld, previewIv);
                break;
            case "\u57ce\u5e02\u4e00\u89d2":
                ImageLoaderProxy.getInstance().displayResource(cityCorner, previewIv);
                break;
            case "\u5c0f\u732b\u7403\u7403":
                ImageLoaderProxy.getInstance().displayResource(kitten, previewIv);
                break;
            case "\u5feb\u4e50\u65f6\u5149":
                ImageLoaderProxy.getInstance().displayResource(happyTime, previewIv);
                break;
            case "\u6625\u610f\u76ce\u7136":
                ImageLoaderProxy.getInstance().displayResource(springVibrancy, previewIv);
                break;
            case "\u6625\u6696\u82b1\u5f00":
                ImageLoaderProxy.getInstance().displayResource(springBloom, previewIv);
                break;
            case "\u6709\u4ead\u7ffc\u7136":
                ImageLoaderProxy.getInstance().displayResource(grace, previewIv);
                break;
            case "\u6c14\u8c61\u4e07\u5343":
                ImageLoaderProxy.getInstance().displayResource(weatherMyriad, previewIv);
                break;
            case "\u718a\u732b\u7b28\u7b28":
                ImageLoaderProxy.getInstance().displayResource(panda, previewIv);
                break;
            case "\u745e\u96ea\u51ac\u57ce":
                ImageLoaderProxy.getInstance().displayResource(snowyCity, previewIv);
                break;
            case "\u76db\u590f\u65f6\u8282":
                ImageLoaderProxy.getInstance().displayResource(midsummer, previewIv);
                break;
            case "\u79cb\u5b63\u98ce\u5149":
                ImageLoaderProxy.getInstance().displayResource(autumn, previewIv);
                break;
            case "\u7ae5\u8bdd\u4e16\u754c":
                ImageLoaderProxy.getInstance().displayResource(fairyTale, previewIv);
                break;
            case "\u7f8e\u597d\u5fc3\u60c5":
                ImageLoaderProxy.getInstance().displayResource(goodMood, previewIv);
                break;
            case "\u7e41\u82b1\u4f3c\u9526":
                ImageLoaderProxy.getInstance().displayResource(brocade, previewIv);
                break;
            case "\u840c\u5154\u5706\u5706":
                ImageLoaderProxy.getInstance().displayResource(roundRabbit, previewIv);
                break;
            case "\u98ce\u82b1\u96ea\u6708":
                ImageLoaderProxy.getInstance().displayResource(windFlower, previewIv);
                break;
            case "\u9f99\u5e74\u5982\u610f":
                ImageLoaderProxy.getInstance().displayResource(dragonYear, previewIv);
                break;
            default:
                // Unknown names load the item's URL; the resource from WeatherBackgrounds for this
                // weather type and screen ratio is given to displayPlain for both of its fallback
                // slots.
                int resId = WeatherBackgrounds.getWeatherBackground(weatherType, DeviceUtils.isSmallRatio(density));
                ImageLoaderProxy.getInstance().displayPlain(item.getImgUrl(), previewIv, resId, resId);
        }
    }

    /**
     * Must run before bindView, which reads these three fields for every size it computes.
     */
    public void setScreenSize(float density, int screenHeight, int screenWidth) {
        this.density = density;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
    }
}
