/*
 * Builds the views for one banner page of widget skins. createView makes an empty, centred
 * horizontal LinearLayout and keeps it in a field, and onBind later appends one child to it,
 * chosen by the skin id. Id -1 inflates a live widget layout for the item's size, restyles it to
 * fit the card, fills in sample text and applies the colours and icons stored under a per-size
 * key. Id -2 shows a downloadable skin whose button leads to an app update, the VIP screen or a
 * download. Any other id shows a preview of a skin already on disk. changeBgColor, changeTextColor
 * and getShowView work on the preview view that only the -1 path creates.
 */
package com.lu.ashionweather.view.viewpagerbanner.holder.imple;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import android.util.TypedValue;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.SkinListActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.dialog.NetControllDialog;
import com.lu.ashionweather.utils.AppWidgetUtils;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.viewpagerbanner.holder.BannerViewHolder;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.IDownloadResult;
import com.lu.ashionweather.widgetskin.SkinUtils;
import com.lu.ashionweather.widgetskin.bean.SkinDownloadInfo;
import com.lu.ashionweather.widgetskin.bean.SkinSpInfo;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UpdateUtils;
import app.util.NetworkUtils;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.view.ToastShow;
import com.lu.utils.ActivityStackManager;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义view，把数据展示到View上,好姿势：自定义ViewHolder，实现BannerViewHolder接口，扩展更多
 */
public class CustomSkinViewHolder implements BannerViewHolder<SkinSpInfo> {
    /**
     * Set by createView. Inside onBind the context parameter shadows this field, so the click
     * listener there uses the parameter.
     */
    private Context context;
    private String type = "";
    /**
     * Widget preview inflated by the -1 branch of onBind. changeBgColor and changeTextColor
     * dereference it without a null check, so they must not run before a -1 item has been bound.
     */
    private View showView;
    /**
     * Container returned by createView. Both branches of onBind append their view to it, so
     * createView must run first.
     */
    private LinearLayout linearLayout;
    /**
     * Background of the most recent non -1 item. It stays null if only a -1 item was bound.
     */
    private RelativeLayout rlvSkinBg;
    /**
     * Preview colours and icon resource ids. getDefaultColor fills them from stored settings, and
     * changeBgColor and changeTextColor overwrite them with whatever they are given.
     */
    int bgColor;
    int textColor;
    int alphaTextColor;
    float bgProgress;
    int backSrcId;
    int arrowResultId;
    int horinResultId;
    int locationResultId;
    /**
     * Not set by getDefaultColor, so onBind passes whatever it already holds (0 on a fresh holder)
     * into changeTextColor.
     */
    int refreshResourceId;
    /**
     * Created on the first click made without a network connection, then reused for later clicks.
     */
    private NetControllDialog netControllDialog;

    //下载失败的lid
    private int failDownloadLid;
    /**
     * Activity classes to keep open when a download starts. downloadThisSkin clears and refills it
     * on every call.
     */
    private List<Class> acList = new ArrayList<>(3);

    /**
     * Returns the view from the last non -1 bind, or null if none has happened yet.
     */
    public RelativeLayout getRlvSkinBg() {
        return rlvSkinBg;
    }

    /**
     * Only builds the empty row. Every child is added later by onBind.
     */
    @Override
    public View createView(Context context) {
        // 返回页面布局
        this.context = context;
        linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        return linearLayout;
    }


