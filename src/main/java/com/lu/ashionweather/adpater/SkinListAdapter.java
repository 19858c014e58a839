/*
 * Backs a RecyclerView of desktop widget skins. Each card previews a skin and has one button that
 * may pass through a VIP check, download the skin if needed, and then pin a new home-screen widget
 * or re-skin an existing one. The adapter keeps a size-to-skin map and a set of sizes already on
 * the desktop. Both are rebuilt from SkinUtils and preference flags whenever a status-change event
 * arrives, and card labels and clicks read them. An empty input list switches to four built-in
 * cards rendered from the real widget layouts. Clicks, download success and reward-ad callbacks
 * lead to applySkin or createOrUpdateWidget, which picks updateWidget or createWidget from that
 * shared state.
 */
package com.lu.ashionweather.adpater;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.dialog.NetControllDialog;
import com.lu.ashionweather.utils.AppWidgetUtils;
import com.lu.ashionweather.utils.FastClickUtil;
import app.weather.ui.NotificationUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.IDownloadResult;
import com.lu.ashionweather.widgetskin.SkinUtils;
import com.lu.ashionweather.widgetskin.bean.SkinDownloadInfo;
import com.lu.ashionweather.widgetskin.bean.SkinSpInfo;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.autoupdate.utils.UpdateUtils;
import app.util.NetworkUtils;
import com.lu.figerflyads.admanager.AdLoader;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.listener.RewardAdListener;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.view.ToastShow;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;
import com.lu.utils.SystemConfigure;
import com.lu.utils.Toast;
import com.lu.weather.receiver.AppWidgetProviderCalendar;
import com.lu.weather.receiver.AppWidgetProvider_4x1;
import com.lu.weather.receiver.AppWidgetProvider_4x2;
import com.lu.weather.receiver.AppWidgetProvider_5x1;
import com.lu.weather.receiver.AppWidgetProvider_5x2;
import com.lu.weather.receiver.SkinApplyBroadReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 皮肤列表适配器
 */
