/*
 * Binds a two-column grid of desktop weather widget skins: the built-in default skin first, a
 * calendar skin second, downloadable custom skins after it, and one trailing placeholder card that
 * is not backed by any list entry. getItemViewType maps each position to one of four view types,
 * and onCreateViewHolder and onBindViewHolder pick a holder and binding branch from that type.
 * Each skin card's button text and button action depend on the entry's numeric status. Clicks on a
 * card open a detail or list screen, and clicks on the button go through the ISkinAcControl set by
 * setiSkinAcControl, which handles applying and downloading skins. Every card's image area uses
 * the single height computed once in the constructor.
 */
package com.lu.ashionweather.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.SkinListActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.setting.CalendarSkinDetailActivity;
import com.lu.ashionweather.activity.setting.SkinDetailActivity;
import com.lu.ashionweather.activity.setting.UseHelpActivity;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.dialog.NetControllDialog;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.widgetskin.IDownloadListResult;
import com.lu.ashionweather.widgetskin.IDownloadResult;
import com.lu.ashionweather.widgetskin.ISkinAcControl;
import com.lu.ashionweather.widgetskin.SkinUtils;
import com.lu.ashionweather.widgetskin.bean.SkinWidgetSettingInfo;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.autoupdate.utils.UpdateUtils;
import com.lu.base.BaseApplication;
import app.util.NetworkUtils;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

import java.util.List;

/**
 * 桌面天气皮肤适配器
 */