    /**
     * Dispatches on the skin id: -1 builds a widget preview, -2 a downloadable card, and any other
     * id a card for a skin already stored on disk.
     */
    @Override
    public void onBind(Context context, int position, SkinSpInfo data) {
        // The whole preview build sits inside a try whose catch is empty. Any exception here, such
        // as a size with no case or a missing view, leaves the row without a preview and raises no
        // error.
        if (data.getSkinId() == -1) {
            try {
                // For a size that no case matches, key stays "" and params stays null, and
                // showView keeps whatever it held before.
                String key = "";
                LinearLayout.LayoutParams params = null;
                // Each size picks its layout, a fixed card height, its styling method and the key
                // for its stored settings. For example, ST_4x2 inflates appwidget_zhcn_new_4x2
                // with a height built from 140 and reads settings under "KEY_42". The one-row
                // sizes use 62 and the two-row sizes use 140.
                switch (data.geteWidgetSize()) {
                    case ST_4x1:
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(context, 62));
                        // The layout is inflated with a null root, so its root's XML layout
                        // attributes are dropped. The params built here are handed to addView
                        // instead.
                        showView = LayoutInflater.from(context).inflate(R.layout.appwidget_zhcn_new_4x1, null);
                        setWidget4X1Style(showView, context);
                        key = "KEY_41";
                        break;
                    case ST_4x2:
                        showView = LayoutInflater.from(context).inflate(R.layout.appwidget_zhcn_new_4x2, null);
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(context, 140));
                        setWidget4X2Style(showView, context);
                        key = "KEY_42";
                        break;
                    case ST_5x1:
                        showView = LayoutInflater.from(context).inflate(R.layout.appwidget_zhcn_new_5x1, null);
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(context, 62));
                        setWidget5X1Style(showView, context);
                        key = "KEY_51";
                        break;
                    case ST_5x2:
                        showView = LayoutInflater.from(context).inflate(R.layout.appwidget_zhcn_new_5x2, null);
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(context, 140));
                        setWidget5X2Style(showView, context);
                        key = "KEY_52";
                        break;
                    default:
                        break;
                }
                // setDefaultValue paints widget_container with the bgColor field as it stands
                // before getDefaultColor runs, which is 0 on a fresh holder. The following
                // changeBgColor call then repaints it with the stored colour.
                setDefaultValue(showView, data.geteWidgetSize());
                getDefaultColor(context, key);
                // changeBgColor paints with its argument and then stores it. Here the argument
                // is the bgColor that getDefaultColor has just filled.
                changeBgColor(bgColor, bgProgress);
                // Passes the fields back in, so the stores at the end of changeTextColor write the
                // same values again, while the tint and icons are applied to showView.
                changeTextColor(textColor, alphaTextColor, backSrcId, horinResultId, arrowResultId, refreshResourceId, locationResultId);
                // Full width, with the fixed height chosen by the size switch.
                linearLayout.addView(showView, params);
            } catch (Exception e) {

            }
        } else {
            // 绑定数据
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_skin_top, linearLayout, false);

            // The item_skin_top card is inflated against linearLayout with attachToRoot false. Its
            // XML layout params are kept, and the later addView call adds it without params.
            ImageView skinImage = layout.findViewById(R.id.iv_skinPlace);
            rlvSkinBg = layout.findViewById(R.id.rlv_skin_bg);
            ProgressBar progressBar = layout.findViewById(R.id.iv_progress_item_skinTop);
            RelativeLayout rlvSkinOver = layout.findViewById(R.id.rlv_skin_over);
            TextView btWatchVideo = layout.findViewById(R.id.bt_watch_video);
            // The image height depends only on the row count: the one-row sizes 4x1 and 5x1 use
            // 54, and the two-row sizes 4x2 and 5x2 use 132. This dip2px overload takes no
            // context, unlike the one used in the styling methods.
            ViewGroup.LayoutParams layoutParams = skinImage.getLayoutParams();
            switch (data.geteWidgetSize()) {
                case ST_4x1:
                case ST_5x1:
                    layoutParams.height = DeviceUtil.dip2px(54);
                    break;
                case ST_4x2:
                case ST_5x2:
                    layoutParams.height = DeviceUtil.dip2px(132);
                    break;
                default:
                    break;
            }
            skinImage.setLayoutParams(layoutParams);
            // -2 marks a skin that is described only by download info and has no local files yet.
            if (data.getSkinId() == -2) {
                final SkinDownloadInfo skinDownloadInfo = data.getSkinDownloadInfo();
                LoadeImageProxy.obtain().loadImage(skinDownloadInfo.getImgUrl(), skinImage);
                // The label is chosen at bind time. Status 2 shows update_to_use. Otherwise a user
                // who is not a valid VIP, while AssociatorManager reports isShow, sees vip_to_use,
                // and everyone else sees apply. All three cases use the blue button.
                if (skinDownloadInfo.getStatus() == 2) {
                    btWatchVideo.setText(MyApplication.getContext().getString(R.string.update_to_use));
                    rlvSkinOver.setBackground(MyApplication.getContextObject().getResources().getDrawable(R.drawable.widget_button_blue));
                } else {
                    if (!UserInfo.IS_VALID_VIP() && AssociatorManager.getInstance().isShow()) {
                        btWatchVideo.setText(MyApplication.getContext().getString(R.string.vip_to_use));
                        rlvSkinOver.setBackground(MyApplication.getContextObject().getResources().getDrawable(R.drawable.widget_button_blue));
                    } else {
                        btWatchVideo.setText(MyApplication.getContext().getString(R.string.apply));
                        rlvSkinOver.setBackground(MyApplication.getContextObject().getResources().getDrawable(R.drawable.widget_button_blue));
                    }
                }
                // The listener reads the status, the VIP state and failDownloadLid again at click
                // time, so it can take a different route than the label chosen at bind suggests.
                rlvSkinOver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated taps that FastClickUtil reports as a fast double click are
                        // ignored.
                        if (FastClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // Status 2 routes to checkUpdate with onBind's context, which checkUpdate
                        // casts to Activity.
                        if (skinDownloadInfo.getStatus() == 2) {
                            checkUpdate(context, skinDownloadInfo);
                        } else {
                            // The VIP gate applies only when isShow is true, the user is not a
                            // valid VIP, and this skin is not the last one that failed to
                            // download. For example, if lid 7 failed, failDownloadLid is 7 and the
                            // next click on lid 7 goes straight to downloadThisSkin.
                            if (AssociatorManager.getInstance().isShow() && !UserInfo.IS_VALID_VIP() && skinDownloadInfo.getLid() != failDownloadLid) {
                                gotoVip();
                            } else {
                                downloadThisSkin(skinDownloadInfo,btWatchVideo,rlvSkinOver,progressBar);
                            }
                        }
                    }
                });
                // Downloadable cards always show the action button.
                rlvSkinOver.setVisibility(View.VISIBLE);
            } else {
                // The file name is appended directly, so getFilePath must end with a path
                // separator. BitmapFactory.decodeFile returns null for a missing or unreadable
                // file, which leaves the image empty.
                skinImage.setImageBitmap(BitmapFactory.decodeFile(data.getFilePath() + "iv_preview.png"));
                btWatchVideo.setText(MyApplication.getContext().getString(R.string.background_state_using));
                rlvSkinOver.setBackground(MyApplication.getContextObject().getResources().getDrawable(R.drawable.widget_button_gray));
                // Installed skins get the "using" label and the gray background, but the button is
                // hidden.
                rlvSkinOver.setVisibility(View.GONE);
            }
            linearLayout.addView(layout);
        }
    }

    /**
     * The activity is started from the application context, which Android allows only with
     * FLAG_ACTIVITY_NEW_TASK. The start_type extra tells StartActivity which entry this is.
     */
    private void gotoVip() {
        Intent mIntent = new Intent(MyApplication.getContextObject(), StartActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("start_type", AppConstant.Constant.WIDGET_SKIN_VIP);
        MyApplication.getContextObject().startActivity(mIntent);
    }

    /**
     * Closes every activity on the stack except SkinListActivity and WidgetEditStyleActivity,
     * calls SkinUtils.updateWidgets, and then starts the download.
     */
    private void downloadThisSkin(SkinDownloadInfo skinDownloadInfo,TextView btWatchVideo,RelativeLayout rlvSkinOver,ProgressBar progressBar) {
        if (acList == null) {
            acList = new ArrayList<>();
        } else {
            acList.clear();
        }
        acList.add(SkinListActivity.class);
        acList.add(WidgetEditStyleActivity.class);
        ActivityStackManager.finishAllExcept(acList);
        SkinUtils.updateWidgets();
        downLoadSkin(skinDownloadInfo,btWatchVideo,rlvSkinOver,progressBar);
    }

    /**
     * The network must be both connected and available. The skin title is saved under
     * "SP_SKIN_UPDATE" before the update check starts. If the check fails, the network dialog is
     * shown instead.
     */
    private void checkUpdate(Context context, SkinDownloadInfo skinDownloadInfo) {
        if (NetworkUtils.isNetworkConnected(MyApplication.getContextObject())
                && NetworkUtils.isNetworkAvailable(MyApplication.getContextObject())) {
            SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "SP_SKIN_UPDATE", skinDownloadInfo.getTitle());
            // Throws ClassCastException unless the context passed in is an Activity.
            UpdateUtils.checkUpdate((Activity) context, StartActivity.class.getName(), context.getResources().getString(R.string.type_ashion_weather), R.drawable.weather_logo, true, true);
        }else {
            if (netControllDialog==null){
                netControllDialog=new NetControllDialog(context);
            }
            netControllDialog.show();
        }
    }

    /**
     * Starts the download through SkinUtils with the skin's lid, file URL, size, image URL and
     * group name. The callback writes to the same card views that were captured from the clicked
     * item.
     */
    private void downLoadSkin(SkinDownloadInfo skinDownloadInfo, TextView btWatchVideo,RelativeLayout rlvSkinOver,ProgressBar progressBar) {
        SkinUtils.downloadSkin(skinDownloadInfo.getLid(), skinDownloadInfo.getFileUrl(), skinDownloadInfo.geteWidgetSize(), skinDownloadInfo.getImgUrl(), skinDownloadInfo.getSkinGroupName(), new IDownloadResult() {
            @Override
            public void onSuccess() {
                // A finished download shows the "using" label on a gray background. Posting 1 on
                // the "REFRESHADAPTER" LiveEventBus channel notifies its observers.
                btWatchVideo.setText(MyApplication.getContext().getString(R.string.background_state_using));
                rlvSkinOver.setBackground(MyApplication.getContextObject().getResources().getDrawable(R.drawable.widget_button_gray));
                LiveEventBus.get("REFRESHADAPTER").post(1);
            }

            @Override
            public void onFailed() {
                // Shows the re_load label, shows a long toast, and records the lid so the next
                // click on this skin bypasses the VIP gate.
                btWatchVideo.setText(MyApplication.getContext().getString(R.string.re_load));
                ToastShow.showToast(MyApplication.getContextObject(), MyApplication.getContextObject().getResources().getString(R.string.download_file_re_load), Toast.LENGTH_LONG);
                failDownloadLid = skinDownloadInfo.getLid();
            }

            @Override
            public void onProgress(int progress) {
                try {
                    // The label is reset only when it differs from is_downloading, so repeated
                    // progress ticks do not call setText again.
                    if (!btWatchVideo.getText().equals(MyApplication.getContextObject().getResources().getString(R.string.is_downloading))) {
                        btWatchVideo.setText(MyApplication.getContextObject().getResources().getString(R.string.is_downloading));
                    }
                    // The progress value is passed to the bar unchanged.
                    progressBar.setProgress(progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shrinks the 4x1 widget layout to fit the card. Every lookup is null-checked so layouts
     * without a given id are skipped. Each layout-params cast assumes that view's parent is of the
     * matching layout type, and a different parent type throws ClassCastException. Text sizes are
     * set in dip units.
     */
    private void setWidget4X1Style(View currentWidgetView, Context context) {
        View mTxtTime = currentWidgetView.findViewById(R.id.tv_time);
        if (mTxtTime != null) {
            if (mTxtTime instanceof TextView) {
                ((TextView) mTxtTime).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
            }
            // The time text is 29 and its row height is built from 40, the same height as the
            // weather icon and the temperature.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTxtTime.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 40);
            mTxtTime.setLayoutParams(layoutParams);
        }
        View tvPmAm = currentWidgetView.findViewById(R.id.tv_pm_am);
        if (tvPmAm != null && tvPmAm instanceof TextView) {
            ((TextView) tvPmAm).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        }
        // This looks up ll_city and gives it a height built from 17, the same as tv_check_weather.
        View llTime = currentWidgetView.findViewById(R.id.ll_city);
        if (llTime != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTime.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 17);
            llTime.setLayoutParams(layoutParams);
        }
        TextView mTxtCity = currentWidgetView.findViewById(R.id.tv_currentcity);
        if (mTxtCity != null) {
            mTxtCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        View mTxtCurrentPic = currentWidgetView.findViewById(R.id.iv_current_pic);
        if (mTxtCurrentPic != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTxtCurrentPic.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 40);
            layoutParams.width = DeviceUtil.dip2px(context, 40);
            mTxtCurrentPic.setLayoutParams(layoutParams);
        }
        TextView mTxtCurrentTem = currentWidgetView.findViewById(R.id.tv_currenttem);
        if (mTxtCurrentTem != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTxtCurrentTem.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 40);
            mTxtCurrentTem.setLayoutParams(layoutParams);
            mTxtCurrentTem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
        }
        TextView mTxtTemUnit = currentWidgetView.findViewById(R.id.tv_tmp);
        if (mTxtTemUnit != null) {
            mTxtTemUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        TextView mTxtCurrentWeather = currentWidgetView.findViewById(R.id.tv_currentweather);
        if (mTxtCurrentWeather != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTxtCurrentWeather.getLayoutParams();
            // The top margin is changed on the existing params object without calling
            // setLayoutParams. The view is not attached yet, so the change is picked up at its
            // first layout.
            layoutParams.topMargin =DeviceUtil.dip2px(context, 20);
            mTxtCurrentWeather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        TextView mTxtCheckWeather = currentWidgetView.findViewById(R.id.tv_check_weather);
        if (mTxtCheckWeather != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTxtCheckWeather.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 17);
            mTxtCheckWeather.setLayoutParams(layoutParams);
            mTxtCheckWeather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
    }

    /**
     * Restyles the 4x2 layout. The root cast assumes ll_root sits in a FrameLayout, and its height
     * built from 132 fits inside the card height built from 140. Text sizes run from 40 for the
     * time and 16 for the temperature down to 11 for the date texts and 8 for the air-quality
     * texts.
     */
    private void setWidget4X2Style(View currentWidgetView, Context context) {
        View mLlRoot = currentWidgetView.findViewById(R.id.ll_root);
        if (mLlRoot != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLlRoot.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 132);
            mLlRoot.setLayoutParams(layoutParams);
            mLlRoot.setPadding(DeviceUtil.dip2px(context, 8), 0, DeviceUtil.dip2px(context, 8), 0);
        }

        TextView mTxtCity = currentWidgetView.findViewById(R.id.tv_currentcity);
        if (mTxtCity != null) {
            mTxtCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        View mLlTime = currentWidgetView.findViewById(R.id.ll_time);
        if (mLlTime != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlTime.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 60);
            mLlTime.setLayoutParams(layoutParams);
        }
        View mTxtTime = currentWidgetView.findViewById(R.id.tv_time);
        if (mTxtTime != null && mTxtTime instanceof TextView) {
            ((TextView) mTxtTime).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
        }
        View tvPmAm = currentWidgetView.findViewById(R.id.tv_pm_am);
        if (tvPmAm != null && tvPmAm instanceof TextView) {
            ((TextView) tvPmAm).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        View solarCalendar = currentWidgetView.findViewById(R.id.tv_lappwidget_solar_calendar);
        if (solarCalendar != null && solarCalendar instanceof TextView) {
            ((TextView) solarCalendar).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        View weekView = currentWidgetView.findViewById(R.id.tv_lappwidget_week);
        if (weekView != null && weekView instanceof TextView) {
            ((TextView) weekView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        TextView tvLappwidgetLunarCalendar = currentWidgetView.findViewById(R.id.tv_lappwidget_lunar_calendar);
        if (tvLappwidgetLunarCalendar != null) {
            tvLappwidgetLunarCalendar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        TextView mTxtCheckWeather = currentWidgetView.findViewById(R.id.tv_check_weather);
        if (mTxtCheckWeather != null) {
            mTxtCheckWeather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTxtCheckWeather.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 28);
            mTxtCheckWeather.setLayoutParams(layoutParams);
        }
        // The icon is set to 40 by 40 with a bottom margin built from 7, to sit above the
        // temperature text.
        View imgCurrentWeather = currentWidgetView.findViewById(R.id.iv_current_weather_icon);
        if (imgCurrentWeather != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgCurrentWeather.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 40);
            layoutParams.width = DeviceUtil.dip2px(context, 40);
            layoutParams.setMargins(0, 0, 0, DeviceUtil.dip2px(context, 7));
            imgCurrentWeather.setLayoutParams(layoutParams);
        }
        TextView mTxtCurrentTem = currentWidgetView.findViewById(R.id.tv_currenttem);
        if (mTxtCurrentTem != null) {
            mTxtCurrentTem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        TextView mTxtTemRange = currentWidgetView.findViewById(R.id.tv_tem_range);
        if (mTxtTemRange != null) {
            mTxtTemRange.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        TextView mTxtCurrentWeather = currentWidgetView.findViewById(R.id.tv_currentweather);
        if (mTxtCurrentWeather != null) {
            mTxtCurrentWeather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // Removes the bottom margin of the voice and temperature-range row, and adjusts the voice
        // icon and air-quality row inside it, whose params are LinearLayout ones.
        View llAqi = currentWidgetView.findViewById(R.id.ll_voice_temrange);
        if (llAqi != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llAqi.getLayoutParams();
            layoutParams.bottomMargin = 0;
            llAqi.setLayoutParams(layoutParams);
        }
        View mImgTtsHour = currentWidgetView.findViewById(R.id.iv_voice);
        if (mImgTtsHour != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImgTtsHour.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 22);
            layoutParams.width = DeviceUtil.dip2px(context, 22);
            mImgTtsHour.setLayoutParams(layoutParams);
        }
        View mAqi = currentWidgetView.findViewById(R.id.ll_aqi);
        if (mAqi != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAqi.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 15);
            mAqi.setLayoutParams(layoutParams);
        }
        TextView mAqiName = currentWidgetView.findViewById(R.id.tv_aqi_name);
        if (mAqiName != null) {
            mAqiName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }
        TextView mAqiValue = currentWidgetView.findViewById(R.id.tv_aqi_value);
        if (mAqiValue != null) {
            mAqiValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }

    }


    /**
     * The three arrays are parallel: index i holds the week label, weather icon and temperature
     * range of day column i+1. All three must keep five entries to match the loop bound of 5.
     */
    private void setWidget5X1Style(View currentWidgetView, Context context) {
        int[] weekIds = new int[]{
                R.id.tv_week_1,
                R.id.tv_week_2,
                R.id.tv_week_3,
                R.id.tv_week_4,
                R.id.tv_week_5
        };
        int[] imgIds = new int[]{
                R.id.iv_img_1,
                R.id.iv_img_2,
                R.id.iv_img_3,
                R.id.iv_img_4,
                R.id.iv_img_5
        };
        int[] temIds = new int[]{
                R.id.tv_tem_range_1,
                R.id.tv_tem_range_2,
                R.id.tv_tem_range_3,
                R.id.tv_tem_range_4,
                R.id.tv_tem_range_5
        };
        // For each of the five columns, the texts are set to 10 and the icon to 24 by 24.
        for (int i = 0; i < 5; i++) {
            TextView tvWeek = currentWidgetView.findViewById(weekIds[i]);
            if (tvWeek != null) {
                tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
            TextView tvTem = currentWidgetView.findViewById(temIds[i]);
            if (tvTem != null) {
                tvTem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
            View imgWeather = currentWidgetView.findViewById(imgIds[i]);
            if (imgWeather != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgWeather.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 24);
                layoutParams.width = DeviceUtil.dip2px(context, 24);
                imgWeather.setLayoutParams(layoutParams);
            }
        }
        TextView tvCheckWeather = currentWidgetView.findViewById(R.id.tv_check_weather);
        if (tvCheckWeather != null) {
            tvCheckWeather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        // Lets the "check more" block shrink to its content, and narrows rl_into_weather to a
        // width built from 30 so the day columns keep their space.
        View llCheckMore = currentWidgetView.findViewById(R.id.ll_check_more_weather);
        if (llCheckMore != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llCheckMore.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            llCheckMore.setLayoutParams(layoutParams);
        }
        View llMiddle = currentWidgetView.findViewById(R.id.ll_middle);
        if (llMiddle != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llMiddle.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 24);
            llMiddle.setLayoutParams(layoutParams);
        }
        View rlIntoWeather = currentWidgetView.findViewById(R.id.rl_into_weather);
        if (rlIntoWeather != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlIntoWeather.getLayoutParams();
            layoutParams.width = DeviceUtil.dip2px(context, 30);
            rlIntoWeather.setLayoutParams(layoutParams);
        }
        View ivArrow = currentWidgetView.findViewById(R.id.iv_arrow);
        if (ivArrow != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivArrow.getLayoutParams();
            layoutParams.leftMargin = DeviceUtil.dip2px(context, 7);
            ivArrow.setLayoutParams(layoutParams);
        }
    }

    /**
     * Restyles the 5x2 layout: the root has a height built from 132 with side padding built from
     * 7, and the current-weather block a height built from 102. Only the first three day columns
     * are styled, matching the sample text that setDefaultValue fills in for this size.
     */
    private void setWidget5X2Style(View currentWidgetView, Context context) {
        View mLlRoot = currentWidgetView.findViewById(R.id.ll_root);
        if (mLlRoot != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLlRoot.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 132);
            mLlRoot.setLayoutParams(layoutParams);
            mLlRoot.setPadding(DeviceUtil.dip2px(context, 7), 0, DeviceUtil.dip2px(context, 7), 0);
        }
        View mLlCurrentWeatherView = currentWidgetView.findViewById(R.id.ll_current_weather_view);
        if (mLlCurrentWeatherView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlCurrentWeatherView.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 102);
            mLlCurrentWeatherView.setLayoutParams(layoutParams);
        }
        // The city and air-quality row gets a height built from 23, no bottom margin and vertical
        // centring, so its texts line up in the smaller row.
        LinearLayout mLlCityAqi = currentWidgetView.findViewById(R.id.ll_ciyt_aqi);
        if (mLlCityAqi != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlCityAqi.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 23);
            layoutParams.bottomMargin = 0;
            mLlCityAqi.setGravity(Gravity.CENTER_VERTICAL);
            mLlCityAqi.setLayoutParams(layoutParams);
        }
        View mLlTime = currentWidgetView.findViewById(R.id.ll_current_time);
        if (mLlTime != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlTime.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 59);
            mLlTime.setLayoutParams(layoutParams);
        }
        View mTxtTime = currentWidgetView.findViewById(R.id.tv_time);
        if (mTxtTime != null && mTxtTime instanceof TextView) {
            ((TextView) mTxtTime).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
        }
        View tvPmAm = currentWidgetView.findViewById(R.id.tv_pm_am);
        if (tvPmAm != null && tvPmAm instanceof TextView) {
            ((TextView) tvPmAm).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        View mImgTtsHour = currentWidgetView.findViewById(R.id.iv_voice);
        if (mImgTtsHour != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImgTtsHour.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 22);
            layoutParams.width = DeviceUtil.dip2px(context, 22);
            mImgTtsHour.setLayoutParams(layoutParams);
        }
        View mLlDate = currentWidgetView.findViewById(R.id.ll_date);
        if (mLlDate != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlDate.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 15);
            layoutParams.bottomMargin = 0;
            mLlDate.setLayoutParams(layoutParams);
        }

        View mTxtSolarCalendar = currentWidgetView.findViewById(R.id.tv_solar_calendar);
        if (mTxtSolarCalendar != null && mTxtSolarCalendar instanceof TextView) {
            ((TextView) mTxtSolarCalendar).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }

        View mTxtWeek = currentWidgetView.findViewById(R.id.tv_week);
        if (mTxtWeek != null && mTxtWeek instanceof TextView) {
            ((TextView) mTxtWeek).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }

        View mTxtLunarCalendar = currentWidgetView.findViewById(R.id.tv__lunar_calendar);
        if (mTxtLunarCalendar != null && mTxtLunarCalendar instanceof TextView) {
            ((TextView) mTxtLunarCalendar).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        TextView mTxtCity = currentWidgetView.findViewById(R.id.tv_city);
        if (mTxtCity != null) {
            mTxtCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        View mAqi = currentWidgetView.findViewById(R.id.ll_aqi);
        if (mAqi != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAqi.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 15);
            mAqi.setLayoutParams(layoutParams);
        }
        TextView mAqiVal = currentWidgetView.findViewById(R.id.tv_aqi_desc);
        if (mAqiVal != null) {
            mAqiVal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }
        TextView mTxtCityAQI = currentWidgetView.findViewById(R.id.tv_aqi_value);
        if (mTxtCityAQI != null) {
            mTxtCityAQI.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }
        View imgCurrentWeatherIcon = currentWidgetView.findViewById(R.id.iv_current_weather_img);
        if (imgCurrentWeatherIcon != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgCurrentWeatherIcon.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 40);
            layoutParams.width = DeviceUtil.dip2px(context, 40);
            // These margins are passed to setMargins as the raw pixel values 10 and 9, not through
            // dip2px like the other sizes here.
            layoutParams.setMargins(0, 10, 0, 9);
            imgCurrentWeatherIcon.setLayoutParams(layoutParams);
        }
        TextView mTxtCurrentTem = currentWidgetView.findViewById(R.id.tv_current_tem);
        if (mTxtCurrentTem != null) {
            mTxtCurrentTem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        TextView mTxtCurrentWeather = currentWidgetView.findViewById(R.id.tv_currentweather);
        if (mTxtCurrentWeather != null) {
            mTxtCurrentWeather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // Day 1's range uses 11, the same size as the current-weather texts. Days 2 and 3 use 10.
        TextView mTxtTemRange = currentWidgetView.findViewById(R.id.tv_tem_range_1);
        if (mTxtTemRange != null) {
            mTxtTemRange.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        View llWeatherView = currentWidgetView.findViewById(R.id.ll_bottom_weather);
        if (llWeatherView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llWeatherView.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 30);
            llWeatherView.setLayoutParams(layoutParams);
        }

        // Only iv_img_2 and iv_img_3 are resized, to 20 by 20.
        View mImgWeather1 = currentWidgetView.findViewById(R.id.iv_img_2);
        if (mImgWeather1 != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImgWeather1.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 20);
            layoutParams.width = DeviceUtil.dip2px(context, 20);
            mImgWeather1.setLayoutParams(layoutParams);
        }
        View mImgWeather2 = currentWidgetView.findViewById(R.id.iv_img_3);
        if (mImgWeather2 != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImgWeather2.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 20);
            layoutParams.width = DeviceUtil.dip2px(context, 20);
            mImgWeather2.setLayoutParams(layoutParams);
        }
        TextView tvWeek2 = currentWidgetView.findViewById(R.id.tv_week_2);
        if (tvWeek2 != null) {
            tvWeek2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        TextView tvTem2 = currentWidgetView.findViewById(R.id.tv_tem_range_2);
        if (tvTem2 != null) {
            tvTem2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        TextView tvWeek3 = currentWidgetView.findViewById(R.id.tv_week_3);
        if (tvWeek3 != null) {
            tvWeek3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        TextView tvTem3 = currentWidgetView.findViewById(R.id.tv_tem_range_3);
        if (tvTem3 != null) {
            tvTem3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        TextView mTxtCheckWeather = currentWidgetView.findViewById(R.id.tv_check_weather);
        if (mTxtCheckWeather != null) {
            mTxtCheckWeather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

    }

    /**
     * Fills the preview with fixed sample values for each size, then makes the widget body
     * visible. Size 5x1 gets no sample text. The casts assume each listed id exists in that
     * layout, so a missing one throws, and onBind's catch absorbs it.
     */
    private void setDefaultValue(View mCurrentWeatherView, EWidgetSize size) {
        if (mCurrentWeatherView == null) {
            return;
        }
        if (EWidgetSize.ST_4x1.equals(size)) {
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_currentcity))
                    .setText(R.string.widget_preview_cityname);
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_currenttem)).setText("13");
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_currentweather)).setText(R.string.cloudy);
        } else if (EWidgetSize.ST_4x2.equals(size)) {
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_currentcity)).setText(
                    R.string.widget_preview_cityname);
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_currenttem)).setText("13");
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_tem_range)).setText("5/15℃");
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_aqi_name)).setText(R.string.weather_aqi_3);
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_aqi_value)).setText("108");
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_currentweather)).setText(R.string.cloudy);
        } else if (EWidgetSize.ST_5x2.equals(size)) {
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_city)).setText(
                    R.string.widget_preview_cityname);
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_aqi_desc)).setText(R.string.weather_aqi_3);
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_aqi_value)).setText("108");
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_current_tem)).setText("18℃");
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_tem_range_1)).setText("10/20℃");

            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_week_2)).setText(R.string.tuesday);
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_tem_range_2)).setText("18/20℃");

            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_week_3)).setText(R.string.wednesday);
            ((TextView) mCurrentWeatherView.findViewById(R.id.tv_tem_range_3)).setText("18/20℃");
        }
        // Hides tv_load_top and shows ll_root, when present, so the preview shows the widget body.
        if (mCurrentWeatherView.findViewById(R.id.tv_load_top) != null) {
            mCurrentWeatherView.findViewById(R.id.tv_load_top).setVisibility(View.GONE);
        }
        if (mCurrentWeatherView.findViewById(R.id.ll_root) != null) {
            mCurrentWeatherView.findViewById(R.id.ll_root).setVisibility(View.VISIBLE);
        }

        // Uses the bgColor field as it is at call time. onBind calls this method before
        // getDefaultColor, so the stored colour is applied afterwards by changeBgColor.
        if (mCurrentWeatherView.findViewById(R.id.widget_container) != null) {
            mCurrentWeatherView.findViewById(R.id.widget_container).setBackgroundColor(bgColor);
        }
    }


    /**
     * Reads seven stored values for the size key, such as "KEY_41". refreshResourceId is not among
     * them and keeps its earlier value.
     */
    private void getDefaultColor(Context context, String key) {
        bgColor = AppWidgetUtils.getWidgetBgColor(context, key);
        textColor = AppWidgetUtils.getWidgetTextColor(context, key);
        alphaTextColor = AppWidgetUtils.getWidgetAlphaTextColor(context, key);
        bgProgress = AppWidgetUtils.getWidgetBgProgress(context, key);
        backSrcId = AppWidgetUtils.getWidgetBackIcon(context, key);
        arrowResultId = AppWidgetUtils.getWidgetArrowIcon(context, key);
        horinResultId = AppWidgetUtils.getWidgetVoiceIcon(context, key);
        locationResultId = AppWidgetUtils.getWidgetLocationIcon(context, key);
    }


    /**
     * Paints widget_container, if present, and stores both values. bgProgress is only stored here
     * and takes no part in the painting.
     */
    public void changeBgColor(int bgColor, float bgProgress) {
        if (showView.findViewById(R.id.widget_container) != null) {
            showView.findViewById(R.id.widget_container).setBackgroundColor(bgColor);
        }
        this.bgColor = bgColor;
        this.bgProgress = bgProgress;
    }

    /**
     * @param textColor       文字颜色
     * @param alphaTextColor  文字颜色半透
     * @param backSrcId       返回键ic
     * @param horinResultId   语音ic
     * @param arrowResultId   箭头ic
     * @param refreshResourceId 刷新ic
     * @param locationResource 定位ic
     */
    public void changeTextColor(int textColor, int alphaTextColor, int backSrcId, int horinResultId, int arrowResultId, int refreshResourceId, int locationResource) {
        // showView is cast to ViewGroup, so the inflated widget root must be a ViewGroup. After
        // the tint, the arrow, voice and location icons are swapped only where those views exist,
        // and iv_refresh is always hidden. refreshResourceId and backSrcId are stored but not
        // drawn.
        WidgetEditStyleActivity.tintWidgetText((ViewGroup) showView, textColor, alphaTextColor);

        ImageView ivArrow = showView.findViewById(R.id.iv_arrow);
        ImageView ivVoice = showView.findViewById(R.id.iv_voice);
        ImageView ivLocation = showView.findViewById(R.id.iv_widget_location_icon);
        ImageView mImgRefresh = showView.findViewById(R.id.iv_refresh);
        if (ivArrow != null) {
            ivArrow.setImageResource(arrowResultId);
        }
        if (ivVoice != null) {
            ivVoice.setImageResource(horinResultId);
        }
        if (ivLocation != null) {
            ivLocation.setImageResource(locationResource);
        }
        if (mImgRefresh != null) {
            mImgRefresh.setVisibility(View.GONE);
        }

        this.textColor=textColor;
        this.alphaTextColor=alphaTextColor;
        this.backSrcId=backSrcId;
        this.horinResultId=horinResultId;
        this.arrowResultId=arrowResultId;
        this.refreshResourceId=refreshResourceId;
        this.locationResultId=locationResource;
    }

    /**
     * Returns null until a -1 item is bound. A later bind of another id does not change it.
     */
    public View getShowView() {
        return showView;
    }
}
