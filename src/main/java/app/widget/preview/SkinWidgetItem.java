/*
 * Builds one entry of a scrolling widget-skin list and wires its download button. When the skin id
 * is -1, bindView inflates a live widget layout for the item's widget size, resizes its views,
 * fills in fixed text, and then applies the style saved for that size. Any other id shows a
 * preview image and a button. Id -2 is a downloadable skin, and a tap on it leads to the update
 * flow, the membership start screen or a download. createView must run before bindView because it
 * creates the container. The style fields act as a handoff: loadWidgetStyle fills them, and
 * applyBackground and applyWidgetStyle read them and push them into widgetView.
 */
package app.widget.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.SkinListActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.bean.SkinDownloadInfo;
import com.lu.ashionweather.widgetskin.bean.SkinSpInfo;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.stat.PrefsUtil;
import app.stat.UpdateManager;
import app.image.ImageLoaderProxy;
import app.util.NetworkUtils;
import com.lu.textsize.TextSizeUtils;
import app.ui.popup.ToastUtils;
import app.util.ActivityStack;
import app.util.DeviceUtils;
import app.weather.common.AppConstants;
import app.dialog.WifiSettingsDialog;
import app.membership.MembershipManager;
import app.widget.skin.DownloadListener2;
import app.widget.skin.WidgetSkinManager;
import app.weather.ui.WidgetUpdater;
import widget.scroll.item.ItemAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Every field holds state from the most recent createView or bindView call. Binding another item
 * with the same instance overwrites widgetView, rlProgressBar and the style values.
 */
public class SkinWidgetItem implements ItemAdapter<SkinSpInfo> {

    /**
     * Holds the background progress value that loadWidgetStyle reads from
     * WidgetUpdater.getBgProgress. It is passed back into applyBackground as bgProgress and is not
     * used to scale any font in this class.
     */
    public float fontScale;
    /**
     * Created the first time handleDownloadClick needs it and then reused. The no-network branch
     * and the non-Wi-Fi branch show the same dialog instance.
     */
    public WifiSettingsDialog wifiSettingsDialog;
    /**
     * Lid of the skin whose last startDownload reported onFailure. It starts at 0 and is compared
     * against in the download button's click listener.
     */
    public int currentLid;
    /**
     * Background color read by loadWidgetStyle. It is painted onto iv_bg by fillSampleText and by
     * applyBackground.
     */
    public int bgColor;
    /**
     * offsetX and offsetY hold the text color and text alpha. loadWidgetStyle fills them from
     * WidgetUpdater.getTxtColor and getTxtColorAlpha, and applyWidgetStyle stores its first two
     * arguments here.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Refresh icon resource id. loadWidgetStyle fills it from getSkinRefreshIconRes, and
     * applyWidgetStyle stores its refreshIcon argument here.
     */
    public int sizeValue;
    /**
     * loadWidgetStyle fills firstIconRes, secondIconRes and thirdIconRes from getSkinIconRes,
     * getPlayIconRes and getLocationIconRes. bindView then passes secondIconRes, firstIconRes and
     * thirdIconRes to applyWidgetStyle as its location, wifi and aqi icons, in that order.
     */
    public int secondIconRes;
    public int firstIconRes;
    /**
     * Written only by applyWidgetStyle from its refreshInterval argument. loadWidgetStyle never
     * sets it, so on the first default bind it is still 0.
     */
    public int spacing;
    public int thirdIconRes;
    /**
     * Inflated only in the skinId -1 branch of bindView. applyBackground and applyWidgetStyle
     * dereference it, so calling them before such a bind throws a NullPointerException.
     */
    public View widgetView;
    /**
     * cellWidth and cellHeight come from the constructor. Only applyFontSize reads them, passing
     * both to DeviceUtils.getScaledDp to scale the button text.
     */
    public int cellHeight;
    public float cellWidth;
    /**
     * Created in createView. Each bindView call appends one child to it and never removes earlier
     * children.
     */
    public LinearLayout container;
    /**
     * Reused list that launchDownload empties and refills with the activity classes to keep open.
     */
    public List<Class> listActivityClasses = new ArrayList<>(3);
    /**
     * Set in createView. bindView and the click handlers use their own context parameter instead.
     */
    public Context context;
    /**
     * Progress row of the most recently bound non-default item, exposed through
     * getProgressContainer. No code in this class changes its visibility.
     */
    public RelativeLayout rlProgressBar;


    /**
     * Only stores the cell size that applyFontSize later uses for scaling. No views exist until
     * createView runs.
     */
    public SkinWidgetItem(float width,int height) {
        this.cellWidth=width;
        this.cellHeight=height;

    }