public class SkinAcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types chosen by position in getItemViewType: 0 is the default skin, 1 is the calendar
     * skin, 2 up to size minus 1 are custom skins, and position size is the trailing placeholder
     * card.
     */
    private static final int DEFAULT_TYPE = 0;
    private static final int CUSTOM_SKIN_TYPE = 1;
    private static final int CONTINUE_TYPE = 2;
    private static final int CALENDAR_TYPE = 3;
    /**
     * Entries indexed by adapter position; the placeholder card sits one past the last entry and
     * never reads from this list.
     */
    private List<SkinWidgetSettingInfo> skinWidgetSettingInfoList;
    /**
     * Receives apply and download requests from button clicks; it may be null, and then those
     * clicks do nothing, except that a download's completion callback reuses it directly.
     */
    private ISkinAcControl iSkinAcControl;
    /**
     * Created on the first offline click of an update button and reused for later ones, so every
     * card shares one dialog.
     */
    private NetControllDialog netControllDialog;
    private FragmentActivity fragmentActivity;
    /**
     * Pixel height given to the image area of every card, including the placeholder, so that all
     * cells in the grid line up.
     */
    private int picHeight;

    /**
     * The list is kept by reference rather than copied, so changes to it only appear after the
     * caller notifies the adapter.
     */
    public SkinAcAdapter(List<SkinWidgetSettingInfo> skinWidgetSettingInfoList, FragmentActivity fragmentActivity) {
        this.skinWidgetSettingInfoList = skinWidgetSettingInfoList;
        this.fragmentActivity = fragmentActivity;
        // Integer division runs left to right, so the half width is multiplied by 149 before the
        // division by 152, and only the final quotient is truncated. If the screen width
        // is 1080 and dip2px(56) returns 168: 912 / 2 = 456, 456 * 149 = 67944, 67944 / 152 = 447.
        picHeight = (DeviceUtil.getScreenWidth(MyApplication.getContextObject())
                - DeviceUtil.dip2px(56)) / 2 * 149 / 152;
    }

    /**
     * Can be set at any time before a button is tapped; the click handlers read the field when
     * they run, not when they bind.
     */
    public void setiSkinAcControl(ISkinAcControl iSkinAcControl) {
        this.iSkinAcControl = iSkinAcControl;
    }


    /**
     * The default and calendar types share one layout and one holder class and are told apart by
     * the skinType stored on the holder. Custom skins use the same layout with a holder that also
     * finds the progress bar, and any other type, which here can only be the placeholder, gets its
     * own layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == DEFAULT_TYPE || viewType == CALENDAR_TYPE) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_acskin, parent, false);
            AcDefaultViewHolder acDefaultViewHolder = new AcDefaultViewHolder(view);
            acDefaultViewHolder.setSkinType(viewType);
            return acDefaultViewHolder;
        } else if (viewType == CUSTOM_SKIN_TYPE) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_acskin, parent, false);
            AcSkinViewHolder acSkinViewHolder = new AcSkinViewHolder(view);
            return acSkinViewHolder;
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_continue_skin, parent, false);
            ContinueViewHolder continueViewHolder = new ContinueViewHolder(view);
            return continueViewHolder;
        }
    }

    /**
     * The placeholder branch has to run before the list lookup because the placeholder's position
     * equals the list size, so calling get at that position would throw.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == CONTINUE_TYPE) {
            ContinueViewHolder continueViewHolder = (ContinueViewHolder) holder;
            // The cast requires the items to be laid out by a GridLayoutManager; with any other
            // manager the params would be of another class.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Even positions are in the left column and get 8dp outside and 4dp inside; odd
            // positions mirror this. The gap between the two columns is then 4 plus 4 = 8dp, the
            // same as each outer edge.
            if (position % 2 == 0) {
                layoutParams.leftMargin = DeviceUtil.dip2px(MyApplication.getContextObject(), 8);
                layoutParams.rightMargin = DeviceUtil.dip2px(MyApplication.getContextObject(), 4);
            } else {
                layoutParams.leftMargin = DeviceUtil.dip2px(MyApplication.getContextObject(), 4);
                layoutParams.rightMargin = DeviceUtil.dip2px(MyApplication.getContextObject(), 8);
            }
            // Sets the height in place on the existing params object, so the new height applies
            // when the view is next laid out.
            continueViewHolder.constraintLayout.getLayoutParams().height = picHeight;
            // The text is split into two lines at a fixed character index that depends on the
            // global text size. The string must be at least 8 characters long for the middle size
            // and 6 for the larger ones, or substring throws. For any other text size the text and
            // sizes from the layout are left as they are.
            String text = fragmentActivity.getResources().getText(R.string.more_wait_more_widget_skin_background).toString();
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                    // For example, for a 12 character string this gives the first 8 characters, a
                    // line break, and the remaining 4, and setMaxEms(8) limits the width to match.
                    String noImageTextMid = text.substring(0, 8) + "\n" + text.substring(8);
                    continueViewHolder.tvNoImageText.setText(noImageTextMid);
                    continueViewHolder.tvNoImageText.setMaxEms(8);
                    TextSizeUtils.setTextSize_16(continueViewHolder.tvNoImageText);
                    TextSizeUtils.setTextSize_18(continueViewHolder.tvTitleAcskin);
                    break;
                case LARGE:
                    // noImageText is declared inside the switch block, so the MAX case below
                    // assigns to this same variable rather than declaring its own.
                    String noImageText = text.substring(0, 6) + "\n" + text.substring(6);
                    continueViewHolder.tvNoImageText.setText(noImageText);
                    TextSizeUtils.setTextSize_18(continueViewHolder.tvNoImageText);
                    TextSizeUtils.setTextSize_20(continueViewHolder.tvTitleAcskin);
                    break;
                case MAX:
                    noImageText = text.substring(0, 6) + "\n" + text.substring(6);
                    continueViewHolder.tvNoImageText.setText(noImageText);
                    TextSizeUtils.setTextSize_20(continueViewHolder.tvNoImageText);
                    TextSizeUtils.setTextSize_22(continueViewHolder.tvTitleAcskin);
                    break;
            }
        } else {
            // A null entry returns early and leaves the recycled holder showing whatever it was
            // last bound to.
            final SkinWidgetSettingInfo skinWidgetSettingInfo = skinWidgetSettingInfoList.get(position);
            if (skinWidgetSettingInfo == null) {
                return;
            }
            // AcDefaultViewHolder is created only for the default and calendar types, so every
            // other non-placeholder holder here is an AcSkinViewHolder.
            if (holder instanceof AcDefaultViewHolder) {
                final AcDefaultViewHolder acDefaultViewHolder = (AcDefaultViewHolder) holder;
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) acDefaultViewHolder.ll_out.getLayoutParams();
                if (position % 2 == 0) {
                    layoutParams.leftMargin = DeviceUtil.dip2px(MyApplication.getContextObject(), 8);
                    layoutParams.rightMargin = DeviceUtil.dip2px(MyApplication.getContextObject(), 4);
                } else {
                    layoutParams.leftMargin = DeviceUtil.dip2px(MyApplication.getContextObject(), 4);
                    layoutParams.rightMargin = DeviceUtil.dip2px(MyApplication.getContextObject(), 8);
                }
                // The image area, not the whole card, takes picHeight, so the title and button are
                // added below that height.
                acDefaultViewHolder.ivAcSkin.getLayoutParams().height = picHeight;
                acDefaultViewHolder.ivAcSkin.setImageDrawable(MyApplication.getContextObject().getResources().
                        getDrawable(R.drawable.setting_widget_skin_default));
                acDefaultViewHolder.tvTitle.setText(skinWidgetSettingInfo.getTitle());
                // Status 0 and 2 both show the apply label in blue; any other status shows the
                // grey added label.
                if (skinWidgetSettingInfo.getStatus() == 0 || skinWidgetSettingInfo.getStatus() == 2) {
                    acDefaultViewHolder.tv_tag.setText(fragmentActivity.getResources().getString(R.string.apply));
                    acDefaultViewHolder.tv_tag.setBackground(MyApplication.getContextObject().getResources().
                            getDrawable(R.drawable.bg_03a9f4_selector));
                } else {
                    acDefaultViewHolder.tv_tag.setText(fragmentActivity.getResources().getString(R.string.added));
                    acDefaultViewHolder.tv_tag.setBackground(MyApplication.getContextObject().getResources().
                            getDrawable(R.drawable.shape_skin_setting_gray));
                }
                // skinType was fixed when the holder was created, and RecyclerView only reuses a
                // holder for positions of the same view type, so a calendar holder is only ever
                // bound at position 1.
                if (CALENDAR_TYPE == acDefaultViewHolder.getSkinType()) {
                    acDefaultViewHolder.ivAcSkin.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getContext(),
                            R.drawable.setting_widget_skin_calendar));
                } else {
                    acDefaultViewHolder.ivAcSkin.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getContext(),
                            R.drawable.setting_widget_skin_default));
                }
                // A new listener is attached on every bind and replaces the previous one, so the
                // entry it captures always matches the current position.
                acDefaultViewHolder.ll_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Repeated taps that come within FastClickUtil's interval are dropped, so
                        // two screens are not opened by one quick double tap.
                        if (FastClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        UmengUtils.onEvent(MyApplication.getContextObject(), "Me_DesktopSkin_Details",
                                "Type", skinWidgetSettingInfo.getTitle());
                        // On devices that support pinning widgets the default card opens the skin
                        // list without a preselected skin; on other devices it opens the detail
                        // screen, whose first argument marks the skin as the default one.
                        if (acDefaultViewHolder.getSkinType() == DEFAULT_TYPE) {
                            if (SkinUtils.isSupportPinWidget()) {
                                SkinListActivity.launch(fragmentActivity, null);
                            } else {
                                SkinDetailActivity.launch(true, skinWidgetSettingInfo);
                            }
                        } else {
                            CalendarSkinDetailActivity.launch(fragmentActivity);
                        }

                    }
                });
                // With pinning supported the button area is hidden and no button listener is set;
                // nothing on this path makes the area visible again.
                if (SkinUtils.isSupportPinWidget()) {
                    acDefaultViewHolder.rl_bt.setVisibility(View.GONE);
                } else {
                    acDefaultViewHolder.tv_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (FastClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            // Status 0 opens the help page about adding the widget, status 2
                            // switches every widget back to the default skin, and any other status
                            // does nothing.
                            if (skinWidgetSettingInfo.getStatus() == 0) {
                                toGuide();
                            } else if (skinWidgetSettingInfo.getStatus() == 2) {
                                if (iSkinAcControl != null) {
                                    iSkinAcControl.allUseDefaultSkin();
                                }
                            }
                        }
                    });
                }
                // Only the title size follows the global text size; for any other size value the
                // size from the layout is kept.
                switch (TextSizeManager.textSizeType) {
                    case MIDDLE:
                        TextSizeUtils.setTextSize_18(acDefaultViewHolder.tvTitle);
                        break;
                    case LARGE:
                        TextSizeUtils.setTextSize_20(acDefaultViewHolder.tvTitle);
                        break;
                    case MAX:
                        TextSizeUtils.setTextSize_22(acDefaultViewHolder.tvTitle);
                        break;
                }
            } else {
                // Custom skins load their preview from a URL rather than a bundled drawable, and
                // their button has six labelled statuses plus a default case.
                final AcSkinViewHolder acSkinViewHolder = (AcSkinViewHolder) holder;
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) acSkinViewHolder.ll_out.getLayoutParams();
                if (position % 2 == 0) {
                    layoutParams.leftMargin = DeviceUtil.dip2px(MyApplication.getContextObject(), 8);
                    layoutParams.rightMargin = DeviceUtil.dip2px(MyApplication.getContextObject(), 4);
                } else {
                    layoutParams.leftMargin = DeviceUtil.dip2px(MyApplication.getContextObject(), 4);
                    layoutParams.rightMargin = DeviceUtil.dip2px(MyApplication.getContextObject(), 8);
                }
                acSkinViewHolder.ivAcSkin.getLayoutParams().height = picHeight;
                LoadeImageProxy.obtain().loadImage(skinWidgetSettingInfo.getImgUrl(), acSkinViewHolder.ivAcSkin);
                acSkinViewHolder.tvTitle.setText(skinWidgetSettingInfo.getTitle());
                // Each case sets both the label and the background, because a recycled holder
                // still carries the previous entry's values. The default case sets only the
                // background and keeps whatever label the holder showed before.
                switch (skinWidgetSettingInfo.getStatus()) {
                    case 0: // 没有安装
                        acSkinViewHolder.tv_tag.setText(fragmentActivity.getResources().getString(R.string.apply));
                        acSkinViewHolder.tv_tag.setBackground(MyApplication.getContextObject().getResources().
                                getDrawable(R.drawable.bg_03a9f4_selector));
                        break;
                    case 1:// 已安装
                        acSkinViewHolder.tv_tag.setText(fragmentActivity.getResources().getString(R.string.added));
                        acSkinViewHolder.tv_tag.setBackground(MyApplication.getContextObject().getResources().
                                getDrawable(R.drawable.shape_skin_setting_gray));
                        break;
                    case 2:// 当前应用
                        acSkinViewHolder.tv_tag.setText(fragmentActivity.getResources().getString(R.string.apply));
                        acSkinViewHolder.tv_tag.setBackground(MyApplication.getContextObject().getResources().
                                getDrawable(R.drawable.bg_03a9f4_selector));
                        break;
                    // Statuses 3 and 4 clear the button background and reset the progress bar to
                    // 0, so that a recycled holder does not show the download progress of another
                    // entry.
                    case 3: // 未下载资源
                        acSkinViewHolder.tv_tag.setText(fragmentActivity.getResources().getString(R.string.apply));
                        acSkinViewHolder.tv_tag.setBackground(null);
                        acSkinViewHolder.progressBar.setProgress(0);
                        break;
                    // Whether the VIP label or the plain apply label appears depends on
                    // AssociatorManager's isShow at bind time, and the click handler checks it
                    // again when tapped.
                    case 4:// 等待登录
                        if (AssociatorManager.getInstance().isShow()) {
                            acSkinViewHolder.tv_tag.setText(fragmentActivity.getResources().getString(R.string.vip_to_use));
                        } else {
                            acSkinViewHolder.tv_tag.setText(fragmentActivity.getResources().getString(R.string.apply));
                        }
                        acSkinViewHolder.tv_tag.setBackground(null);
                        acSkinViewHolder.progressBar.setProgress(0);
                        break;
                    case 5:// 更新版本
                        acSkinViewHolder.tv_tag.setText(MyApplication.getContextObject().getResources().
                                getString(R.string.update_to_use));
                        acSkinViewHolder.tv_tag.setBackground(MyApplication.getContextObject().getResources().
                                getDrawable(R.drawable.bg_03a9f4_selector));
                        break;
                    default:
                        acSkinViewHolder.tv_tag.setBackground(MyApplication.getContextObject().getResources().
                                getDrawable(R.drawable.bg_03a9f4_selector));
                        break;
                }
                // Unlike the default card, a custom card passes its own entry to the skin list so
                // that this skin is preselected, and opens the detail screen with false because it
                // is not the default skin.
                acSkinViewHolder.ll_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (FastClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        UmengUtils.onEvent(MyApplication.getContextObject(), "Me_DesktopSkin_Details",
                                "Type", skinWidgetSettingInfo.getTitle());
                        if (SkinUtils.isSupportPinWidget()) {
                            SkinListActivity.launch(fragmentActivity, skinWidgetSettingInfo);
                        } else {
                            SkinDetailActivity.launch(false, skinWidgetSettingInfo);
                        }
                    }
                });
                if (SkinUtils.isSupportPinWidget()) {
                    acSkinViewHolder.rl_bt.setVisibility(View.GONE);
                } else {
                    acSkinViewHolder.tv_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (FastClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            // The status is read when the tap happens rather than when the card
                            // was bound, so a status changed after binding takes effect at once.
                            // Status 1 and unknown values do nothing.
                            switch (skinWidgetSettingInfo.getStatus()) {
                                case 0: // 没有安装
                                    toGuide();
                                    break;
                                case 2:// 应用皮肤
                                    if (iSkinAcControl != null) {
                                        iSkinAcControl.applyCurrentSkin(skinWidgetSettingInfo.getSkins());
                                    }
                                    break;
                                case 3: // 未下载资源
                                    downloadSkin();
                                    break;
                                // When isShow is true the user is sent to login. Otherwise the
                                // widgets are refreshed and the download starts right away.
                                case 4:// 等待登录
                                    UmengUtils.onEvent(MyApplication.getContextObject(), "Me_DesktopSkin_LookVideo",
                                            "Type", skinWidgetSettingInfo.getTitle());
                                    if (AssociatorManager.getInstance().isShow()) {
                                        LoginUtils.toLogin(fragmentActivity, fragmentActivity, "个性化皮肤");
                                    } else {
                                        SkinUtils.updateWidgets();
                                        downloadSkin();
                                    }
                                    break;
                                case 5:// 更新版本
                                    UmengUtils.onEvent(MyApplication.getContextObject(), "Me_DesktopSkin_OldVersionOfNewSkin_Click",
                                            "Type", skinWidgetSettingInfo.getTitle());
                                    // The check needs both a connected and a usable network. The
                                    // skin title is saved under SP_SKIN_UPDATE_SETTING before the
                                    // update check starts, so that it can be read back once the
                                    // update flow runs.
                                    if (NetworkUtils.isNetworkConnected(MyApplication.getContextObject()) &&
                                            NetworkUtils.isNetworkAvailable(MyApplication.getContextObject())) {
                                        SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "SP_SKIN_UPDATE_SETTING",
                                                skinWidgetSettingInfo.getTitle());
                                        UpdateUtils.checkUpdate(fragmentActivity, StartActivity.class.getName(), MyApplication.getContextObject().getResources().getString(R.string
                                                .type_ashion_weather), R.drawable.weather_logo, true, true);
                                    } else {
                                        // The dialog is created on first use with this activity
                                        // and then shown again on each later offline tap.
                                        if (netControllDialog == null) {
                                            netControllDialog = new NetControllDialog(fragmentActivity);
                                        }
                                        netControllDialog.show();
                                    }
                                    break;
                            }
                        }

                        // A private method of the anonymous listener, so it reaches the entry,
                        // holder and position captured from this bind. It does nothing when no
                        // control is set. When the whole list has downloaded, the skins are
                        // applied through the same control.
                        private void downloadSkin() {
                            if (iSkinAcControl != null) {
                                iSkinAcControl.downloadSkin(skinWidgetSettingInfo.getNeedDownLoadList(),
                                        new IDownloadResult() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onFailed() {

                                            }

                                            @Override
                                            public void onProgress(int progress) {
                                                // Downloads can outlive the binding. If the holder
                                                // has since been recycled to another position,
                                                // getAdapterPosition differs from the captured
                                                // position and the progress update is dropped, so it
                                                // does not show on the wrong card.
                                                if (acSkinViewHolder.getAdapterPosition() == position) {
                                                    acSkinViewHolder.progressBar.setProgress(progress);
                                                }
                                            }
                                        }, new IDownloadListResult() {
                                            @Override
                                            public void onDownLoadOver() {
                                                iSkinAcControl.applyCurrentSkin(skinWidgetSettingInfo.getSkins());
                                            }
                                        });
                            }
                        }
                    });
                }
                // Same text size mapping as for the default card; only the title is resized.
                switch (TextSizeManager.textSizeType) {
                    case MIDDLE:
                        TextSizeUtils.setTextSize_18(acSkinViewHolder.tvTitle);
                        break;
                    case LARGE:
                        TextSizeUtils.setTextSize_20(acSkinViewHolder.tvTitle);
                        break;
                    case MAX:
                        TextSizeUtils.setTextSize_22(acSkinViewHolder.tvTitle);
                        break;
                }
            }
        }
    }

    /**
     * Opens the help page with the localized title and the plugin URL from Utils, then logs the
     * help event with a fixed position value.
     */
    private void toGuide() {
        String name = MyApplication.getContextObject().getResources().getString(R.string.set_desktop_weather);
        UseHelpActivity.openHelpPage(MyApplication.getContextObject(), name, Utils.getAddPluginUrl(), true);
        UmengUtils.onEvent(MyApplication.getContextObject(),
                "Me_DesktopSkin_Help",
                "Position",
                "应用_帮助");
    }

    /**
     * Adds one to the list size for the trailing placeholder card. A null list yields 0, so
     * getItemViewType, which reads the list without a null check, is never called in that case.
     */
    @Override
    public int getItemCount() {
        return skinWidgetSettingInfoList == null ? 0 : skinWidgetSettingInfoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder check comes first, so with a one-entry list position 1 is the
        // placeholder rather than the calendar skin, and with an empty list position 0 is the
        // placeholder.
        if (position == skinWidgetSettingInfoList.size())
            return CONTINUE_TYPE;
        // The calendar skin always occupies position 1 whenever the list has at least two entries.
        if (1 == position) {
            return CALENDAR_TYPE;
        }
        // For example, with four entries the types are 0 default, 1 calendar, 2 and 3 custom, and
        // 4 placeholder.
        return position == 0 ? DEFAULT_TYPE : CUSTOM_SKIN_TYPE;

    }


    /**
     * Holder for custom skins; unlike the default holder it also keeps the progress bar that
     * status 3 and 4 reset and that downloads update.
     */
    static class AcSkinViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAcSkin;
        private TextView tvTitle;
        private RelativeLayout rl_bt;
        private ProgressBar progressBar;
        private TextView tv_tag;
        private LinearLayout ll_out;

        public AcSkinViewHolder(View view) {
            super(view);
            ivAcSkin = (ImageView) view.findViewById(R.id.iv_acskin);
            tvTitle = (TextView) view.findViewById(R.id.tv_title_acskin);
            rl_bt = (RelativeLayout) view.findViewById(R.id.rl_bt_acskin);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_acskin);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag_acskin);
            ll_out = (LinearLayout) view.findViewById(R.id.ll_out_item_acSkin);
            // The read mode background and the pressed text color are applied once here when the
            // view is created, not on each bind.
            ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND_2dp_CORNER, ll_out);
            tvTitle.setTextColor(MyApplication.getApplication().getResources().getColorStateList(ReadModeResource.READ_MODE_TEXT_COLOR_PRESS));
        }
    }

    /**
     * Shared by the default and calendar types. It does not look up the progress bar, because
     * neither of those types downloads anything.
     */
    static class AcDefaultViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAcSkin;
        private TextView tvTitle;
        private RelativeLayout rl_bt;
        private TextView tv_tag;
        private LinearLayout ll_out;
        /**
         * Either DEFAULT_TYPE or CALENDAR_TYPE, set right after construction in
         * onCreateViewHolder; binding and click routing both read it.
         */
        private int skinType;

        /**
         * Uses a different read mode background resource from AcSkinViewHolder, even though both
         * inflate the same layout.
         */
        public AcDefaultViewHolder(View view) {
            super(view);
            ivAcSkin = (ImageView) view.findViewById(R.id.iv_acskin);
            tvTitle = (TextView) view.findViewById(R.id.tv_title_acskin);
            rl_bt = (RelativeLayout) view.findViewById(R.id.rl_bt_acskin);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag_acskin);
            ll_out = (LinearLayout) view.findViewById(R.id.ll_out_item_acSkin);
            ReadModeUtils.setBackgroundResource(ReadModeResource.BACKGROUND_CORNER_8_PRESS, ll_out);
            tvTitle.setTextColor(MyApplication.getContextObject().getResources().getColorStateList(ReadModeResource.READ_MODE_TEXT_COLOR_PRESS));
        }

        public int getSkinType() {
            return skinType;
        }

        public void setSkinType(int skinType) {
            this.skinType = skinType;
        }
    }

    /**
     * Holder for the trailing placeholder card, whose views come from its own layout; its text and
     * sizes are set in onBindViewHolder.
     */
    static class ContinueViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout constraintLayout;
        private View llItem;
        private TextView tvNoImageText;
        private TextView tvTitleAcskin;

        public ContinueViewHolder(View view) {
            super(view);
            constraintLayout = view.findViewById(R.id.constraint_layout);
            llItem = view.findViewById(R.id.ll_item);
            tvNoImageText = view.findViewById(R.id.no_image_text);
            tvTitleAcskin = view.findViewById(R.id.tv_title_acskin);
            ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND_2dp_CORNER, llItem);
            View rlBg = view.findViewById(R.id.rl_bt_acskin);
            // The button area is hidden once, when the holder is created, on devices that support
            // pinning widgets, in the same way the skin cards hide theirs on each bind.
            if (SkinUtils.isSupportPinWidget()) {
                rlBg.setVisibility(View.GONE);
            }
        }
    }
}