public class SkinListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 桌面皮肤改变
     */
    public static final String SKIN_WIDGET_CHANGE = "SKIN_WIDGET_CHANGE";

    /**
     * 桌面皮肤状态改变
     */
    public static final String SKIN_WIDGET_STATUS_CHANGE = "SKIN_WIDGET_STATUS_CHANGE";

    /**
     * The adapter's own copy of the items. In default mode it holds exactly four placeholder
     * entries with lid DEFAULT_ID, one per size. Adapter positions index straight into it during
     * binding and click handling.
     */
    private final List<SkinDownloadInfo> skinDownloadInfoList;

    /**
     * Sizes that count as present on the desktop, either through a saved in-use skin or a
     * preference flag. createOrUpdateWidget uses membership here to choose updating an existing
     * widget over pinning a new one.
     */
    private final HashSet<EWidgetSize> inUsedWidgetSizeSet;

    /**
     * Maps each widget size to the skin id shown on the desktop. The value is Integer.MIN_VALUE
     * when nothing is there and DEFAULT_ID when only the preference flag marks the built-in skin.
     * showedOnDesktop reads it to grey out the matching card.
     */
    private final HashMap<EWidgetSize, Integer> inUsedSkinMap;

    private final BaseActivity activity;

    /**
     * Created on the first failed network check and reused afterwards, so repeated taps show the
     * same dialog instance.
     */
    private NetControllDialog netControllDialog;

    /**
     * Same value as the Integer.MIN_VALUE sentinel that resolveSkinSpInfoInUsed writes for a size
     * with nothing on the desktop.
     */
    public static final int NONE_DATA = Integer.MIN_VALUE;
    /**
     * Skin id of the four built-in placeholder items. applySkin, showedOnDesktop and updateWidget
     * each test for this value to take the built-in path instead of the download path.
     */
    public static final int DEFAULT_ID = -1;

    /**
     * 空列表显示默认皮肤的 类型
     */
    public static final int DEFAULT_VIEW_4x1_TYPE = 1;
    /**
     * In default mode, getItemViewType maps positions 0 to 3 onto these types in the order 4x2,
     * 4x1, 5x2, 5x1, the same order in which the constructor adds the placeholders.
     */
    public static final int DEFAULT_VIEW_4x2_TYPE = 2;
    public static final int DEFAULT_VIEW_5x1_TYPE = 3;
    public static final int DEFAULT_VIEW_5x2_TYPE = 4;
    /**
     * Type of every card when real skin data was supplied. bindTo skips the preview-layout branch
     * for it because useDefaultData is false then.
     */
    public static final int CUSTOM_VIEW_TYPE = 5;

    //判断是否是空列表
    private boolean useDefaultData = false;

    /**
     * 处理下载失败 再次下载跳过会员验证
     */
    private int downLoadFailedLid;

    /**
     * Never keeps the caller's list. Null or empty input is replaced by four placeholders and sets
     * useDefaultData; otherwise the entries are copied into a new ArrayList, so the sort below
     * cannot reorder the caller's list.
     */
    public SkinListAdapter(List<SkinDownloadInfo> skinDownloadInfoList, BaseActivity activity) {
        this.activity = activity;
        this.inUsedWidgetSizeSet = new HashSet<>();
        this.inUsedSkinMap = new HashMap<>();
        this.skinDownloadInfoList = new ArrayList<>();
        if (skinDownloadInfoList == null || skinDownloadInfoList.isEmpty()) {

            this.skinDownloadInfoList.add(new SkinDownloadInfo(DEFAULT_ID, EWidgetSize.ST_4x2));
            this.skinDownloadInfoList.add(new SkinDownloadInfo(DEFAULT_ID, EWidgetSize.ST_4x1));
            this.skinDownloadInfoList.add(new SkinDownloadInfo(DEFAULT_ID, EWidgetSize.ST_5x2));
            this.skinDownloadInfoList.add(new SkinDownloadInfo(DEFAULT_ID, EWidgetSize.ST_5x1));
            useDefaultData = true;
        } else {
            this.skinDownloadInfoList.addAll(skinDownloadInfoList);
        }
        // List.sort needs API 24, so on older devices the items keep their given order. The
        // comparator reads characters 0 and 2 of getSkinType, so every type string must be at
        // least three characters long.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.skinDownloadInfoList.sort((o1, o2) -> {
                char[] chars1 = o1.getSkinType().toCharArray();
                char[] chars2 = o2.getSkinType().toCharArray();
                // Sorts by first character ascending, then by third character descending. With
                // types "4_1", "5_2", "4_2", index 0 ties the two 4s and '2' beats '1', giving
                // 4_2, 4_1, 5_2.
                if (chars1[0] != chars2[0]) {
                    return Character.compare(chars1[0], chars2[0]);
                }
                return Character.compare(chars2[2], chars1[2]);
            });
        }
        // Fills the desktop state before the first bind, so labels are already correct on the
        // first layout pass.
        resolveSkinSpInfoInUsed();
        // The observer is bound to the activity's lifecycle. Each status-change post reruns the
        // expiry check, rebuilds the desktop state and rebinds every card.
        LiveEventBus.get(SKIN_WIDGET_STATUS_CHANGE, String.class).observe(activity, s -> refresh());
    }

    /**
     * 刷新并且重新计算
     */
    private void refresh() {
        // Runs before resolveSkinSpInfoInUsed, so the rebuild reads SkinUtils state as it stands
        // after the expiry check.
        SkinUtils.checkSkinIsExpires();
        this.resolveSkinSpInfoInUsed();
        // A full rebind is used because the label of any card may depend on the rebuilt map, not
        // only the card that changed.
        this.notifyDataSetChanged();
    }

    /**
     * 解析已经使用中皮肤信息
     */
    private void resolveSkinSpInfoInUsed() {
        // The set is cleared, but the map is reset key by key to the Integer.MIN_VALUE sentinel
        // for the four sizes. As a result, every later get on these keys returns a non-null value
        // that can be unboxed.
        this.inUsedWidgetSizeSet.clear();
        this.inUsedSkinMap.put(EWidgetSize.ST_4x1, Integer.MIN_VALUE);
        this.inUsedSkinMap.put(EWidgetSize.ST_4x2, Integer.MIN_VALUE);
        this.inUsedSkinMap.put(EWidgetSize.ST_5x1, Integer.MIN_VALUE);
        this.inUsedSkinMap.put(EWidgetSize.ST_5x2, Integer.MIN_VALUE);
        // Saved in-use skins take priority. A size recorded here holds a real skin id, so the
        // preference checks below leave it alone because its value is no longer the sentinel.
        for (SkinSpInfo skinSpInfo : SkinUtils.getSkinSpInfoInUsed()) {
            inUsedWidgetSizeSet.add(skinSpInfo.geteWidgetSize());
            inUsedSkinMap.put(skinSpInfo.geteWidgetSize(), skinSpInfo.getSkinId());
        }
        // A true preference flag with no saved skin for that size marks the widget as shown with
        // the built-in skin, so the size gets DEFAULT_ID. Example: widget_4x2 true and no saved
        // 4x2 skin give ST_4x2 -> -1, and the 4x2 placeholder card then shows as added. The same
        // check repeats for the other three sizes.
        if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), "widget_4x1", false)
                && this.inUsedSkinMap.get(EWidgetSize.ST_4x1) == Integer.MIN_VALUE) {
            this.inUsedSkinMap.put(EWidgetSize.ST_4x1, DEFAULT_ID);
            inUsedWidgetSizeSet.add(EWidgetSize.ST_4x1);

        }
        if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), "widget_4x2", false)
                && this.inUsedSkinMap.get(EWidgetSize.ST_4x2) == Integer.MIN_VALUE) {
            this.inUsedSkinMap.put(EWidgetSize.ST_4x2, DEFAULT_ID);
            inUsedWidgetSizeSet.add(EWidgetSize.ST_4x2);
        }
        if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), "widget_5x1", false)
                && this.inUsedSkinMap.get(EWidgetSize.ST_5x1) == Integer.MIN_VALUE) {
            this.inUsedSkinMap.put(EWidgetSize.ST_5x1, DEFAULT_ID);
            inUsedWidgetSizeSet.add(EWidgetSize.ST_5x1);
        }
        if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), "widget_5x2", false)
                && this.inUsedSkinMap.get(EWidgetSize.ST_5x2) == Integer.MIN_VALUE) {
            this.inUsedSkinMap.put(EWidgetSize.ST_5x2, DEFAULT_ID);
            inUsedWidgetSizeSet.add(EWidgetSize.ST_5x2);
        }
    }

    /**
     * 判断当前皮肤是否已经存在
     */
    public boolean showedOnDesktop(int skinId, EWidgetSize size) {
        // True only when the size has a recorded skin and it equals skinId; the null and sentinel
        // checks rule out sizes with nothing on the desktop. Example: with ST_4x1 -> 12, (12,
        // ST_4x1) gives true, while (13, ST_4x1) and (12, ST_4x2) give false.
        final Integer v = this.inUsedSkinMap.get(size);
        return v != null && v != Integer.MIN_VALUE && (v == skinId);
    }

    /**
     * The click listener is attached once per holder and looks up the adapter position at click
     * time, so a recycled holder always acts on the item it is currently bound to.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skin, parent, false);
        SkinViewHolder skinViewHolder = new SkinViewHolder(view, viewType);
        skinViewHolder.tv_tag.setOnClickListener(new TagOnClickListener(skinViewHolder));
        return skinViewHolder;
    }

    /**
     * Each placeholder card gets its own type, so holders are never shared across sizes. bindTo
     * relies on the holder's fixed viewType to pick which preview layout to inflate.
     */
    @Override
    public int getItemViewType(int position) {
        if (useDefaultData) {
            if (position == 0) return DEFAULT_VIEW_4x2_TYPE;
            else if (position == 1) return DEFAULT_VIEW_4x1_TYPE;
            else if (position == 2) return DEFAULT_VIEW_5x2_TYPE;
            else if (position == 3) return DEFAULT_VIEW_5x1_TYPE;
        }
        return CUSTOM_VIEW_TYPE;
    }

    /**
     * The cast holds because onCreateViewHolder creates nothing but SkinViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SkinDownloadInfo info = skinDownloadInfoList.get(position);
        ((SkinViewHolder) holder).bindTo(info);
    }

    @Override
    public int getItemCount() {
        return skinDownloadInfoList.size();
    }

    /**
     * Returns true when either connectivity check fails, after showing the dialog, which tells the
     * caller to stop. Returns false only when both checks pass.
     */
    private boolean checkNetwork() {
        if (NetworkUtils.isNetworkConnected(activity) && NetworkUtils.isNetworkAvailable(activity)) {
            return false;
        } else {
            if (netControllDialog == null) {
                netControllDialog = new NetControllDialog(activity);
            }
            netControllDialog.show();
            return true;
        }
    }

    /**
     * 应用皮肤
     */
    private void applySkin(SkinDownloadInfo skinDownloadInfo, SkinViewHolder skinViewHolder) {
        // A lid of -1 (DEFAULT_ID) is the built-in skin. It needs no file, so it goes straight to
        // pinning or updating the widget.
        if (skinDownloadInfo.getLid() == -1)//默认皮肤
        {
            createOrUpdateWidget(skinDownloadInfo.geteWidgetSize(), skinDownloadInfo.getLid());
        } else {
            // Only statuses 0 and 2 need the network, so only those branches run checkNetwork
            // first. Status 1 applies at once, and any other value does nothing.
            final int status = skinDownloadInfo.getStatus();
            switch (status) {
                case 0://未下载
                    if (checkNetwork()) return;
                    this.downloadSkin(skinDownloadInfo, skinViewHolder);
                    break;
                case 1://已下载
                    this.createOrUpdateWidget(skinDownloadInfo.geteWidgetSize(), skinDownloadInfo.getLid());
                    break;
                // Status 2 downloads nothing here. It records the skin title under SP_SKIN_UPDATE
                // and then starts the app update check.
                case 2://需要更新
                    if (checkNetwork()) return;
                    SharedPreferenceUtils.saveString(activity, "SP_SKIN_UPDATE", skinDownloadInfo.getTitle());
                    UpdateUtils.checkUpdate(activity, StartActivity.class.getName(), activity.getResources().getString(R.string.type_ashion_weather), R.drawable.weather_logo, true, true);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 下载并且更新当前widget
     */
    private void downloadSkin(SkinDownloadInfo skinDownloadInfo, SkinViewHolder skinViewHolder) {
        // Shows the downloading label before the asynchronous download starts.
        // SkinDownloadListener then drives the label and progress bar of this same holder.
        skinViewHolder.tv_tag.setText(activity.getResources().getString(R.string.is_downloading));
        SkinUtils.updateWidgets();
        // The listener captures both the item and the holder. If the holder is rebound during the
        // download, its callbacks still write into that holder's views.
        SkinUtils.downloadSkin(skinDownloadInfo.getLid(), skinDownloadInfo.getFileUrl(), skinDownloadInfo.geteWidgetSize(), skinDownloadInfo.getImgUrl(), skinDownloadInfo.getSkinGroupName(), new SkinDownloadListener(skinDownloadInfo, skinViewHolder));
    }

    /**
     * 添加或者更新widget
     */
    private void createOrUpdateWidget(EWidgetSize size, int skinId) {
        // The change event is posted before either branch, so observers hear about it even when
        // createWidget returns early or swallows an error.
        LiveEventBus.get(SKIN_WIDGET_CHANGE).post("");
        // Membership in inUsedWidgetSizeSet decides the branch: an existing desktop widget of this
        // size is re-skinned in place; otherwise the launcher is asked to pin a new one.
        if (this.inUsedWidgetSizeSet.contains(size)) {//在桌面存在应该是更新
            updateWidget(size, skinId);
        } else {//在桌面不存在应该是添加
            createWidget(size, skinId, activity);
        }
    }

    /**
     * 下载时候显示的内容
     */
    class SkinDownloadListener implements IDownloadResult {

        /**
         * Its status is set to 1 on success, so a later click on the same item takes the
         * already-downloaded branch in applySkin.
         */
        private final SkinDownloadInfo skinDownloadInfo;

        private final SkinViewHolder skinViewHolder;

        /**
         * Built once, e.g. skin type "4_2" becomes "(4x2)", and appended to the retry label when
         * the download fails.
         */
        private final String sizeStr;

        public SkinDownloadListener(SkinDownloadInfo skinDownloadInfo, SkinViewHolder skinViewHolder) {
            this.skinDownloadInfo = skinDownloadInfo;
            this.skinViewHolder = skinViewHolder;
            this.sizeStr = "(" + skinDownloadInfo.getSkinType().replace('_', 'x') + ")";
        }

        /**
         * Resets the bar to 0 before createOrUpdateWidget pins or updates the widget. The label
         * keeps the text onProgress last set until the card is next bound.
         */
        @Override
        public void onSuccess() {
            //下载完成后
            //1、更新下载状态
            skinDownloadInfo.setStatus(1);
            skinViewHolder.progressBar.setProgress(0);
            //2、刷新widget
            createOrUpdateWidget(skinDownloadInfo.geteWidgetSize(), skinDownloadInfo.getLid());
        }

        /**
         * Stores this lid in downLoadFailedLid, so bindTo and the click handler skip the VIP check
         * for it and a retry goes straight back to applySkin. Only the most recent failure is
         * remembered, since the field holds a single id.
         */
        @Override
        public void onFailed() {
            ToastShow.showToast(activity, activity.getResources().getString(R.string.download_file_re_load), 1);
            skinViewHolder.tv_tag.setText(String.format("%s%s", activity.getResources().getString(R.string.re_load), sizeStr));
            skinViewHolder.progressBar.setProgress(0);
            downLoadFailedLid = skinDownloadInfo.getLid();
        }

        /**
         * Each progress callback rewrites the label as well as the bar, replacing the downloading
         * text that downloadSkin set.
         */
        @Override
        public void onProgress(int progress) {
            skinViewHolder.tv_tag.setText(activity.getResources().getString(R.string.adding_to_desktop));
            skinViewHolder.progressBar.setProgress(progress);
        }
    }

    /**
     * item 的view holder
     */
    class SkinViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_skin;

        private final RelativeLayout rlBtSkin;

        private final ProgressBar progressBar;

        private final TextView tv_tag;

        /**
         * Preview sizes in pixels, fixed when the holder is built. Width is 284 dp; height is 66
         * dp for one-row and 153 dp for two-row previews, as used by addDefaultView.
         */
        private final int width = DeviceUtil.dip2px(activity, 284);
        private final int height1 = DeviceUtil.dip2px(activity, 66);
        private final int height2 = DeviceUtil.dip2px(activity, 153);

        /**
         * Receives the inflated widget preview in default mode. It is cleared on every bind, so
         * previews do not pile up when a holder is rebound.
         */
        private LinearLayout default_layout;

        /**
         * Fixed at creation from getItemViewType; bindTo later uses it to choose the preview key.
         */
        private int viewType;

        public SkinViewHolder(View itemView, int viewType) {
            super(itemView);

            // Adds 32 dp of space above every card. Because it is set in code, it replaces any
            // padding defined in item_skin.
            itemView.setPadding(0, DeviceUtil.dip2px(32), 0, 0);
            this.iv_skin = itemView.findViewById(R.id.iv_skin);
            this.rlBtSkin = itemView.findViewById(R.id.rl_bt_skin);
            this.progressBar = itemView.findViewById(R.id.progress_skin);
            this.tv_tag = itemView.findViewById(R.id.tv_tag_skin);
            this.default_layout = itemView.findViewById(R.id.default_layout);
            this.viewType = viewType;
        }

        /**
         * 传递数据
         */
        public void bindTo(SkinDownloadInfo skinDownloadInfo) {
            // Sizes the preview image by row count. 4x1 and 5x1 get 308x67 dp and 4x2 and 5x2 get
            // 308x163 dp, each with its own placeholder drawable. ST_5X4 and any other value keep
            // the layout's size and load no image.
            switch (skinDownloadInfo.geteWidgetSize()) {
                case ST_4x1:
                case ST_5x1:
                    this.iv_skin.getLayoutParams().width = DeviceUtil.dip2px(activity, 308);
                    this.iv_skin.getLayoutParams().height = DeviceUtil.dip2px(activity, 67);
                    LoadeImageProxy.obtain().loadImage(skinDownloadInfo.getImgUrl(), this.iv_skin, R.drawable.skin_place_holder_4x1, R.drawable.skin_place_holder_4x1);
                    break;
                case ST_4x2:
                case ST_5x2:
                    this.iv_skin.getLayoutParams().width = DeviceUtil.dip2px(activity, 308);
                    this.iv_skin.getLayoutParams().height = DeviceUtil.dip2px(activity, 163);
                    LoadeImageProxy.obtain().loadImage(skinDownloadInfo.getImgUrl(), this.iv_skin, R.drawable.skin_place_holder_4x2, R.drawable.skin_place_holder_4x2);
                    break;
                case ST_5X4:
                default:
                    break;

            }
            // The size suffix, e.g. "5_1" becoming "(5x1)", is appended to every button label
            // below.
            final String skinType = skinDownloadInfo.getSkinType();
            final String sizeStr = "(" + skinType.replace('_', 'x') + ")";

            // Resets to the blue selector first, so a rebound holder does not keep the grey or
            // solid background of its previous item. The branches below may then override it.
            rlBtSkin.setBackground(ContextCompat.getDrawable(activity, R.drawable.widget_button_blue_selector));
            //显示会员标签
            boolean isButtonFullBackground = false;
            // Uses the same condition as the click handler. The VIP label appears only when
            // AssociatorManager shows it, the user is not a valid VIP, real skin data is listed,
            // and this lid is not the one whose download last failed.
            if (AssociatorManager.getInstance().isShow() && !UserInfo.IS_VALID_VIP() && !useDefaultData && downLoadFailedLid != skinDownloadInfo.getLid()) {
                tv_tag.setText(activity.getResources().getString(R.string.vip_add_desktop) + sizeStr);
                // Flags the solid full-width button, so that only the MAX text size enlarges it.
                isButtonFullBackground = true;
                rlBtSkin.setBackground(ContextCompat.getDrawable(activity, R.drawable.widget_button_blue));
            } else {
                //不显示会员标签
                if (showedOnDesktop(skinDownloadInfo.getLid(), skinDownloadInfo.geteWidgetSize())) {//已经添加皮肤
                    // A grey background with the added label marks a skin already shown on the
                    // desktop for this size. A click on it is ignored.
                    rlBtSkin.setBackground(ContextCompat.getDrawable(activity, R.drawable.widget_button_gray));
                    tv_tag.setText(activity.getResources().getString(R.string.added) + sizeStr);
                } else {
                    rlBtSkin.setBackground(ContextCompat.getDrawable(activity, R.drawable.widget_button_blue_selector));
                    tv_tag.setText(activity.getResources().getString(R.string.add_to_desktop) + sizeStr);
                }
            }
            // Text size follows the global TextSizeManager setting, and only MAX can enlarge the
            // button. Example: MAX with the VIP label gives 18 sp text and a 267x52 dp button;
            // every other case keeps 208x44 dp.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    tv_tag.setTextSize(14);
                    setRlBtSkinLayoutParams(false);
                    break;
                case LARGE:
                    tv_tag.setTextSize(16);
                    setRlBtSkinLayoutParams(false);
                    break;
                case MAX:
                    tv_tag.setTextSize(18);
                    setRlBtSkinLayoutParams(isButtonFullBackground);
                    break;
            }

            // Placeholder cards replace the image with a live preview built from the real widget
            // layouts.
            if (useDefaultData) {
                //去掉图片的显示
                iv_skin.setVisibility(View.GONE);

                // Cleared before adding, so rebinding the same holder does not stack a second
                // preview.
                default_layout.removeAllViews();
                // The holder's viewType, not the item, selects the key. CUSTOM_VIEW_TYPE cannot
                // reach this point, because default mode gives each of its four positions a
                // default type.
                switch (viewType) {
                    case DEFAULT_VIEW_4x1_TYPE:
                        addDefaultView(default_layout, "KEY_41");
                        break;
                    case DEFAULT_VIEW_4x2_TYPE:
                        addDefaultView(default_layout, "KEY_42");
                        break;
                    case DEFAULT_VIEW_5x1_TYPE:
                        addDefaultView(default_layout, "KEY_51");
                        break;
                    case DEFAULT_VIEW_5x2_TYPE:
                        addDefaultView(default_layout, "KEY_52");
                        break;
                }
            }
        }

        /**
         * 如果带有会员的显示 图标是两行
         *
         * @param isBg 是否使用大尺寸按钮
         */
        private void setRlBtSkinLayoutParams(boolean isBg) {
            // The cast requires rl_bt_skin's parent to be a LinearLayout. The params object is
            // edited and then set again, so the view lays out with the new size.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlBtSkin.getLayoutParams();
            if (isBg) {
                params.height = DeviceUtil.dip2px(activity, 52);
                params.width = DeviceUtil.dip2px(activity, 267);
            } else {
                params.height = DeviceUtil.dip2px(activity, 44);
                params.width = DeviceUtil.dip2px(activity, 208);
            }
            rlBtSkin.setLayoutParams(params);
        }

        /**
         * 添加默认视图
         */
        private void addDefaultView(ViewGroup layout, String key) {
            // Each key picks the matching widget layout and a preview size. One-row keys use width
            // x height1 and two-row keys width x height2; e.g. KEY_52 gives 284x153 dp.
            int resourceId = 0;
            LinearLayout.LayoutParams params = null;
            if ("KEY_41".equals(key)) {
                resourceId = R.layout.appwidget_zhcn_new_4x1;
                params = new LinearLayout.LayoutParams(width, height1);
            } else if ("KEY_42".equals(key)) {
                resourceId = R.layout.appwidget_zhcn_new_4x2;
                params = new LinearLayout.LayoutParams(width, height2);
            } else if ("KEY_51".equals(key)) {
                resourceId = R.layout.appwidget_zhcn_new_5x1;
                params = new LinearLayout.LayoutParams(width, height1);
            } else if ("KEY_52".equals(key)) {
                resourceId = R.layout.appwidget_zhcn_new_5x2;
                params = new LinearLayout.LayoutParams(width, height2);
            }
            // Any failure is swallowed before addView runs, so the card simply shows no preview.
            // This includes an unknown key, which leaves resourceId at 0 and params null.
            try {
                // Inflated without a parent, so the root's own layout attributes are ignored and
                // the params passed to addView below decide its size.
                View view = LayoutInflater.from(activity).inflate(resourceId, null);
                // Order matters: sizes and sample text come first, and then the colour pass loads
                // this key's saved style and overrides the background that setDefaultValue set.
                setViewStyle(view, key, activity);
                setDefaultValue(view, key);

                // Loads the saved widget style for this key into the holder fields, which the two
                // calls below then apply to the preview.
                getDefaultColor(MyApplication.getContextObject(), key);
                changeBgColor(view, bgColor, bgProgress);
                changeTextColor(view, textColor, alphaTextColor, backSrcId, horinResultId, arrowResultId, refreshResourceId, locationResultId);

                // Leaves a 25 dp gap above each preview inside default_layout.
                params.topMargin = DeviceUtil.dip2px(25);
                layout.addView(view, params);
            } catch (Exception e) {

            }
        }

        /**
         * 设置不同尺寸的样式
         */
        private void setViewStyle(View contentView, String key, Context context) {
            // A null view or an unknown key changes nothing.
            if (contentView == null) return;
            if ("KEY_41".equals(key)) {
                setWidget4X1Style(contentView, context);
            } else if ("KEY_42".equals(key)) {
                setWidget4X2Style(contentView, context);
            } else if ("KEY_51".equals(key)) {
                setWidget5X1Style(contentView, context);
            } else if ("KEY_52".equals(key)) {
                setWidget5X2Style(contentView, context);
            }
        }

        /**
         * 设置4x1的大小
         */
        private void setWidget4X1Style(View contentView, Context context) {
            // Shrinks the 4x1 layout to fit the 66 dp preview: clock and temperature text at 29 dp
            // in 40 dp rows, secondary text at 9 to 10 dp. Each view is touched only if present,
            // but its params are cast to RelativeLayout's; a view under another parent type throws
            // into addDefaultView's catch.
            View tv_time = contentView.findViewById(R.id.tv_time);
            if (tv_time != null) {
                if (tv_time instanceof TextView) {
                    ((TextView) tv_time).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_time.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 40);
                tv_time.setLayoutParams(layoutParams);
            }

            View tv_pm_am = contentView.findViewById(R.id.tv_pm_am);
            if (tv_pm_am != null) {
                if (tv_pm_am instanceof TextView) {
                    ((TextView) tv_pm_am).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                }
            }

            View ll_city = contentView.findViewById(R.id.ll_city);
            if (ll_city != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_city.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 17);
                ll_city.setLayoutParams(layoutParams);
            }

            TextView tv_currentcity = contentView.findViewById(R.id.tv_currentcity);
            if (tv_currentcity != null) {
                tv_currentcity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }

            View iv_current_pic = contentView.findViewById(R.id.iv_current_pic);
            if (iv_current_pic != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_current_pic.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 40);
                layoutParams.width = DeviceUtil.dip2px(context, 40);
                iv_current_pic.setLayoutParams(layoutParams);
            }

            TextView tv_currenttem = contentView.findViewById(R.id.tv_currenttem);
            if (tv_currenttem != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_currenttem.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 40);
                tv_currenttem.setLayoutParams(layoutParams);
                tv_currenttem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
            }

            TextView tv_tmp = contentView.findViewById(R.id.tv_tmp);
            if (tv_tmp != null) {
                tv_tmp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }


            TextView tv_currentweather = contentView.findViewById(R.id.tv_currentweather);
            if (tv_currentweather != null) {
                // Only the top margin changes, and the params are edited in place without
                // setLayoutParams. Because the preview is not yet attached, the margin still
                // applies at its first layout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_currentweather.getLayoutParams();
                layoutParams.topMargin = DeviceUtil.dip2px(context, 20);
                tv_currentweather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }

            TextView tv_check_weather = contentView.findViewById(R.id.tv_check_weather);
            if (tv_check_weather != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_check_weather.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 17);
                tv_check_weather.setLayoutParams(layoutParams);
                tv_check_weather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }

        }

        /**
         * 设置4x2的大小
         */
        private void setWidget4X2Style(View contentView, Context context) {

            // Fits the 4x2 layout into the 153 dp preview. The root is fixed at 132 dp with 8 dp
            // side padding, the clock row at 60 dp with 40 dp digits, and date, weather and AQI
            // text drop to 8 to 11 dp. ll_root's params are cast to FrameLayout's, so its parent
            // must be a FrameLayout.
            View ll_root = contentView.findViewById(R.id.ll_root);
            if (ll_root != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_root.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 132);
                ll_root.setLayoutParams(layoutParams);
                ll_root.setPadding(DeviceUtil.dip2px(context, 8), 0, DeviceUtil.dip2px(context, 8), 0);
            }

            TextView tv_currentcity = contentView.findViewById(R.id.tv_currentcity);
            if (tv_currentcity != null) {
                tv_currentcity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }


            View ll_time = contentView.findViewById(R.id.ll_time);
            if (ll_time != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_time.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 60);
                ll_time.setLayoutParams(layoutParams);
            }
            View tv_time = contentView.findViewById(R.id.tv_time);
            if (tv_time != null) {
                if (tv_time instanceof TextView) {
                    ((TextView) tv_time).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
                }
            }
            View tv_pm_am = contentView.findViewById(R.id.tv_pm_am);
            if (tv_pm_am != null) {
                if (tv_pm_am instanceof TextView) {
                    ((TextView) tv_pm_am).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                }
            }

            View tv_lappwidget_solar_calendar = contentView.findViewById(R.id.tv_lappwidget_solar_calendar);//公历
            if (tv_lappwidget_solar_calendar != null) {
                if (tv_lappwidget_solar_calendar instanceof TextView) {
                    ((TextView) tv_lappwidget_solar_calendar).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                }
            }
            View tv_lappwidget_week = contentView.findViewById(R.id.tv_lappwidget_week);//周
            if (tv_lappwidget_week != null) {
                if (tv_lappwidget_week instanceof TextView) {
                    ((TextView) tv_lappwidget_week).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                }
            }
            TextView tv_lappwidget_lunar_calendar = contentView.findViewById(R.id.tv_lappwidget_lunar_calendar);//农历
            if (tv_lappwidget_lunar_calendar != null) {
                tv_lappwidget_lunar_calendar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }

            TextView tv_check_weather = contentView.findViewById(R.id.tv_check_weather);
            if (tv_check_weather != null) {
                tv_check_weather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_check_weather.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 28);
                tv_check_weather.setLayoutParams(layoutParams);
            }


            View iv_current_weather_icon = contentView.findViewById(R.id.iv_current_weather_icon);
            if (iv_current_weather_icon != null) {

                // Sets the icon to 40x40 dp with a 7 dp bottom margin. setMargins also resets the
                // other three sides to 0.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_current_weather_icon.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 40);
                layoutParams.width = DeviceUtil.dip2px(context, 40);
                layoutParams.setMargins(0, 0, 0, DeviceUtil.dip2px(context, 7));

                iv_current_weather_icon.setLayoutParams(layoutParams);

            }

            TextView tv_currenttem = contentView.findViewById(R.id.tv_currenttem);
            if (tv_currenttem != null) {
                tv_currenttem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
            TextView tv_tem_range = contentView.findViewById(R.id.tv_tem_range);
            if (tv_tem_range != null) {
                tv_tem_range.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
            TextView tv_currentweather = contentView.findViewById(R.id.tv_currentweather);
            if (tv_currentweather != null) {
                tv_currentweather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }

            View ll_voice_temrange = contentView.findViewById(R.id.ll_voice_temrange);
            if (ll_voice_temrange != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_voice_temrange.getLayoutParams();
                // Only the bottom margin is zeroed; the row keeps its other layout rules.
                layoutParams.bottomMargin = 0;
                ll_voice_temrange.setLayoutParams(layoutParams);
            }

            View iv_voice = contentView.findViewById(R.id.iv_voice);
            if (iv_voice != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_voice.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 22);
                layoutParams.width = DeviceUtil.dip2px(context, 22);
                iv_voice.setLayoutParams(layoutParams);
            }

            // The AQI row becomes 15 dp tall, and its two texts below are set to 8 dp to fit it.
            View ll_aqi = contentView.findViewById(R.id.ll_aqi);
            if (ll_aqi != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_aqi.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 15);
                ll_aqi.setLayoutParams(layoutParams);
            }

            TextView tv_aqi_name = contentView.findViewById(R.id.tv_aqi_name);
            if (tv_aqi_name != null) {
                tv_aqi_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            }

            TextView tv_aqi_value = contentView.findViewById(R.id.tv_aqi_value);
            if (tv_aqi_value != null) {
                tv_aqi_value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            }
        }

        /**
         * 设置5x1的大小
         */
        private void setWidget5X1Style(View contentView, Context context) {


            // The five forecast columns follow one id pattern per index, so a single loop sets 10
            // dp day and range text and 24x24 dp icons for all of them. A missing column view is
            // skipped.
            int tv_week[] = {R.id.tv_week_1, R.id.tv_week_2, R.id.tv_week_3, R.id.tv_week_4, R.id.tv_week_5};
            int iv_img[] = {R.id.iv_img_1, R.id.iv_img_2, R.id.iv_img_3, R.id.iv_img_4, R.id.iv_img_5};
            int tv_tem_range[] = {R.id.tv_tem_range_1, R.id.tv_tem_range_2, R.id.tv_tem_range_3, R.id.tv_tem_range_4, R.id.tv_tem_range_5};

            for (int i = 0; i < 5; i++) {

                TextView tv_week_x = contentView.findViewById(tv_week[i]);
                if (tv_week_x != null) {
                    tv_week_x.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                }

                TextView tv_tem_range_x = contentView.findViewById(tv_tem_range[i]);
                if (tv_tem_range_x != null) {
                    tv_tem_range_x.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                }

                View iv_img_x = contentView.findViewById(iv_img[i]);
                if (iv_img_x != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img_x.getLayoutParams();
                    layoutParams.height = DeviceUtil.dip2px(context, 24);
                    layoutParams.width = DeviceUtil.dip2px(context, 24);

                    iv_img_x.setLayoutParams(layoutParams);
                }
            }


            TextView tv_check_weather = contentView.findViewById(R.id.tv_check_weather);
            if (tv_check_weather != null) {
                tv_check_weather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }


            View check_more_weather = contentView.findViewById(R.id.ll_check_more_weather);
            if (check_more_weather != null) {
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) check_more_weather.getLayoutParams();
                // Width becomes wrap_content, so this block takes only its content's width.
                layout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                check_more_weather.setLayoutParams(layout);
            }

            View ll_middle = contentView.findViewById(R.id.ll_middle);
            if (ll_middle != null) {
                RelativeLayout.LayoutParams rl_paramsMiddle = (RelativeLayout.LayoutParams) ll_middle.getLayoutParams();
                rl_paramsMiddle.height = DeviceUtil.dip2px(context, 24);
                ll_middle.setLayoutParams(rl_paramsMiddle);
            }

            View rl_into_weather = contentView.findViewById(R.id.rl_into_weather);
            if (rl_into_weather != null) {
                LinearLayout.LayoutParams linearlayout = (LinearLayout.LayoutParams) rl_into_weather.getLayoutParams();
                // Narrows this area to 30 dp; the arrow handled next gets a 7 dp left margin.
                linearlayout.width = (DeviceUtil.dip2px(context, 30));
                rl_into_weather.setLayoutParams(linearlayout);
            }

            View iv_arrow = contentView.findViewById(R.id.iv_arrow);
            if (iv_arrow != null) {
                RelativeLayout.LayoutParams linearlayout = (RelativeLayout.LayoutParams) iv_arrow.getLayoutParams();
                linearlayout.leftMargin = (DeviceUtil.dip2px(context, 7));
                iv_arrow.setLayoutParams(linearlayout);
            }
        }

        /**
         * 设置5x2的大小
         */
        private void setWidget5X2Style(View contentView, Context context) {

            // Uses the same 132 dp root as 4x2 but with 7 dp side padding. The 102 dp
            // current-weather block and the 30 dp bottom row set further down add up to the root's
            // 132 dp.
            View ll_root = contentView.findViewById(R.id.ll_root);
            if (ll_root != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_root.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 132);
                ll_root.setLayoutParams(layoutParams);
                ll_root.setPadding(DeviceUtil.dip2px(context, 7), 0, DeviceUtil.dip2px(context, 7), 0);
            }

            View ll_current_weather_view = contentView.findViewById(R.id.ll_current_weather_view);
            if (ll_current_weather_view != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_current_weather_view.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 102);
                ll_current_weather_view.setLayoutParams(layoutParams);
            }

            // Cast to LinearLayout so gravity can be set: the row is 23 dp tall, centred
            // vertically, with no bottom margin.
            LinearLayout ll_ciyt_aqi = contentView.findViewById(R.id.ll_ciyt_aqi);
            if (ll_ciyt_aqi != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_ciyt_aqi.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 23);
                layoutParams.bottomMargin = 0;
                ll_ciyt_aqi.setGravity(Gravity.CENTER_VERTICAL);
                ll_ciyt_aqi.setLayoutParams(layoutParams);
            }

            View ll_current_time = contentView.findViewById(R.id.ll_current_time);
            if (ll_current_time != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_current_time.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 59);
                ll_current_time.setLayoutParams(layoutParams);
            }

            View tv_time = contentView.findViewById(R.id.tv_time);
            if (tv_time != null) {
                if (tv_time instanceof TextView) {
                    ((TextView) tv_time).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
                }
            }

            View tv_pm_am = contentView.findViewById(R.id.tv_pm_am);
            if (tv_pm_am != null) {
                if (tv_pm_am instanceof TextView) {
                    ((TextView) tv_pm_am).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                }
            }
            View iv_voice = contentView.findViewById(R.id.iv_voice);
            if (iv_voice != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_voice.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 22);
                layoutParams.width = DeviceUtil.dip2px(context, 22);
                iv_voice.setLayoutParams(layoutParams);
            }

            View ll_date = contentView.findViewById(R.id.ll_date);
            if (ll_date != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_date.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 15);
                layoutParams.bottomMargin = 0;
                ll_date.setLayoutParams(layoutParams);
            }

            View tv_solar_calendar = contentView.findViewById(R.id.tv_solar_calendar);//公历
            if (tv_solar_calendar != null) {
                if (tv_solar_calendar instanceof TextView) {
                    ((TextView) tv_solar_calendar).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                }
            }
            View tv_week = contentView.findViewById(R.id.tv_week);//周
            if (tv_week != null) {
                if (tv_week instanceof TextView) {
                    ((TextView) tv_week).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                }
            }

            View tv__lunar_calendar = contentView.findViewById(R.id.tv__lunar_calendar);//农历
            if (tv__lunar_calendar != null) {
                if (tv__lunar_calendar instanceof TextView) {
                    ((TextView) tv__lunar_calendar).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                }
            }


            TextView tv_city = contentView.findViewById(R.id.tv_city);
            if (tv_city != null) {
                tv_city.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }

            View ll_aqi = contentView.findViewById(R.id.ll_aqi);
            if (ll_aqi != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_aqi.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 15);
                ll_aqi.setLayoutParams(layoutParams);
            }

            TextView tv_aqi_desc = contentView.findViewById(R.id.tv_aqi_desc);
            if (tv_aqi_desc != null) {
                tv_aqi_desc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            }

            TextView tv_aqi_value = contentView.findViewById(R.id.tv_aqi_value);
            if (tv_aqi_value != null) {
                tv_aqi_value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            }

            View iv_current_weather_img = contentView.findViewById(R.id.iv_current_weather_img);
            if (iv_current_weather_img != null) {

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_current_weather_img.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 40);
                layoutParams.width = DeviceUtil.dip2px(context, 40);
                // Unlike the sizes around it, these margins are raw pixels (10 above, 9 below),
                // not dp, so the actual gap varies with screen density.
                layoutParams.setMargins(0, 10, 0, 9);

                iv_current_weather_img.setLayoutParams(layoutParams);

            }

            TextView tv_current_tem = contentView.findViewById(R.id.tv_current_tem);
            if (tv_current_tem != null) {
                tv_current_tem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
            TextView tv_currentweather = contentView.findViewById(R.id.tv_currentweather);
            if (tv_currentweather != null) {
                tv_currentweather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }

            TextView tv_tem_range_1 = contentView.findViewById(R.id.tv_tem_range_1);
            if (tv_tem_range_1 != null) {
                tv_tem_range_1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }

            View ll_bottom_weather = contentView.findViewById(R.id.ll_bottom_weather);
            if (ll_bottom_weather != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_bottom_weather.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 30);
                ll_bottom_weather.setLayoutParams(layoutParams);
            }


            // Forecast columns 2 and 3 get 20x20 dp icons here and 10 dp text below, while column
            // 1's range text was set to 11 dp above.
            View iv_img_2 = contentView.findViewById(R.id.iv_img_2);
            if (iv_img_2 != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img_2.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 20);
                layoutParams.width = DeviceUtil.dip2px(context, 20);

                iv_img_2.setLayoutParams(layoutParams);
            }

            View iv_img_3 = contentView.findViewById(R.id.iv_img_3);
            if (iv_img_3 != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img_3.getLayoutParams();
                layoutParams.height = DeviceUtil.dip2px(context, 20);
                layoutParams.width = DeviceUtil.dip2px(context, 20);

                iv_img_3.setLayoutParams(layoutParams);
            }


            TextView tv_week_2 = contentView.findViewById(R.id.tv_week_2);
            if (tv_week_2 != null) {
                tv_week_2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
            TextView tv_tem_range_2 = contentView.findViewById(R.id.tv_tem_range_2);
            if (tv_tem_range_2 != null) {
                tv_tem_range_2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
            TextView tv_week_3 = contentView.findViewById(R.id.tv_week_3);
            if (tv_week_3 != null) {
                tv_week_3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
            TextView tv_tem_range_3 = contentView.findViewById(R.id.tv_tem_range_3);
            if (tv_tem_range_3 != null) {
                tv_tem_range_3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
            TextView tv_check_weather = contentView.findViewById(R.id.tv_check_weather);
            if (tv_check_weather != null) {
                tv_check_weather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }

        /**
         * 填充预览用的示例数据
         */
        private void setDefaultValue(View rootView, String status) {
            // Sample values are filled only when Utils.isChinaContainsTWUser() is true, and only
            // for KEY_41, KEY_42 and KEY_52. KEY_51 keeps the layout's own text. These lookups are
            // not null-checked, so a layout lacking one of the ids throws into addDefaultView's
            // catch.
            if (rootView == null) return;
            if ("KEY_41".equals(status)) {
                if (Utils.isChinaContainsTWUser()) {
                    ((TextView) rootView.findViewById(R.id.tv_currentcity)).setText(R.string.widget_preview_cityname);
                    ((TextView) rootView.findViewById(R.id.tv_currenttem)).setText("13");
                    ((TextView) rootView.findViewById(R.id.tv_currentweather)).setText(R.string.cloudy);
                }

            } else if ("KEY_42".equals(status)) {
                if (Utils.isChinaContainsTWUser()) {
                    ((TextView) rootView.findViewById(R.id.tv_currentcity)).setText(R.string.widget_preview_cityname);
                    ((TextView) rootView.findViewById(R.id.tv_currenttem)).setText("13");
                    ((TextView) rootView.findViewById(R.id.tv_tem_range)).setText("5/15℃");
                    ((TextView) rootView.findViewById(R.id.tv_aqi_name)).setText(R.string.weather_aqi_3);
                    ((TextView) rootView.findViewById(R.id.tv_aqi_value)).setText("108");
                    ((TextView) rootView.findViewById(R.id.tv_currentweather)).setText(R.string.cloudy);
                }
            } else if ("KEY_52".equals(status)) {
                if (Utils.isChinaContainsTWUser()) {
                    ((TextView) rootView.findViewById(R.id.tv_city)).setText(R.string.widget_preview_cityname);
                    ((TextView) rootView.findViewById(R.id.tv_aqi_desc)).setText(R.string.weather_aqi_3);
                    ((TextView) rootView.findViewById(R.id.tv_aqi_value)).setText("108");
                    ((TextView) rootView.findViewById(R.id.tv_current_tem)).setText("18℃");
                    ((TextView) rootView.findViewById(R.id.tv_tem_range_1)).setText("10/20℃");
                    ((TextView) rootView.findViewById(R.id.tv_week_2)).setText(R.string.tuesday);
                    ((TextView) rootView.findViewById(R.id.tv_tem_range_2)).setText("18/20℃");
                    ((TextView) rootView.findViewById(R.id.tv_week_3)).setText(R.string.wednesday);
                    ((TextView) rootView.findViewById(R.id.tv_tem_range_3)).setText("18/20℃");
                }
            }
            // Runs in every case: tv_load_top is hidden and ll_root made visible, so the preview
            // shows ll_root.
            if (rootView.findViewById(R.id.tv_load_top) != null)
                rootView.findViewById(R.id.tv_load_top).setVisibility(View.GONE);
            if (rootView.findViewById(R.id.ll_root) != null)
                rootView.findViewById(R.id.ll_root).setVisibility(View.VISIBLE);
            // Uses the bgColor the holder holds at this point: 0 on a fresh holder, otherwise the
            // value from the previous bind. changeBgColor replaces it right after with the colour
            // loaded for this key.
            rootView.setBackgroundColor(bgColor);
        }

        /**
         * Current preview style for this holder. getDefaultColor fills these fields and the two
         * change methods write them back; they are kept per holder, not per item.
         */
        private int bgColor;
        private int textColor;
        private int alphaTextColor;
        private float bgProgress;
        private int backSrcId;
        private int arrowResultId;
        private int refreshResourceId;
        private int horinResultId;
        private int locationResultId;

        /**
         * Reads every style value for the key from AppWidgetUtils. It must run before
         * changeBgColor and changeTextColor, which receive these fields as arguments.
         */
        private void getDefaultColor(Context context, String key) {
            bgColor = AppWidgetUtils.getWidgetBgColor(context, key);
            textColor = AppWidgetUtils.getWidgetTextColor(context, key);
            alphaTextColor = AppWidgetUtils.getWidgetAlphaTextColor(context, key);
            bgProgress = AppWidgetUtils.getWidgetBgProgress(context, key);
            backSrcId = AppWidgetUtils.getWidgetBackIcon(context, key);
            arrowResultId = AppWidgetUtils.getWidgetArrowIcon(context, key);
            refreshResourceId = AppWidgetUtils.getWidgetRefreshIcon(context, key);
            horinResultId = AppWidgetUtils.getWidgetVoiceIcon(context, key);
            locationResultId = AppWidgetUtils.getWidgetLocationIcon(context, key);
        }

        /**
         * 修改文字颜色
         */
        public void changeTextColor(View view, int textColor, int alphaTextColor, int backSrcId, int horinResultId, int arrowResultId, int refreshResourceId, int locationResultId) {
            // Reuses WidgetEditStyleActivity.tintWidgetText for the text. The cast requires the
            // inflated root to be a ViewGroup.
            WidgetEditStyleActivity.tintWidgetText((ViewGroup) view, textColor, alphaTextColor);

            // Icons are swapped only where the layout contains them; e.g. a layout without
            // iv_refresh skips that step.
            ImageView arrowIv = (ImageView) view.findViewById(R.id.iv_arrow);
            ImageView horinIv = (ImageView) view.findViewById(R.id.iv_voice);
            ImageView locationIv = (ImageView) view.findViewById(R.id.iv_widget_location_icon);
            ImageView refreshIv = (ImageView) view.findViewById(R.id.iv_refresh);
            if (arrowIv != null) {
                arrowIv.setImageResource(arrowResultId);
            }
            if (horinIv != null) {
                horinIv.setImageResource(horinResultId);
            }
            if (locationIv != null) {
                locationIv.setImageResource(locationResultId);
            }
            if (refreshIv != null) {
                refreshIv.setImageResource(refreshResourceId);
            }

            // Keeps the holder fields equal to what was last applied. When called from
            // addDefaultView, these are the same values getDefaultColor just loaded.
            this.textColor = textColor;
            this.alphaTextColor = alphaTextColor;
            this.backSrcId = backSrcId;
            this.horinResultId = horinResultId;
            this.arrowResultId = arrowResultId;
            this.refreshResourceId = refreshResourceId;
            this.locationResultId = locationResultId;
        }


        /**
         * 修改背景颜色
         */
        public void changeBgColor(View view, int bgColor, float alpha) {
            // The background is set from bgColor alone; alpha is only stored in bgProgress.
            view.setBackgroundColor(bgColor);
            this.bgColor = bgColor;
            this.bgProgress = alpha;
        }
    }

    /**
     * 点击tag事件
     */
    class TagOnClickListener implements View.OnClickListener {

        /**
         * The holder this listener serves. On each click, its current adapter position, not a
         * captured one, picks the item.
         */
        private final SkinViewHolder skinViewHolder;

        public TagOnClickListener(SkinViewHolder skinViewHolder) {
            this.skinViewHolder = skinViewHolder;
        }

        @Override
        public void onClick(View v) {
            // Drops rapid repeat taps before any state is read.
            if (FastClickUtil.isFastDoubleClick()) return;
            // getAdapterPosition returns -1 when the holder has no current position, and the range
            // check stops that or any stale index before the list lookup.
            final int position = skinViewHolder.getAdapterPosition();
            if (position < 0 || position >= skinDownloadInfoList.size()) return;
            final SkinDownloadInfo skinDownloadInfo = skinDownloadInfoList.get(position);
            // Same condition as in bindTo, so a card showing the VIP label opens login with this
            // item. Otherwise the click proceeds toward applying the skin.
            if (AssociatorManager.getInstance().isShow() && !UserInfo.IS_VALID_VIP() && !useDefaultData && downLoadFailedLid != skinDownloadInfo.getLid()) {
                LoginUtils.toLoginIncludeVipLogOut(activity, activity, "个性化皮肤", skinDownloadInfo);
            } else {//不展示会员
                if (showedOnDesktop(skinDownloadInfo.getLid(), skinDownloadInfo.geteWidgetSize())) {//正在使用中，点击无效。
                    return;
                }
                // Sets the adding label before applySkin, which may replace it with the
                // downloading text or leave it in place if the network check stops the flow.
                skinViewHolder.tv_tag.setText(activity.getResources().getString(R.string.adding_to_desktop));
                applySkin(skinDownloadInfo, skinViewHolder);
            }
        }

        /**
         * Starts a reward video for this item. SkinRewardAdListener applies the skin when the
         * video completes or errors, and an analytics event is logged when the load is requested.
         */
        public void toWatchAd(SkinDownloadInfo skinDownloadInfo, SkinViewHolder skinViewHolder) {
            AdParameter parameter = AdParameterUtils.getWidgetSkinAdParameter("爱尚天气");
            SkinRewardAdListener listener = new SkinRewardAdListener(skinDownloadInfo, skinViewHolder);
            AdLoader.loadRewardVideoAd(activity, parameter, listener);
            UmengUtils.onEvent(activity, "Me_DesktopSkin_Details_LookVideo");
        }
    }

    /**
     * 激励广告回调
     */
    class SkinRewardAdListener implements RewardAdListener {
        /**
         * Item and holder captured when the ad was requested and passed to applySkin when the ad
         * ends.
         */
        private final SkinDownloadInfo skinInfo;
        private final SkinViewHolder viewHolder;

        public SkinRewardAdListener(SkinDownloadInfo skinInfo, SkinViewHolder viewHolder) {
            this.skinInfo = skinInfo;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onVideoComplete() {
            applySkin(skinInfo, viewHolder);
        }

        /**
         * An ad error is handled like completion, so the skin is still applied.
         */
        @Override
        public void onVideoError() {
            applySkin(skinInfo, viewHolder);
        }

        /**
         * Closing the video applies nothing.
         */
        @Override
        public void onVideoPlayClose() {
        }
    }

    /**
     * 创建小部件
     */
    public static void createWidget(EWidgetSize size, int skinId, Activity activity) {
        // An unknown size, a null AppWidgetManager or a launcher without pin support ends with no
        // request. Any exception thrown on the way is swallowed.
        try {
            // getSystemService(Class) needs API 23 or later.
            AppWidgetManager mAppWidgetManager = activity.getSystemService(AppWidgetManager.class);

            Class clazz = getWidgetProvider(size);
            if (clazz == null) {
                return;
            }
            ComponentName receiver = new ComponentName(activity, clazz);
            if (mAppWidgetManager != null && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                // The launcher sends this broadcast after the widget is pinned, carrying the skin
                // id and widget type to SkinApplyBroadReceiver.
                Intent pinnedShortcutCallbackIntent = new Intent(activity, SkinApplyBroadReceiver.class);
                pinnedShortcutCallbackIntent.putExtra("INTENT_SKIN_ID", skinId);
                pinnedShortcutCallbackIntent.putExtra("INTENT_WIDGET_TYPE", size.getWidgetType());
                // Request code 0 with FLAG_UPDATE_CURRENT makes every request share one
                // PendingIntent, whose extras are replaced by the latest skin id and widget type.
                PendingIntent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                        // 在 Android 12 上，需要为 nflag 参数指定 PendingIntent 标记，例如 FLAG_IMMUTABLE 或 FLAG_MUTABLE
                        PendingIntent.getBroadcast(activity, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) :
                        PendingIntent.getBroadcast(activity, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The manufacturer step runs before the pin request, so its event is posted first.
                doExtraByManufacturer();
                mAppWidgetManager.requestPinAppWidget(receiver, null, intent);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 根据厂商做不同的处理
     */
    private static void doExtraByManufacturer() {
        // Posts on the INTENT_SKIN_ID channel only when the reported manufacturer name matches one
        // exact lowercase string; all other devices skip it.
        String name = SystemConfigure.getInstance().getMobileFactureName();
        if ("huawei".equals(name)) {//华为
            LiveEventBus.get("INTENT_SKIN_ID", String.class).post("INTENT_SKIN_ID");
        }
    }

    /**
     * 获取Widget的provider
     */
    private static Class getWidgetProvider(EWidgetSize size) {
        // Maps each size to its widget provider class, with ST_5X4 going to the calendar provider.
        // Any other value returns null, which createWidget treats as nothing to pin.
        switch (size) {
            case ST_5X4:
                return AppWidgetProviderCalendar.class;
            case ST_4x1:
                return AppWidgetProvider_4x1.class;
            case ST_4x2:
                return AppWidgetProvider_4x2.class;
            case ST_5x1:
                return AppWidgetProvider_5x1.class;
            case ST_5x2:
                return AppWidgetProvider_5x2.class;
        }
        return null;
    }

    /**
     * 更新桌面小部件
     */
    private void updateWidget(EWidgetSize size, int skinId) {
        // Finds the first saved skin whose id matches; e.g. saved ids [3, 7] and skinId 7 give
        // location 1. For DEFAULT_ID the search result does not matter, because a default entry is
        // built from size.
        final List<SkinSpInfo> savedSkinSpInfoList = SkinUtils.getSkinSpInfoList();
        int location = -1;
        for (int i = 0; i < savedSkinSpInfoList.size(); i++) {//找到更换了皮肤的信息
            SkinSpInfo skinSpInfo = savedSkinSpInfoList.get(i);
            if (skinSpInfo.getSkinId() == skinId) {
                location = i;
                break;
            }
        }
        boolean isDefaultSkin = skinId == DEFAULT_ID;
        // A non-default id with no saved entry changes nothing and shows no toast.
        if (location != -1 || isDefaultSkin) {
            if (isDefaultSkin) {//设置默认皮肤
                final SkinSpInfo skinSpInfo = SkinSpInfo.createDefaultSkin(size, "默认皮肤");
                // For the built-in skin, the use-skin flag for this widget type is switched off
                // and the type is saved through saveSkinSpInfoNotUsed.
                SkinUtils.setIsUseSkin(skinSpInfo.getWidgetType(), false);
                SkinUtils.saveSkinSpInfoNotUsed(skinSpInfo.getWidgetType());
            } else {//设置用户下载的皮肤
                // For a downloaded skin, the widget type comes from the saved entry rather than
                // from size, so size only matters on the default path.
                final SkinSpInfo skinSpInfo = savedSkinSpInfoList.get(location);
                SkinUtils.setIsUseSkin(skinSpInfo.getWidgetType(), true);
                SkinUtils.saveSkinSpInfoInUsed(skinSpInfo, skinSpInfo.getWidgetType());
            }
            // Both paths then refresh the notification service and show a centred success toast.
            NotificationUtils.updateNotifiService();

            Toast toast = Toast.makeText(activity, activity.getResources().getText(R.string.add_plugin_success), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER);
            toast.show();
        }
    }
}