    /**
     * Creates the horizontal, centered container that bindView fills. It must run before bindView,
     * or container is null when bindView adds to it.
     */
    @Override
    public View createView(Context context) {
        this.context=context;
        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);
        container.setOrientation(LinearLayout.HORIZONTAL);
        return container;
    }
    /**
     * Colors iv_bg only when the inflated layout has that view. It then stores both values in
     * bgColor and fontScale, which fillSampleText and later calls reuse.
     */
    public void applyBackground(int bgColor, float bgProgress) {

        if (widgetView.findViewById(R.id.iv_bg) != null) {
            widgetView.findViewById(R.id.iv_bg).setBackgroundColor(bgColor);
        }

        this.bgColor = bgColor;
        this.fontScale = bgProgress;
    }
    /**
     * Tints every text view through WidgetEditStyleActivity.tintWidgetText and swaps the refresh,
     * location and wifi icons where the layout has them. It then records all seven arguments in
     * the style fields so the same style can be reapplied.
     */
    public void applyWidgetStyle(int txtColor, int txtAlpha, int refreshIcon, int locationIcon,
                                 int wifiIcon, int refreshInterval, int aqiIcon) {
        // The cast requires the inflated root of widgetView to be a ViewGroup.
        WidgetEditStyleActivity.tintWidgetText((ViewGroup)widgetView, txtColor, txtAlpha);

        ImageView imageView1 = (ImageView) widgetView.findViewById(R.id.iv_refresh);
        ImageView imageView2 = (ImageView) widgetView.findViewById(R.id.iv_location);
        ImageView imageView3 = (ImageView) widgetView.findViewById(R.id.iv_wifi);
        ImageView imageView4 = (ImageView) widgetView.findViewById(R.id.iv_aqi);
        if (imageView1 != null) {
            imageView1.setImageResource(refreshIcon);
        }
        if (imageView2 != null) {
            imageView2.setImageResource(locationIcon);
        }
        if (imageView3 != null) {
            imageView3.setImageResource(wifiIcon);
        }
        // iv_aqi is hidden whatever aqiIcon holds. aqiIcon is only stored in thirdIconRes.
        if (imageView4 != null) {
            imageView4.setVisibility(View.GONE);
        }
        // Only stores the values and never reapplies them. The next bindView overwrites them in
        // loadWidgetStyle before it calls this method again.
        offsetX = txtColor;
        offsetY = txtAlpha;
        sizeValue = refreshIcon;
        secondIconRes = locationIcon;
        firstIconRes = wifiIcon;
        spacing = refreshInterval;
        thirdIconRes = aqiIcon;
    }

    /**
     * Appends either a live widget rendering (skinId -1) or a preview card with a button (any
     * other id) to container. The live branch runs its steps in a fixed order: inflate, resize,
     * fill text, load style, then apply style.
     */
    @Override
    public void bindView(Context context, int position, SkinSpInfo skinSpInfo) {
        //做一个默认item
        if (skinSpInfo.getSkinId() == -1) {
            // Any exception in the live branch is swallowed. A missing view or a failed cast in
            // the resize or fill steps therefore leaves the item without its widget view.
            try {
                // If the size matches none of the four cases, params stays null and typeName stays
                // empty. On a fresh instance widgetView is then still null, so applyBackground
                // throws and the catch leaves nothing added.
                LinearLayout.LayoutParams params = null;
                String typeName = "";
                switch (skinSpInfo.geteWidgetSize()) {
                    case ST_4x1:
                        // The width fills the container. Both one-row sizes (4x1, 5x1) are 62dp
                        // tall and both two-row sizes are 140dp, converted to pixels through
                        // DeviceUtils.dipToPxWithDensity.
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dipToPxWithDensity(context, 62));
                        // Inflated with a null parent, so its root layout params are dropped and
                        // the params passed to addView decide its size.
                        widgetView = LayoutInflater.from(context).
                                inflate(R.layout.widget_skin_139,null);
                        applyLayout4x1(widgetView,context);
                        // This key is what loadWidgetStyle passes to every WidgetUpdater getter to
                        // read the style saved for this widget size.
                        typeName = "KEY_41";
                        break;
                    case ST_4x2:
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dipToPxWithDensity(context, 140));
                        widgetView = LayoutInflater.from(context).
                                inflate(R.layout.widget_skin_142,null);
                        applyLayout4x2(widgetView,context);
                        typeName = "KEY_42";
                        break;
                    case ST_5x1:
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dipToPxWithDensity(context, 62));
                        widgetView = LayoutInflater.from(context).
                                inflate(R.layout.widget_skin_151,null);
                        applyLayout5x1(widgetView,context);
                        typeName = "KEY_51";
                        break;
                    case ST_5x2:
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dipToPxWithDensity(context, 140));
                        widgetView = LayoutInflater.from(context).
                                inflate(R.layout.widget_skin_152,null);
                        applyLayout5x2(widgetView,context);
                        typeName = "KEY_52";
                        break;
                }

                // Text is filled first, while fillSampleText still paints iv_bg with the previous
                // bgColor. loadWidgetStyle then loads the saved values, and only after that do the
                // two apply calls push them in. Moving the load after the applies would show the
                // previous item's style.
                fillSampleText(widgetView, skinSpInfo.geteWidgetSize());
                loadWidgetStyle(context, typeName);
                applyBackground(bgColor, fontScale);
                applyWidgetStyle(offsetX, offsetY, sizeValue, secondIconRes, firstIconRes, spacing, thirdIconRes);
                // params sets the height chosen in the switch above. The width is MATCH_PARENT.
                container.addView(widgetView,params);
            } catch (Exception e) {
            }
        } else {
            // Inflated with attachToRoot false so its layout params come from container. It is
            // added explicitly at the end of this branch.
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_widget_item, container, false);
            ImageView ivPhoto = (ImageView) inflate.findViewById(R.id.iv_photo); //图片
            rlProgressBar = (RelativeLayout) inflate.findViewById(R.id.rl_progress_bar); //进度条
            ProgressBar pbProgressBar = (ProgressBar) inflate.findViewById(R.id.pb_progress_bar); //进度条进度
            RelativeLayout rlRightButton = (RelativeLayout) inflate.findViewById(R.id.rl_right_btn); //按钮
            TextView tvRightButton = (TextView) inflate.findViewById(R.id.tv_right_btn); //按钮文本
            // Button text size follows the global text size setting, scaled by the cell size given
            // to the constructor.
            applyFontSize(tvRightButton);

            // The photo height is 54dp for the one-row sizes and 132dp for the two-row sizes. Any
            // other size keeps the height from the layout.
            ViewGroup.LayoutParams params = ivPhoto.getLayoutParams();
            switch (skinSpInfo.geteWidgetSize()) {
                case ST_4x1:
                case ST_5x1:
                    params.height = DeviceUtils.dpToPx(54);
                    break;
                case ST_4x2:
                case ST_5x2:
                    params.height = DeviceUtils.dpToPx(132);
                    break;
            }
            ivPhoto.setLayoutParams(params);

            // -2 marks a downloadable skin that carries a SkinDownloadInfo. Every other id besides
            // -1 is treated as installed, and its preview is read from local files.
            if (skinSpInfo.getSkinId() == -2) {
                final SkinDownloadInfo skinDownloadInfo = skinSpInfo.getSkinDownloadInfo();
                ImageLoaderProxy.getInstance().displayImage(skinDownloadInfo.getImgUrl(), ivPhoto);
                // Status 2 shows the upgrade label. Otherwise a non-VIP user who should be shown
                // membership sees the VIP label, and everyone else sees the download label. All
                // three use the same button background.
                if (skinDownloadInfo.getStatus() == 2) {
                    tvRightButton.setText(BaseApplication.getAppContext().getString(R.string.string_upgrade));
                    rlRightButton.setBackground(MyApplication.getAppContext2().getResources().getDrawable(R.drawable.shape_skin_vip_downe));
                } else if (!UserInfo.IS_VALID_VIP() && MembershipManager.getInstance().shouldShowMember()) {
                    tvRightButton.setText(BaseApplication.getAppContext().getString(R.string.string_vip));
                    rlRightButton.setBackground(MyApplication.getAppContext2().getResources().getDrawable(R.drawable.shape_skin_vip_downe));
                } else {
                    tvRightButton.setText(BaseApplication.getAppContext().getString(R.string.string_download));
                    rlRightButton.setBackground(MyApplication.getAppContext2().getResources().getDrawable(R.drawable.shape_skin_vip_downe));
                }
                rlRightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that FastClickUtil reports as a fast double click are ignored, so
                        // one press cannot start two downloads.
                        if (FastClickUtil.isFastDoubleClick()) {
                            return;
                        }

                        // Status 2 never downloads the skin here. It goes to handleDownloadClick,
                        // which starts the update flow or shows the network dialog.
                        if (skinDownloadInfo.getStatus() == 2) {
                            handleDownloadClick(context, skinDownloadInfo);
                        } else {
                            // The VIP redirect is skipped for the skin whose download last started
                            // in this item. onFailure stores its lid in currentLid, so a later tap
                            // on that same skin goes straight to launchDownload.
                            if (MembershipManager.getInstance().shouldShowMember()
                                    && !UserInfo.IS_VALID_VIP() && skinDownloadInfo.getLid() != currentLid) { //启动主程序，引导开通会员
                                openMainActivity();
                            } else {
                                launchDownload(skinDownloadInfo, tvRightButton, rlRightButton, pbProgressBar);
                            }
                        }
                    }
                });
                // Only downloadable items show the button. The installed branch below hides it.
                rlRightButton.setVisibility(View.VISIBLE);
            } else {
                // getFilePath is joined to the file name with no separator added, so it needs its
                // own trailing separator. BitmapFactory.decodeFile returns null for an unreadable
                // file, which leaves the image empty.
                ivPhoto.setImageBitmap(BitmapFactory.decodeFile(skinSpInfo.getFilePath() + "iv_preview.png"));
                tvRightButton.setText(BaseApplication.getAppContext().getString(R.string.string_installed));
                rlRightButton.setBackground(MyApplication.getAppContext2().getResources().getDrawable(R.drawable.shape_skin_vip_installed));
                // The installed text and background are set even though the button is hidden.
                rlRightButton.setVisibility(View.GONE);
            }

            container.addView(inflate);
        }
    }
    /**
     * Writes fixed strings and string resources into the text views for 4x1, 4x2 and 5x2. 5x1 gets
     * no text but still goes through the three common steps at the end. Each text lookup is cast
     * and used directly, so a missing id throws; bindView catches that exception.
     */
    public final void fillSampleText(View widgetView, EWidgetSize widgetSize) {

        if (widgetView == null) {
            return;
        }
        // Calling equals on the enum constant means a null widgetSize matches no branch instead of
        // throwing.
        if (EWidgetSize.ST_4x1.equals(widgetSize)) {
            ((TextView) widgetView.findViewById(R.id.tv_city)).setText(R.string.sample_city);
            ((TextView) widgetView.findViewById(R.id.tv_curr_temp)).setText("13");
            ((TextView) widgetView.findViewById(R.id.tv_sunny_cloudy)).setText(R.string.sunny);
        } else if (EWidgetSize.ST_4x2.equals(widgetSize)) {
            ((TextView) widgetView.findViewById(R.id.tv_city)).setText(R.string.sample_city);
            ((TextView) widgetView.findViewById(R.id.tv_curr_temp)).setText("13");
            ((TextView) widgetView.findViewById(R.id.tv_low_high_temperature)).setText("5/15℃");
            ((TextView) widgetView.findViewById(R.id.tv_aqi)).setText(R.string.sample_aqi_text);
            ((TextView) widgetView.findViewById(R.id.tv_aqi_number)).setText("108");
            ((TextView) widgetView.findViewById(R.id.tv_sunny_cloudy)).setText(R.string.sunny);
        } else if (EWidgetSize.ST_5x2.equals(widgetSize)) {
            ((TextView) widgetView.findViewById(R.id.tv_city_name)).setText(R.string.sample_city);
            ((TextView) widgetView.findViewById(R.id.tv_aqi_title)).setText(R.string.sample_aqi_text);
            ((TextView) widgetView.findViewById(R.id.tv_aqi_number)).setText("108");

            ((TextView) widgetView.findViewById(R.id.tv_temperature)).setText("18℃");
            ((TextView) widgetView.findViewById(R.id.tv_time1_temperature)).setText("10/20℃");
            ((TextView) widgetView.findViewById(R.id.tv_time2)).setText(R.string.whappy_tuesday);
            ((TextView) widgetView.findViewById(R.id.tv_time2_temperature)).setText("18/20℃");
            ((TextView) widgetView.findViewById(R.id.tv_time3)).setText(R.string.wednesday);
            ((TextView) widgetView.findViewById(R.id.tv_time3_temperature)).setText("18/20℃");


        }
        // These three steps run for every size. They hide fl_ad_web, show view_place_holder, and
        // paint iv_bg with whatever bgColor currently holds.
        if (widgetView.findViewById(R.id.fl_ad_web) != null) {
            widgetView.findViewById(R.id.fl_ad_web).setVisibility(View.GONE);
        }
        if (widgetView.findViewById(R.id.view_place_holder) != null) {
            widgetView.findViewById(R.id.view_place_holder).setVisibility(View.VISIBLE);
        }
        if (widgetView.findViewById(R.id.iv_bg) != null) {
            widgetView.findViewById(R.id.iv_bg).setBackgroundColor(bgColor);
        }
    }

    /**
     * Sets fixed dp text sizes and view sizes on the 4x1 layout. Each view is skipped when the
     * layout lacks it. The layout-params casts assume each view's parent is a RelativeLayout; any
     * other parent throws a ClassCastException.
     */
    public final void applyLayout4x1(View mWidget41, Context context) {
        View tvCurHour = mWidget41.findViewById(R.id.tv_curr_hour);
        if (tvCurHour != null) {
            // The instanceof check lets tv_curr_hour be a non-text view. In that case only its
            // 40dp height is applied.
            if (tvCurHour instanceof TextView) {
                ((TextView) tvCurHour).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
            }
            RelativeLayout.LayoutParams tvCurHourLayoutParams = (RelativeLayout.LayoutParams) tvCurHour.getLayoutParams();
            tvCurHourLayoutParams.height = DeviceUtils.dipToPxWithDensity(context, 40);
            tvCurHour.setLayoutParams(tvCurHourLayoutParams);
        }
        View tvCurMin = mWidget41.findViewById(R.id.tv_curr_min);
        if (tvCurMin != null) {
            if (tvCurMin instanceof TextView) {
                ((TextView) tvCurMin).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            }
        }

        // view_points_line is made 17dp tall, the same height as tv_location_time below.
        View viewPointsLine = mWidget41.findViewById(R.id.view_points_line);
        if (viewPointsLine != null) {
            RelativeLayout.LayoutParams viewPointsLineLayoutParams = (RelativeLayout.LayoutParams) viewPointsLine.getLayoutParams();
            viewPointsLineLayoutParams.height = DeviceUtils.dipToPxWithDensity(context, 17);
            viewPointsLine.setLayoutParams(viewPointsLineLayoutParams);
        }

        TextView tvCity = (TextView) mWidget41.findViewById(R.id.tv_city);
        if (tvCity != null) {
            tvCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

        // The weather icon is squared to 40dp, matching the 40dp height given to the hour and
        // temperature views.
        View ivWeather = mWidget41.findViewById(R.id.iv_weather);
        if (ivWeather != null) {
            RelativeLayout.LayoutParams ivWeatherLayoutParams = (RelativeLayout.LayoutParams) ivWeather.getLayoutParams();
            ivWeatherLayoutParams.height = DeviceUtils.dipToPxWithDensity(context, 40);
            ivWeatherLayoutParams.width = DeviceUtils.dipToPxWithDensity(context, 40);
            ivWeather.setLayoutParams(ivWeatherLayoutParams);
        }

        TextView tvCurrTemperature = (TextView) mWidget41.findViewById(R.id.tv_curr_temp);
        if (tvCurrTemperature != null) {
            RelativeLayout.LayoutParams tvCurrTemperatureLayoutParams = (RelativeLayout.LayoutParams) tvCurrTemperature.getLayoutParams();
            tvCurrTemperatureLayoutParams.height = DeviceUtils.dipToPxWithDensity(context, 40);
            tvCurrTemperature.setLayoutParams(tvCurrTemperatureLayoutParams);
            tvCurrTemperature.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
        }

        TextView tvLowHighTemperature = (TextView) mWidget41.findViewById(R.id.tv_temp_range);
        if (tvLowHighTemperature != null) {
            tvLowHighTemperature.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

        TextView tvPlace = (TextView) mWidget41.findViewById(R.id.tv_sunny_cloudy);
        if (tvPlace != null) {
            RelativeLayout.LayoutParams tvPlaceLayoutParams = (RelativeLayout.LayoutParams) tvPlace.getLayoutParams();
            tvPlaceLayoutParams.topMargin = DeviceUtils.dipToPxWithDensity(context, 20);
            tvPlace.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

        TextView tvUpdateTime = (TextView) mWidget41.findViewById(R.id.tv_location_time);
        if (tvUpdateTime != null) {
            RelativeLayout.LayoutParams tvUpdateTimeLayoutParams = (RelativeLayout.LayoutParams) tvUpdateTime.getLayoutParams();
            tvUpdateTimeLayoutParams.height = DeviceUtils.dipToPxWithDensity(context, 17);
            tvUpdateTime.setLayoutParams(tvUpdateTimeLayoutParams);
            tvUpdateTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
    }

    /**
     * Sets fixed dp sizes on the 4x2 layout, skipping views the layout does not have. The
     * placeholder's params are cast to FrameLayout, the location icons to LinearLayout, and the
     * rest to RelativeLayout.
     */
    public final void applyLayout4x2(View mWidget42, Context context) {
        // The placeholder becomes 132dp tall with 8dp side padding inside the 140dp row that
        // bindView gives this size.
        View viewPlaceholder = mWidget42.findViewById(R.id.view_place_holder);
        if (viewPlaceholder != null) {
            FrameLayout.LayoutParams pholderlayoutParams = (FrameLayout.LayoutParams) viewPlaceholder.getLayoutParams();
            pholderlayoutParams.height = DeviceUtils.dipToPxWithDensity(context, 132);
            viewPlaceholder.setLayoutParams(pholderlayoutParams);
            viewPlaceholder.setPadding(DeviceUtils.dipToPxWithDensity(context, 8), 0, DeviceUtils.dipToPxWithDensity(context, 8), 0);
        }

        TextView tvCity = (TextView) mWidget42.findViewById(R.id.tv_city);
        if (tvCity != null) {
            tvCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        View rlCastPlaceHolder = mWidget42.findViewById(R.id.rl_cast_place_holder);
        if (rlCastPlaceHolder != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlCastPlaceHolder.getLayoutParams();
            layoutParams.height = DeviceUtils.dipToPxWithDensity(context, 60);
            rlCastPlaceHolder.setLayoutParams(layoutParams);
        }
        View tvCurHour = mWidget42.findViewById(R.id.tv_curr_hour);
        if (tvCurHour != null) {
            if (tvCurHour instanceof TextView) {
                ((TextView) tvCurHour).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
            }
        }

        View tvCurMin = mWidget42.findViewById(R.id.tv_curr_min);
        if (tvCurMin != null) {
            if (tvCurMin instanceof TextView) {
                ((TextView) tvCurMin).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }

        // The size is applied only if iv_rain_cloud is actually a TextView in this layout.
        // Otherwise it is left as is.
        View ivRainCloud = mWidget42.findViewById(R.id.iv_rain_cloud);
        if (ivRainCloud != null) {
            if (ivRainCloud instanceof TextView) {
                ((TextView) ivRainCloud).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
        }

        View tvRain = mWidget42.findViewById(R.id.tv_rain);
        if (tvRain != null) {
            if (tvRain instanceof TextView) {
                ((TextView) tvRain).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
        }

        TextView tvAqiLevel = (TextView) mWidget42.findViewById(R.id.tv_aqi_level);
        if (tvAqiLevel != null) {
            tvAqiLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }

        TextView tvLocationTime = (TextView) mWidget42.findViewById(R.id.tv_location_time);
        if (tvLocationTime != null) {
            tvLocationTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvLocationTime.getLayoutParams();
            layoutParams.height = DeviceUtils.dipToPxWithDensity(context, 28);
            tvLocationTime.setLayoutParams(layoutParams);
        }
        // The large weather icon is 40dp square with a 7dp bottom margin.
        View ivWeather = mWidget42.findViewById(R.id.iv_weather_large);
        if (ivWeather != null) {
            RelativeLayout.LayoutParams ivWeatherLayoutParams = (RelativeLayout.LayoutParams) ivWeather.getLayoutParams();
            ivWeatherLayoutParams.height = DeviceUtils.dipToPxWithDensity(context, 40);
            ivWeatherLayoutParams.width = DeviceUtils.dipToPxWithDensity(context, 40);
            ivWeatherLayoutParams.setMargins(0, 0, 0, DeviceUtils.dipToPxWithDensity(context, 7));
            ivWeather.setLayoutParams(ivWeatherLayoutParams);
        }

        TextView tvCurTemp = (TextView) mWidget42.findViewById(R.id.tv_curr_temp);
        if (tvCurTemp != null) {
            tvCurTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        TextView tvLowHighTemp = (TextView) mWidget42.findViewById(R.id.tv_low_high_temperature);
        if (tvLowHighTemp != null) {
            tvLowHighTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }

        TextView tvSunnyCloudy = (TextView) mWidget42.findViewById(R.id.tv_sunny_cloudy);
        if (tvSunnyCloudy != null) {
            tvSunnyCloudy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }

        // Clears the bottom margin of the location row so it sits at the bottom of its parent.
        View llLocationTime = mWidget42.findViewById(R.id.ll_location_time);
        if (llLocationTime != null) {
            RelativeLayout.LayoutParams llLocationTimeParams = (RelativeLayout.LayoutParams) llLocationTime.getLayoutParams();
            llLocationTimeParams.bottomMargin = 0;
            llLocationTime.setLayoutParams(llLocationTimeParams);
        }

        View imgLocation = mWidget42.findViewById(R.id.iv_location);
        if (imgLocation != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgLocation.getLayoutParams();
            layoutParams.height = DeviceUtils.dipToPxWithDensity(context, 22);
            layoutParams.width = DeviceUtils.dipToPxWithDensity(context, 22);
            imgLocation.setLayoutParams(layoutParams);
        }


        View viewLocationTimeLine = mWidget42.findViewById(R.id.view_location_time_bar);
        if (viewLocationTimeLine != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewLocationTimeLine.getLayoutParams();
            layoutParams.height = DeviceUtils.dipToPxWithDensity(context, 15);
            viewLocationTimeLine.setLayoutParams(layoutParams);
        }

        // The aqi label and number both use 8dp text.
        TextView tvAqi = (TextView) mWidget42.findViewById(R.id.tv_aqi);
        if (tvAqi != null) {
            tvAqi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }
        TextView tvAqiNumber = (TextView) mWidget42.findViewById(R.id.tv_aqi_number);
        if (tvAqiNumber != null) {
            tvAqiNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }
    }

    /**
     * The three arrays are indexed together, so index i ties one forecast slot's time label, icon
     * and temperature. The loop bound of 5 requires each array to keep exactly five ids in
     * matching order.
     */
    public final void applyLayout5x1(View mWidget51, Context context) {
        int[] tvTimeArray = new int[]{R.id.tv_time1, R.id.tv_time2, R.id.tv_time3, R.id.tv_time4, R.id.tv_time5};
        int[] ivTimeArray = new int[]{R.id.iv_weather1_icon, R.id.iv_weather2_icon, R.id.iv_weather3_icon, R.id.iv_weather4_icon, R.id.iv_weather5_icon};
        int[] tvTemperatureArray = new int[]{R.id.tv_time1_temperature, R.id.tv_time2_temperature, R.id.tv_time3_temperature, R.id.tv_time4_temperature, R.id.tv_time5_temperature};
        for (int i = 0; i < 5; i++) {
            TextView tvTime = (TextView) mWidget51.findViewById(tvTimeArray[i]);
            if (tvTime != null) {
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
            TextView tvTemperature = (TextView) mWidget51.findViewById(tvTemperatureArray[i]);
            if (tvTemperature != null) {
                tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
            View ivStatus = mWidget51.findViewById(ivTimeArray[i]);
            if (ivStatus != null) {
                // Each forecast icon becomes 24dp square. Its params are cast to LinearLayout, so
                // its parent must be a LinearLayout.
                LinearLayout.LayoutParams ivStatusLayoutParams = (LinearLayout.LayoutParams) ivStatus.getLayoutParams();
                ivStatusLayoutParams.height = DeviceUtils.dipToPxWithDensity(context, 24);
                ivStatusLayoutParams.width = DeviceUtils.dipToPxWithDensity(context, 24);
                ivStatus.setLayoutParams(ivStatusLayoutParams);
            }
        }

        TextView tvUpdateTime = (TextView) mWidget51.findViewById(R.id.tv_location_time);
        if (tvUpdateTime != null) {
            tvUpdateTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

        View llAqi = mWidget51.findViewById(R.id.ll_aqi);
        if (llAqi != null) {
            RelativeLayout.LayoutParams llAqiLayoutParams = (RelativeLayout.LayoutParams) llAqi.getLayoutParams();
            // WRAP_CONTENT lets the aqi block shrink to its content.
            llAqiLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            llAqi.setLayoutParams(llAqiLayoutParams);
        }

        View rlCity = mWidget51.findViewById(R.id.rl_city);
        if (rlCity != null) {
            RelativeLayout.LayoutParams rlCityLayoutParams = (RelativeLayout.LayoutParams) rlCity.getLayoutParams();
            rlCityLayoutParams.height = DeviceUtils.dipToPxWithDensity(context, 24);
            rlCity.setLayoutParams(rlCityLayoutParams);
        }

        // Only the width of ll_city_icon is set, to 30dp. Its height stays as in the layout.
        View ivLocation = mWidget51.findViewById(R.id.ll_city_icon);
        if (ivLocation != null) {
            LinearLayout.LayoutParams ivLocationLayoutParams = (LinearLayout.LayoutParams) ivLocation.getLayoutParams();
            ivLocationLayoutParams.width = DeviceUtils.dipToPxWithDensity(context, 30);
            ivLocation.setLayoutParams(ivLocationLayoutParams);
        }

        View ivRefresh = mWidget51.findViewById(R.id.iv_refresh);
        if (ivRefresh != null) {
            RelativeLayout.LayoutParams ivRefreshLayoutParams = (RelativeLayout.LayoutParams) ivRefresh.getLayoutParams();
            ivRefreshLayoutParams.leftMargin = DeviceUtils.dipToPxWithDensity(context, 7);
            ivRefresh.setLayoutParams(ivRefreshLayoutParams);
        }
    }

    /**
     * Sets fixed dp sizes on the 5x2 layout, skipping absent views. The placeholder shares the
     * 132dp height with 4x2 but uses 7dp side padding instead of 8dp.
     */
    public final void applyLayout5x2(View mWidget52, Context context) {
        View viewPlaceholder = mWidget52.findViewById(R.id.view_place_holder);
        if (viewPlaceholder != null) {
            FrameLayout.LayoutParams pholderlayoutParams = (FrameLayout.LayoutParams) viewPlaceholder.getLayoutParams();
            pholderlayoutParams.height = DeviceUtils.dipToPxWithDensity(context, 132);
            viewPlaceholder.setLayoutParams(pholderlayoutParams);
            viewPlaceholder.setPadding(DeviceUtils.dipToPxWithDensity(context, 7), 0, DeviceUtils.dipToPxWithDensity(context, 7), 0);
        }


        View rlCastPlaceHolder = mWidget52.findViewById(R.id.ll_cast_place_holder);
        if (rlCastPlaceHolder != null) {
            LinearLayout.LayoutParams castPlaceHolderParams = (LinearLayout.LayoutParams) rlCastPlaceHolder.getLayoutParams();
            castPlaceHolderParams.height = DeviceUtils.dipToPxWithDensity(context, 102);
            rlCastPlaceHolder.setLayoutParams(castPlaceHolderParams);
        }


        // The cast requires rl_bottom to be a LinearLayout, despite its id, because setGravity is
        // called on it.
        LinearLayout llBottom = (LinearLayout) mWidget52.findViewById(R.id.rl_bottom);
        if (llBottom != null) {
            RelativeLayout.LayoutParams llBottomParams = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
            llBottomParams.height = DeviceUtils.dipToPxWithDensity(context, 23);
            llBottomParams.bottomMargin = 0;
            llBottom.setGravity(Gravity.CENTER_VERTICAL);
            llBottom.setLayoutParams(llBottomParams);
        }

        // The top area is 59dp, and the forecast area below is 102dp.
        View topplaceholder = mWidget52.findViewById(R.id.top_place_holder);
        if (topplaceholder != null) {
            RelativeLayout.LayoutParams topPlaceHolderParams = (RelativeLayout.LayoutParams) topplaceholder.getLayoutParams();
            topPlaceHolderParams.height = DeviceUtils.dipToPxWithDensity(context, 59);
            topplaceholder.setLayoutParams(topPlaceHolderParams);
        }

        View tvCurHour = mWidget52.findViewById(R.id.tv_curr_hour);
        if (tvCurHour != null) {
            if (tvCurHour instanceof TextView) {
                ((TextView) tvCurHour).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
            }
        }
        View tvCurMin = mWidget52.findViewById(R.id.tv_curr_min);
        if (tvCurMin != null) {
            if (tvCurMin instanceof TextView) {
                ((TextView) tvCurMin).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }

        View imgLocation = mWidget52.findViewById(R.id.iv_location);
        if (imgLocation != null) {
            LinearLayout.LayoutParams imgLocationParams = (LinearLayout.LayoutParams) imgLocation.getLayoutParams();
            imgLocationParams.height = DeviceUtils.dipToPxWithDensity(context, 22);
            imgLocationParams.width = DeviceUtils.dipToPxWithDensity(context, 22);
            imgLocation.setLayoutParams(imgLocationParams);
        }

        View rlLocationBar = mWidget52.findViewById(R.id.rl_location_bar);
        if (rlLocationBar != null) {
            RelativeLayout.LayoutParams locationBarParams = (RelativeLayout.LayoutParams) rlLocationBar.getLayoutParams();
            locationBarParams.height = DeviceUtils.dipToPxWithDensity(context, 15);
            locationBarParams.bottomMargin = 0;
            rlLocationBar.setLayoutParams(locationBarParams);
        }

        View tvRainCloud = mWidget52.findViewById(R.id.tv_rain_cloud);
        if (tvRainCloud != null) {
            if (tvRainCloud instanceof TextView) {
                ((TextView) tvRainCloud).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
        }

        View tvRainPercent = mWidget52.findViewById(R.id.tv_rain_percent);
        if (tvRainPercent != null) {
            if (tvRainPercent instanceof TextView) {
                ((TextView) tvRainPercent).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
        }

        View tvAQI = mWidget52.findViewById(R.id.tv_aqi_label);
        if (tvAQI != null) {
            if (tvAQI instanceof TextView) {
                ((TextView) tvAQI).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
        }

        TextView tvCityName = (TextView) mWidget52.findViewById(R.id.tv_city_name);
        if (tvCityName != null) {
            tvCityName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }

        View viewLocationTimeLine = mWidget52.findViewById(R.id.view_location_time_bar);
        if (viewLocationTimeLine != null) {
            LinearLayout.LayoutParams locationTimeLineParams = (LinearLayout.LayoutParams) viewLocationTimeLine.getLayoutParams();
            locationTimeLineParams.height = DeviceUtils.dipToPxWithDensity(context, 15);
            viewLocationTimeLine.setLayoutParams(locationTimeLineParams);
        }

        TextView tvAqiTitle = (TextView) mWidget52.findViewById(R.id.tv_aqi_title);
        if (tvAqiTitle != null) {
            tvAqiTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }
        TextView tvAqiNumber = (TextView) mWidget52.findViewById(R.id.tv_aqi_number);
        if (tvAqiNumber != null) {
            tvAqiNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }

        View rlWeatherPlaceHolder = mWidget52.findViewById(R.id.rl_weather_place_holder);
        if (rlWeatherPlaceHolder != null) {
            RelativeLayout.LayoutParams circlePlaceholderParams = (RelativeLayout.LayoutParams) rlWeatherPlaceHolder.getLayoutParams();
            circlePlaceholderParams.height = DeviceUtils.dipToPxWithDensity(context, 40);
            circlePlaceholderParams.width = DeviceUtils.dipToPxWithDensity(context, 40);
            // The margins 10 and 9 are passed as raw pixels. Every other size here is converted
            // from dp.
            circlePlaceholderParams.setMargins(0, 10, 0, 9);
            rlWeatherPlaceHolder.setLayoutParams(circlePlaceholderParams);
        }

        TextView tvCurrTemp = (TextView) mWidget52.findViewById(R.id.tv_temperature);
        if (tvCurrTemp != null) {
            tvCurrTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }

        TextView tvSunnyCloudy = (TextView) mWidget52.findViewById(R.id.tv_sunny_cloudy);
        if (tvSunnyCloudy != null) {
            tvSunnyCloudy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }

        TextView tvTime1Temperature = (TextView) mWidget52.findViewById(R.id.tv_time1_temperature);
        if (tvTime1Temperature != null) {
            tvTime1Temperature.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }

        View rlCastDetail = mWidget52.findViewById(R.id.rl_cast_detail);
        if (rlCastDetail != null) {
            LinearLayout.LayoutParams castDetailLayoutParams = (LinearLayout.LayoutParams) rlCastDetail.getLayoutParams();
            castDetailLayoutParams.height = DeviceUtils.dipToPxWithDensity(context, 30);
            rlCastDetail.setLayoutParams(castDetailLayoutParams);
        }

        // Only the icons of slots 2 and 3 are resized, to 20dp. These are the same two slots whose
        // text fillSampleText fills for 5x2.
        View ivCastLevel1 = mWidget52.findViewById(R.id.iv_weather2_icon);
        if (ivCastLevel1 != null) {
            LinearLayout.LayoutParams castDetailLayoutParams = (LinearLayout.LayoutParams) ivCastLevel1.getLayoutParams();
            castDetailLayoutParams.height = DeviceUtils.dipToPxWithDensity(context, 20);
            castDetailLayoutParams.width = DeviceUtils.dipToPxWithDensity(context, 20);
            ivCastLevel1.setLayoutParams(castDetailLayoutParams);
        }

        View ivCastLevel2 = mWidget52.findViewById(R.id.iv_weather3_icon);
        if (ivCastLevel2 != null) {
            LinearLayout.LayoutParams castDetailLayoutParams = (LinearLayout.LayoutParams) ivCastLevel2.getLayoutParams();
            castDetailLayoutParams.height = DeviceUtils.dipToPxWithDensity(context, 20);
            castDetailLayoutParams.width = DeviceUtils.dipToPxWithDensity(context, 20);
            ivCastLevel2.setLayoutParams(castDetailLayoutParams);
        }
        TextView tvTime2 = (TextView) mWidget52.findViewById(R.id.tv_time2);
        if (tvTime2 != null) {
            tvTime2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        TextView tvTime2Temperature = (TextView) mWidget52.findViewById(R.id.tv_time2_temperature);
        if (tvTime2Temperature != null) {
            tvTime2Temperature.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        TextView tvTime3 = (TextView) mWidget52.findViewById(R.id.tv_time3);
        if (tvTime3 != null) {
            tvTime3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        TextView tvTime3Temperature = (TextView) mWidget52.findViewById(R.id.tv_time3_temperature);
        if (tvTime3Temperature != null) {
            tvTime3Temperature.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        TextView tvUpdateTime = (TextView) mWidget52.findViewById(R.id.tv_location_time);
        if (tvUpdateTime != null) {
            tvUpdateTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
    }

    /**
     * Picks a base size from the global TextSizeManager.textSizeType: 14 for SMALL and MIDDLE, 16
     * for LARGE, 18 for MAX. It scales that through DeviceUtils.getScaledDp with the cell size,
     * for example 16 for LARGE. Any other type leaves the text size unchanged.
     */
    public final void applyFontSize(TextView btnLayout) {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(
                        DeviceUtils.getScaledDp(cellWidth, cellHeight, 14), btnLayout);
                break;
            case LARGE:
                TextSizeUtils.applyTextSize(
                        DeviceUtils.getScaledDp(cellWidth, cellHeight, 16), btnLayout);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(
                        DeviceUtils.getScaledDp(cellWidth, cellHeight, 18), btnLayout);
                break;
            default:
                break;
        }
    }

    /**
     * Handles taps on status-2 skins in three network cases. With no network or a non-Wi-Fi
     * network it shows the same dialog, which is created lazily. On Wi-Fi it starts the update
     * flow. On Wi-Fi, context is cast to Activity, so it must be an Activity.
     */
    public final void handleDownloadClick(Context context, SkinDownloadInfo skinDownloadInfo) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getAppContext2())) { //无网络
            if (wifiSettingsDialog == null) {
                wifiSettingsDialog = new WifiSettingsDialog(context);
            }
            wifiSettingsDialog.show();
        } else if (NetworkUtils.isWifiConnected(MyApplication.getAppContext2())) { //wifi
            // The skin title is saved under SP_SKIN_UPDATE before the update flow starts, so the
            // title is already stored when that flow runs.
            PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "SP_SKIN_UPDATE", skinDownloadInfo.getTitle());
            UpdateManager.startUpdateWithOption((Activity) context, StartActivity.class.getName(),
                    context.getResources().getString(R.string.version_updater),
                    R.drawable.icon, true, true);
        } else { //流量
            if (wifiSettingsDialog == null) {
                wifiSettingsDialog = new WifiSettingsDialog(context);
            }
            wifiSettingsDialog.show();
        }
    }

    /**
     * Passes the skin's lid, file URL, size, image URL and group name to
     * WidgetSkinManager.downloadSkin. The listener updates the same button and bar that were bound
     * for this item.
     */
    public final void startDownload(final SkinDownloadInfo skinDownloadInfo, final TextView tvRightButton, final RelativeLayout rlRightButton, final ProgressBar progressBar) {
        WidgetSkinManager.downloadSkin(skinDownloadInfo.getLid(), skinDownloadInfo.getFileUrl(),
                skinDownloadInfo.geteWidgetSize(), skinDownloadInfo.getImgUrl(), skinDownloadInfo.getSkinGroupName(), new DownloadListener2() {
                    @Override
                    public void onSuccess() {
                        // On success the button shows the installed state, and 1 is posted on the
                        // REFRESHADAPTER event channel for any observer to refresh the list.
                        tvRightButton.setText(BaseApplication.getAppContext().getString(R.string.string_installed));
                        rlRightButton.setBackground(MyApplication.getAppContext2().getResources().getDrawable(R.drawable.shape_skin_vip_installed));
                        LiveEventBus.get("REFRESHADAPTER").post(1);

                    }

                    @Override
                    public void onFailure() {
                        // On failure the user gets the text_006 toast. The lid is recorded in
                        // currentLid, which the click listener checks before the membership
                        // redirect.
                        tvRightButton.setText(BaseApplication.getAppContext().getString(R.string.string_downloading));
                        ToastUtils.showMessage(MyApplication.getAppContext2(), MyApplication.getAppContext2().getResources().getString(R.string.text_006), Toast.LENGTH_LONG);
                        currentLid = skinDownloadInfo.getLid();
                    }

                    @Override
                    public void onProgress(int progress) {
                        try {
                            // Comparing before setting keeps the label from being rewritten on
                            // every progress callback. Only the first progress tick changes it to
                            // text_007.
                            if (!tvRightButton.getText().equals(MyApplication.getAppContext2().getResources().getString(R.string.text_007))) {
                                tvRightButton.setText(MyApplication.getAppContext2().getResources().getString(R.string.text_007));
                            }
                            progressBar.setProgress(progress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Closes every activity except SkinListActivity and WidgetEditStyleActivity through
     * ActivityStack.finishAllExcept. It then calls WidgetSkinManager.refreshAfterVideoWatch and
     * only after that starts the download. If the list is null it is recreated; otherwise it is
     * cleared first, so the list holds exactly these two classes.
     */
    public final void launchDownload(final SkinDownloadInfo skinDownloadInfo, final TextView tvRightButton, final RelativeLayout rlRightButton, final ProgressBar progressBar) {
        if (listActivityClasses == null) {
            listActivityClasses = new ArrayList<>();
        } else {
            listActivityClasses.clear();
        }
        listActivityClasses.add(SkinListActivity.class);
        listActivityClasses.add(WidgetEditStyleActivity.class);
        ActivityStack.finishAllExcept(listActivityClasses);
        WidgetSkinManager.refreshAfterVideoWatch();

        startDownload(skinDownloadInfo, tvRightButton, rlRightButton, progressBar);
    }

    /**
     * The parameter is the size key set in bindView, such as KEY_41, not a width. It reads eight
     * values from WidgetUpdater into the style fields and leaves spacing untouched.
     */
    public final void loadWidgetStyle(Context context, String widgetWidth) {
        bgColor = WidgetUpdater.getBgColor(context, widgetWidth);
        offsetX = WidgetUpdater.getTxtColor(context, widgetWidth);
        offsetY = WidgetUpdater.getTxtColorAlpha(context, widgetWidth);
        fontScale = WidgetUpdater.getBgProgress(context, widgetWidth);
        sizeValue = WidgetUpdater.getSkinRefreshIconRes(context, widgetWidth);
        firstIconRes = WidgetUpdater.getSkinIconRes(context, widgetWidth);
        secondIconRes = WidgetUpdater.getPlayIconRes(context, widgetWidth);
        thirdIconRes = WidgetUpdater.getLocationIconRes(context, widgetWidth);
    }

    /**
     * Returns the progress row from the last non-default bindView, or null if none has run.
     */
    public RelativeLayout getProgressContainer(){
       return this.rlProgressBar;
    }

    /**
     * Returns the live widget view from the last default bind, or null if none has run.
     */
    public View getWidgetView(){
        return  this.widgetView;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context, not from an Activity. The start_type extra carries AppConstants.widgetSkinVipAction
     * to StartActivity.
     */
    public final void openMainActivity() {
        Intent intent = new Intent(MyApplication.getAppContext2(), StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("start_type", AppConstants.widgetSkinVipAction);
        MyApplication.getAppContext2().startActivity(intent);
    }
}
