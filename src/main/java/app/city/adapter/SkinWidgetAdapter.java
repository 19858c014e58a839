/*
 * Backs a RecyclerView list of widget skins, where each row shows either the skin's image or, when
 * no skins were passed in, a preview built from one of four default widget layouts, plus a status
 * label on a card. The constructor copies and sorts the skin list, fills appliedSkinIds and
 * appliedSizes with the skin each widget size currently uses, subscribes to a status-change event,
 * and scales every pixel and text size. A tap on the status label goes through SkinClickListener,
 * which either starts the member flow or passes the skin to handleSkinClick. handleSkinClick then
 * downloads, updates or applies the skin. Applying a skin switches it in place for a widget size
 * already recorded, or asks the system to pin a new widget of that size. Download results come
 * back through SkinDownloadCallback, which touches the tapped holder only while that holder still
 * shows the same skin.
 */
package app.city.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.bean.SkinDownloadInfo;
import com.lu.ashionweather.widgetskin.bean.SkinSpInfo;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;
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

import app.dialog.WifiSettingsDialog;
import app.image.ImageLoaderProxy;
import app.login.dialog.LoginLauncher;
import app.membership.MembershipManager;
import app.util.NetworkUtils;
import app.stat.PrefsUtil;
import app.stat.UpdateManager;
import com.lu.textsize.TextSizeUtils;
import app.ui.popup.ToastUtils;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import app.util.ToastWrapper;
import app.weather.ui.NotificationUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WidgetUpdater;
import app.widget.skin.DownloadListener2;
import app.widget.skin.WidgetSkinManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The inner classes are non-static, so holders, callbacks and listeners read and write this
 * adapter's fields directly: the dp and text sizes, skinInfos, appliedSkinIds, selectedSkinId and
 * usingDefaultSkins.
 */
public class SkinWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 尺寸（px）与字号 */
    public int dp7 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 7);
    /**
     * Like dp7 above, each dpN field starts as N dp converted with the application context's
     * density. The constructor's applyDimens call overwrites every one of them, so only code that
     * runs before the constructor finishes sees these first values.
     */
    public int dp8 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 8);
    public int dp9 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 9);
    public int dp10 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 10);
    public int dp15 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 15);
    public int dp17 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 17);
    public int dp20 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 20);
    public int dp22 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 22);
    public int dp24 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 24);
    public int dp25 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 25);
    public int dp28 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 28);
    public int dp30 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 30);
    public int dp32 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 32);
    public int dp40 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 40);
    public int dp44 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 44);
    public int dp52 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 52);
    public int dp59 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 59);
    public int dp60 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 60);
    public int dp66 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 66);
    public int dp67 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 67);
    public int dp102 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 102);
    public int dp132 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 132);
    public int dp153 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 153);
    public int dp163 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 163);
    public int dp208 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 208);
    public int dp267 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 267);
    public int dp284 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 284);
    public int dp308 = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 308);

    /**
     * Text sizes start as the plain numbers and are replaced by DeviceUtils.getScaledDp results in
     * applyDimens. Every TextSizeUtils.setTextSize call in this adapter takes one of these fields.
     */
    public int text8 = 8;
    public int text9 = 9;
    public int text10 = 10;
    public int text11 = 11;
    public int text14 = 14;
    public int text16 = 16;
    public int text18 = 18;
    public int text29 = 29;
    public int text40 = 40;


    /**
     * The adapter's own list, filled in the constructor. The sort runs on this copy, so the
     * caller's list keeps its order.
     */
    public final List<SkinDownloadInfo> skinInfos;
    public final BaseActivity activity;
    /**
     * Sizes that have a used skin recorded by WidgetSkinManager, or a set "widget_…" preference.
     * applyWidgetSkin uses this set to choose between switching the skin in place and pinning a
     * new widget.
     */
    public final HashSet<EWidgetSize> appliedSizes;
    /**
     * Per widget size, the id of the skin in use. Integer.MIN_VALUE means none, and -1 means the
     * default skin. loadAppliedSkins rebuilds it, and isSkinApplied reads it.
     */
    public final HashMap<EWidgetSize, Integer> appliedSkinIds;
    /**
     * Starts at 0 and is set only by SkinDownloadCallback.onFailure. The skin whose lid equals it
     * is exempt from the member gate in both bind and SkinClickListener.
     */
    public int selectedSkinId;
    /**
     * True only when the constructor got a null or empty list. It switches row view types, hides
     * skin images in favour of layout previews, and turns off the member gate.
     */
    public boolean usingDefaultSkins = false;
    /**
     * Created on first need by showVipPromptIfLocked, then reused for every later prompt.
     */
    public WifiSettingsDialog wifiSettingsDialog;

    /**
     * skinInfos may be null or empty. density and dpi feed applyDimens only; the dp field
     * initializers use the application context instead.
     */
    public SkinWidgetAdapter(List<SkinDownloadInfo> skinInfos, BaseActivity activity, float density, int dpi) {
        this.activity = activity;

        appliedSizes = new HashSet<>();
        appliedSkinIds = new HashMap<>();
        this.skinInfos = new ArrayList<>();

        // 如果后台数据没有皮肤（空），使用默认的 4 个
        if (skinInfos == null || skinInfos.isEmpty()) {
            // Each default entry has lid -1, one per widget size. handleSkinClick and toggleSkin
            // treat -1 as the default skin.
            this.skinInfos.add(new SkinDownloadInfo(-1, EWidgetSize.ST_4x2));
            this.skinInfos.add(new SkinDownloadInfo(-1, EWidgetSize.ST_4x1));
            this.skinInfos.add(new SkinDownloadInfo(-1, EWidgetSize.ST_5x2));
            this.skinInfos.add(new SkinDownloadInfo(-1, EWidgetSize.ST_5x1));
            usingDefaultSkins = true;
        } else {
            // Copies the references only, so status changes made through SkinDownloadInfo setters
            // are seen by the caller's objects too.
            this.skinInfos.addAll(skinInfos);
        }

        /* 按皮肤类型排序 */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // Sorts ascending by the first character of getSkinType, with ties broken by the third
            // character in descending order. Example: two types sharing a first character, with
            // third characters '1' and '2', put the '2' one first. Below API 24 the list keeps its
            // input order.
            this.skinInfos.sort((o1, o2) -> {
                char[] len1 = o1.getSkinType().toCharArray();
                char[] len2 = o2.getSkinType().toCharArray();
                if (len1[0] > len2[0]) {
                    return 1;
                } else if (len1[0] < len2[0]) {
                    return -1;
                }
                // The arguments are swapped here (len2 before len1), which makes this tiebreak
                // descending, unlike the first-character step.
                return Character.compare(len2[2], len1[2]);
            });
        }

        /* 初始化 */
        loadAppliedSkins();
        //  监听皮肤状态变化
        LiveEventBus.get("SKIN_WIDGET_STATUS_CHANGE", String.class).observe(activity, cmd -> {
            // The command string is not read; any post on this channel reloads applied state and
            // rebinds every row. The observer is bound to the activity's lifecycle through the
            // owner passed to observe.
            onSkinStatusChanged(cmd);
        });

        // This must run before any holder exists, because SkinViewHolder copies dp284, dp66 and
        // dp153 into final fields when it is constructed.
        applyDimens(density, dpi);
    }

    /**
     * Any command value gives the same full refresh through refreshSkins.
     */
    private void onSkinStatusChanged(String cmd) {
        /* 刷新皮肤 */
        refreshSkins();
    }

    /**
     * Recomputes every dp and text field from the given density and dpi. A later call affects bind
     * and preview code that reads the fields directly, but holders already built keep their old
     * itemWidth, shortHeight and tallHeight.
     */
    public void applyDimens(float density, int dpi) {
        dp7 = DeviceUtils.getCachedScaledPx(density, dpi, 7);
        dp8 = DeviceUtils.getCachedScaledPx(density, dpi, 8);
        dp9 = DeviceUtils.getCachedScaledPx(density, dpi, 9);
        dp10 = DeviceUtils.getCachedScaledPx(density, dpi, 10);
        dp15 = DeviceUtils.getCachedScaledPx(density, dpi, 15);
        dp17 = DeviceUtils.getCachedScaledPx(density, dpi, 17);
        dp20 = DeviceUtils.getCachedScaledPx(density, dpi, 20);
        dp22 = DeviceUtils.getCachedScaledPx(density, dpi, 22);
        dp24 = DeviceUtils.getCachedScaledPx(density, dpi, 24);
        dp25 = DeviceUtils.getCachedScaledPx(density, dpi, 25);
        dp28 = DeviceUtils.getCachedScaledPx(density, dpi, 28);
        dp30 = DeviceUtils.getCachedScaledPx(density, dpi, 30);
        dp32 = DeviceUtils.getCachedScaledPx(density, dpi, 32);
        dp40 = DeviceUtils.getCachedScaledPx(density, dpi, 40);
        dp44 = DeviceUtils.getCachedScaledPx(density, dpi, 44);
        dp52 = DeviceUtils.getCachedScaledPx(density, dpi, 52);
        dp59 = DeviceUtils.getCachedScaledPx(density, dpi, 59);
        dp60 = DeviceUtils.getCachedScaledPx(density, dpi, 60);
        dp66 = DeviceUtils.getCachedScaledPx(density, dpi, 66);
        dp67 = DeviceUtils.getCachedScaledPx(density, dpi, 67);
        dp102 = DeviceUtils.getCachedScaledPx(density, dpi, 102);
        dp132 = DeviceUtils.getCachedScaledPx(density, dpi, 132);
        dp153 = DeviceUtils.getCachedScaledPx(density, dpi, 153);
        dp163 = DeviceUtils.getCachedScaledPx(density, dpi, 163);
        dp208 = DeviceUtils.getCachedScaledPx(density, dpi, 208);
        dp267 = DeviceUtils.getCachedScaledPx(density, dpi, 267);
        dp284 = DeviceUtils.getCachedScaledPx(density, dpi, 284);
        dp308 = DeviceUtils.getCachedScaledPx(density, dpi, 308);

        // Text sizes use getScaledDp, while the dimensions above use getCachedScaledPx, so the two
        // groups are scaled by different helpers.
        text8 = DeviceUtils.getScaledDp(density, dpi, 8);
        text9 = DeviceUtils.getScaledDp(density, dpi, 9);
        text10 = DeviceUtils.getScaledDp(density, dpi, 10);
        text11 = DeviceUtils.getScaledDp(density, dpi, 11);
        text14 = DeviceUtils.getScaledDp(density, dpi, 14);
        text16 = DeviceUtils.getScaledDp(density, dpi, 16);
        text18 = DeviceUtils.getScaledDp(density, dpi, 18);
        text29 = DeviceUtils.getScaledDp(density, dpi, 29);
        text40 = DeviceUtils.getScaledDp(density, dpi, 40);
    }

    @Override
    public int getItemCount() {
        // With default skins this is always 4; otherwise it is the size of the copied list.
        return skinInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // In default mode, positions 0 to 3 map to view types 2, 1, 4 and 3. For example, position
        // 0 gets type 2, which bind turns into a KEY_42 preview. Any other position, or a
        // non-default list, gets type 5.
        if (usingDefaultSkins) {
            int[] views = {2, 1, 4, 3};
            if (position >= 0 && position <= 3) {
                return views[position];
            }
        }
        // bind has no preview case for type 5, so such rows show only the skin image.
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast to SkinViewHolder always holds.
        SkinDownloadInfo skin = skinInfos.get(position);
        ((SkinViewHolder) holder).bind(skin);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_style_list, parent, false);

        SkinViewHolder skinViewHolder = new SkinViewHolder(view, viewType);
        // The listener is attached once per holder and looks up the adapter position at click
        // time, so it stays correct when the holder is recycled for another row.
        skinViewHolder.statusText.setOnClickListener(new SkinClickListener(skinViewHolder));

        return skinViewHolder;
    }

    /**
     * Holds one row's views plus the style values last read for a preview. bind sets the image,
     * label, card and optional preview each time the row is shown.
     */
    public class SkinViewHolder extends RecyclerView.ViewHolder {
        /**
         * Copied from the adapter when the holder is created; KEY_41 and KEY_51 previews use
         * shortHeight, and KEY_42 and KEY_52 use tallHeight.
         */
        public final int itemWidth = dp284;
        public final int shortHeight = dp66;
        public final int tallHeight = dp153;

        public final LinearLayout rootLayout;
        public final ImageView skinImage;
        public final RelativeLayout cardLayout;
        public final ProgressBar progressBar;
        public final TextView statusText;
        /**
         * Holds the view type passed to the constructor, not the adapter position. bind switches
         * on it to pick the preview layout.
         */
        public int position;

        public LinearLayout previewContainer;
        /**
         * loadStyle fills bgColor, cardPadding, cardMargin, alpha, topMargin and imageRes1 to
         * imageRes4 with values read per key. applyBackground and applyStyle then receive them and
         * store them back.
         */
        public int bgColor;
        public int cardPadding;
        public int cardMargin;
        public float alpha;
        public int topMargin;
        public int imageRes1;
        public int imageRes2;
        public int imageRes3;
        public int imageRes4;

        /**
         * Inflates one widget layout for the key, resizes and fills it, applies the stored colours
         * and icons, and appends it to parent with a 25 dp top margin.
         */
        public final void addPreviewView(@NonNull ViewGroup parent, @NonNull String key) {
            LinearLayout.LayoutParams lp = null;
            int layoutResId = 0;

            // The 4x1 and 5x1 keys use the short preview height and the 4x2 and 5x2 keys the tall
            // one, all itemWidth wide. Any other key leaves lp null and layoutResId 0.
            if ("KEY_41".equals(key)) {
                layoutResId = R.layout.view_widget_41;
                lp = new LinearLayout.LayoutParams(itemWidth, shortHeight);
            } else if ("KEY_42".equals(key)) {
                layoutResId = R.layout.view_widget_42;
                lp = new LinearLayout.LayoutParams(itemWidth, tallHeight);
            } else if ("KEY_51".equals(key)) {
                layoutResId = R.layout.view_widget_51;
                lp = new LinearLayout.LayoutParams(itemWidth, shortHeight);
            } else if ("KEY_52".equals(key)) {
                layoutResId = R.layout.view_widget_52;
                lp = new LinearLayout.LayoutParams(itemWidth, tallHeight);
            }

            // Any exception inside, such as an unknown key or a LayoutParams cast that no longer
            // matches the layout, is swallowed, and then no preview is added for this bind.
            try {
                View view = LayoutInflater.from(activity).inflate(layoutResId, null);
                applyLayoutForKey(view, key, activity);
                applyTexts(view, key);
                // loadStyle must come before applyBackground and applyStyle, which take the fields
                // it fills. applyTexts runs earlier, so its background call still sees the
                // previous values, and applyBackground then overwrites them.
                loadStyle(MyApplication.getAppContext2(), key);
                applyBackground(view, bgColor, alpha);
                applyStyle(view, cardPadding, cardMargin, topMargin, imageRes2, imageRes1, imageRes4, imageRes3);
                // Setting the margin on lp just before addView makes it part of the params the
                // child is added with.
                lp.topMargin = dp25;
                parent.addView(view, lp);
            } catch (Exception ignored) {
            }
        }

        /**
         * Looks up the row's views once; the ids are in R.layout.widget_style_list.
         */
        public SkinViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.root_layout);
            // Only the top padding is set, to 32 dp scaled; the other sides become 0.
            rootLayout.setPadding(0, dp32, 0, 0);
            skinImage = itemView.findViewById(R.id.skin_image);
            cardLayout = itemView.findViewById(R.id.card_widget);
            progressBar = itemView.findViewById(R.id.progress_bar);
            statusText = itemView.findViewById(R.id.tv_skin_status);
            previewContainer = itemView.findViewById(R.id.preview_container);
            this.position = viewType;
        }

        @SuppressLint("SetTextI18n")
        public void bind(SkinDownloadInfo skinInfo) {
            // Short sizes get a 308x67 dp image and tall sizes 308x163 dp, each with a matching
            // placeholder. Other sizes leave the image params and content as they were.
            switch (skinInfo.geteWidgetSize()) {
                case ST_4x1:
                case ST_5x1: {
                    skinImage.getLayoutParams().width = dp308;
                    skinImage.getLayoutParams().height = dp67;
                    ImageLoaderProxy.getInstance().displayPlain(skinInfo.getImgUrl(), skinImage, R.drawable.skin_icon_4x1_5x1, R.drawable.skin_icon_4x1_5x1);
                }
                break;
                case ST_4x2:
                case ST_5x2: {
                    skinImage.getLayoutParams().width = dp308;
                    skinImage.getLayoutParams().height = dp163;
                    ImageLoaderProxy.getInstance().displayPlain(skinInfo.getImgUrl(), skinImage, R.drawable.skin_icon_4x2_5x2, R.drawable.skin_icon_4x2_5x2);
                }
                break;
            }

            // Builds the size suffix. For example, a skin type "4_2" becomes "(4x2)" after the
            // underscore is replaced.
            String extra = "(" + skinInfo.getSkinType().replace('_', 'x') + ")";
            // A baseline background; the branches below replace it in every case.
            cardLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_widget_red_normal));

            boolean needLongHeight = false;
            // 判断VIP并设置状态文本
            if (MembershipManager.getInstance().shouldShowMember() && !UserInfo.IS_VALID_VIP() && !usingDefaultSkins && selectedSkinId != skinInfo.getLid()) {
                statusText.setText(activity.getResources().getString(R.string.VIPskin) + extra);
                cardLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_widget_red_vip));
                needLongHeight = true;
            } else {
                // The "using" label and selected background appear only when appliedSkinIds holds
                // exactly this lid for this size.
                if (isSkinApplied(skinInfo.getLid(), skinInfo.geteWidgetSize())) {
                    // 该皮肤已被应用
                    cardLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_widget_red_selected));
                    statusText.setText(activity.getResources().getString(R.string.using) + extra);
                } else {
                    // 未被选中
                    cardLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_widget_red_normal));
                    statusText.setText(activity.getResources().getString(R.string.use) + extra);
                }
            }

            // Status text size follows the app's text-size setting. Only MAX passes
            // needLongHeight, so for example a gated row at MAX gets a 267x52 dp card, while every
            // other case gets 208x44 dp.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize(text14, statusText);
                    resizeCard(false);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize(text16, statusText);
                    resizeCard(false);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize(text18, statusText);
                    resizeCard(needLongHeight);
                    break;
            }

            // Default rows hide the image and show a live layout preview instead.
            if (usingDefaultSkins) {
                skinImage.setVisibility(View.GONE);
                // Holders are recycled and bind runs again each time, so without clearing, every
                // bind would append one more preview.
                previewContainer.removeAllViews();

                // The view type stored in position picks the key: 1 gives KEY_41, 2 gives KEY_42,
                // 3 gives KEY_51 and 4 gives KEY_52.
                switch (position) {
                    case 1:
                        addPreviewView(previewContainer, "KEY_41");
                        break;
                    case 2:
                        addPreviewView(previewContainer, "KEY_42");
                        break;
                    case 3:
                        addPreviewView(previewContainer, "KEY_51");
                        break;
                    case 4:
                        addPreviewView(previewContainer, "KEY_52");
                        break;
                }
            }

        }

        /**
         * Sets the preview root's colour and records both values in the holder fields. The alpha
         * value is only stored here.
         */
        public void applyBackground(View rootView, int bgColor, float alpha) {
            // 背景颜色
            rootView.setBackgroundColor(bgColor);

            this.bgColor = bgColor;
            this.alpha = alpha;
        }

        /**
         * Tints all text in the preview with fontColor and alphaColor through
         * WidgetEditStyleActivity, then sets up to four icons, skipping any id the layout lacks.
         */
        public void applyStyle(View rootView, int fontColor, int alphaColor,
                               int topLine, int prevDayIcon, int refreshIcon,
                               int settingIcon, int nextDayIcon) {
            WidgetEditStyleActivity.tintWidgetText((ViewGroup) rootView, fontColor, alphaColor);
            // Note the id-to-parameter pairing: R.id.refresh receives refreshIcon, weatherIcon1
            // receives prevDayIcon, setting receives settingIcon, and gps receives nextDayIcon.
            ImageView iconPrevDay = rootView.findViewById(R.id.refresh);
            ImageView iconRefresh = rootView.findViewById(R.id.weatherIcon1);
            ImageView iconSettings = rootView.findViewById(R.id.setting);
            ImageView iconNextDay = rootView.findViewById(R.id.gps);

            if (iconPrevDay != null) {
                iconPrevDay.setImageResource(refreshIcon);
            }
            if (iconRefresh != null) {
                iconRefresh.setImageResource(prevDayIcon);
            }
            if (iconSettings != null) {
                iconSettings.setImageResource(settingIcon);
            }
            if (iconNextDay != null) {
                iconNextDay.setImageResource(nextDayIcon);
            }

            // Stores each argument back into the matching holder field, so passing the fields in,
            // as addPreviewView does, leaves them unchanged.
            this.cardPadding = fontColor;
            this.cardMargin = alphaColor;
            this.topMargin = topLine;
            this.imageRes2 = prevDayIcon;
            this.imageRes1 = refreshIcon;
            this.imageRes4 = settingIcon;
            this.imageRes3 = nextDayIcon;
        }

        /**
         * Reads the saved widget colours, background progress and icon resource ids for this key
         * from WidgetUpdater into the holder's fields. It draws nothing itself.
         */
        public final void loadStyle(Context context, String key) {
            // 读取背景参数
            bgColor = WidgetUpdater.getBgColor(context, key);
            cardPadding = WidgetUpdater.getTxtColor(context, key);
            cardMargin = WidgetUpdater.getTxtColorAlpha(context, key);
            alpha = WidgetUpdater.getBgProgress(context, key);

            // 读取图标资源
            topMargin = WidgetUpdater.getSkinRefreshIconRes(context, key);
            imageRes1 = WidgetUpdater.getSkinIconRes(context, key);
            imageRes4 = WidgetUpdater.getSettingsIconRes(context, key);
            imageRes2 = WidgetUpdater.getPlayIconRes(context, key);
            imageRes3 = WidgetUpdater.getLocationIconRes(context, key);
        }

        @SuppressLint("SetTextI18n")
        public final void applyTexts(View v, String key) {
            if (v == null) return;

            // 中文环境下填充示例文字
            if ("KEY_41".equals(key)) {
                // These findViewById results are used without null checks, so the ids must exist
                // in the matching layout.
                if (WeatherUtils.isChineseLocale()) {
                    TextView tvTemp = v.findViewById(R.id.txtTemp);
                    tvTemp.setText(R.string.portland_text);
                    TextView tvAqi = v.findViewById(R.id.txtWeather);
                    tvAqi.setText("13");
                    TextView tvDate = v.findViewById(R.id.tvDate);
                    tvDate.setText(R.string.mon);
                }
            } else if ("KEY_42".equals(key)) {
                if (WeatherUtils.isChineseLocale()) {

                    TextView txtTemp = v.findViewById(R.id.txtTemp);
                    txtTemp.setText(R.string.portland_text);

                    TextView txtLeftAqi = v.findViewById(R.id.txtWeather);
                    txtLeftAqi.setText("13");

                    TextView txtTempRange = v.findViewById(R.id.txtTempRange);
                    txtTempRange.setText("5/15℃");

                    TextView txtLeftAqiDesc = v.findViewById(R.id.txtSportNumber);
                    txtLeftAqiDesc.setText(R.string.aqi_moderate);

                    TextView txtRightAqiNum = v.findViewById(R.id.airNum);
                    txtRightAqiNum.setText("108");

                    TextView tvDate = v.findViewById(R.id.tvDate);
                    tvDate.setText(R.string.mon);
                }
            } else if ("KEY_52".equals(key)) {
                if (WeatherUtils.isChineseLocale()) {

                    TextView txtDateBanner = v.findViewById(R.id.nav_text);
                    txtDateBanner.setText(R.string.portland_text);
                    TextView txtAqiBadge = v.findViewById(R.id.air_degree_desc);
                    txtAqiBadge.setText(R.string.aqi_moderate);

                    TextView nowAqi = v.findViewById(R.id.airNum);
                    nowAqi.setText("108");

                    TextView nowDesc = v.findViewById(R.id.city_name);
                    nowDesc.setText("18℃");

                    TextView nowAqiDesc = v.findViewById(R.id.weatherTemp1);
                    nowAqiDesc.setText("10/20℃");
                    TextView nowPastTime = v.findViewById(R.id.time2);
                    nowPastTime.setText(R.string.Sat);

                    TextView nextOneDesc = v.findViewById(R.id.weatherTemp2);
                    nextOneDesc.setText("18/20℃");
                    TextView nextOneTime = v.findViewById(R.id.time3);
                    nextOneTime.setText(R.string.earth);

                    TextView nextOneAirDesc = v.findViewById(R.id.weatherTemp3);
                    nextOneAirDesc.setText("18/20℃");

                }
            }
            // Hides the scrolling text view and shows the nav_height_bar view wherever the layout
            // has them.
            View single = v.findViewById(R.id.scroll_text);
            if (single != null) {
                single.setVisibility(View.GONE);
            }

            View multi = v.findViewById(R.id.nav_height_bar);
            if (multi != null) {
                multi.setVisibility(View.VISIBLE);
            }
            // Uses the holder's current bgColor. In addPreviewView that is the value left by the
            // previous preview, or 0 on the first one, until applyBackground replaces it.
            v.setBackgroundColor(bgColor);
        }

        /**
         * The flag picks the larger card: true gives 267x52 dp, false gives 208x44 dp. bind passes
         * needLongHeight only for the MAX text size.
         */
        public final void resizeCard(boolean chinese) {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) cardLayout.getLayoutParams();
            if (chinese) {
                p.height = dp52;
                p.width = dp267;
            } else {
                p.height = dp44;
                p.width = dp208;
            }
            cardLayout.setLayoutParams(p);
        }

        /**
         * Sends the view to the per-size layout tuner; an unknown key or a null view does nothing.
         */
        public final void applyLayoutForKey(View v, String key, @NonNull Context ctx) {
            if (v == null) return;

            if ("KEY_41".equals(key)) {
                applyLayout41(v, ctx);
            } else if ("KEY_42".equals(key)) {
                applyLayout42(v, ctx);
            } else if ("KEY_51".equals(key)) {
                applyLayout51(v, ctx);
            } else if ("KEY_52".equals(key)) {
                applyLayout52(v, ctx);
            }
        }

        /**
         * Sets the 4x1 preview's text sizes and view heights to the scaled values. Each cast
         * assumes the view sits in a RelativeLayout.
         */
        public final void applyLayout41(@NonNull View v, @NonNull Context ctx) {
            View temp = v.findViewById(R.id.data_1);
            if (temp != null) {
                if (temp instanceof TextView) {
                    TextSizeUtils.setTextSize(text29, (TextView) temp);
                }
                // If the layout ever moves this view into another parent type, the cast throws,
                // and addPreviewView's catch drops the whole preview.
                RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) temp.getLayoutParams();
                rlp1.height = dp40;
                temp.setLayoutParams(rlp1);
            }

            View feels = v.findViewById(R.id.temp_hint);
            if (feels != null && feels instanceof TextView) {
                TextSizeUtils.setTextSize(text9, (TextView) feels);
            }

            View bar = v.findViewById(R.id.temp_bar);
            if (bar != null) {
                RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) bar.getLayoutParams();
                rlp1.height = dp17;
                bar.setLayoutParams(rlp1);
            }

            TextView percent = v.findViewById(R.id.txtTemp);
            if (percent != null) {
                TextSizeUtils.setTextSize(text10, percent);
            }

            View leftAqi = v.findViewById(R.id.tv_left_aqi_circle);
            if (leftAqi != null) {
                RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) leftAqi.getLayoutParams();
                rlp1.height = dp40;
                rlp1.width = dp40;
                leftAqi.setLayoutParams(rlp1);
            }
            TextView left = v.findViewById(R.id.txtWeather);
            if (left != null) {
                RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) left.getLayoutParams();
                rlp1.height = dp40;
                left.setLayoutParams(rlp1);
                TextSizeUtils.setTextSize(text29, left);
            }
            TextView desc1 = v.findViewById(R.id.aqi_left1_text);
            if (desc1 != null) {
                TextSizeUtils.setTextSize(text10, desc1);
            }

            // The top margin is changed in place on the existing params, without a setLayoutParams
            // call; the text size change that follows also triggers a new layout.
            TextView right = v.findViewById(R.id.tvDate);
            if (right != null) {
                ((RelativeLayout.LayoutParams) right.getLayoutParams()).topMargin = dp20;
                TextSizeUtils.setTextSize(text10, right);
            }

            TextView desc2 = v.findViewById(R.id.aqi_left2_text);
            if (desc2 != null) {
                RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) desc2.getLayoutParams();
                rlp1.height = dp17;
                desc2.setLayoutParams(rlp1);
                TextSizeUtils.setTextSize(text10, desc2);
            }
        }

        /**
         * Tunes the 4x2 preview. The navigation bar's params are FrameLayout ones, and the icon
         * and air rows use LinearLayout params.
         */
        public final void applyLayout42(@NonNull View v, @NonNull Context ctx) {
            View navbar = v.findViewById(R.id.nav_height_bar);
            if (navbar != null) {
                FrameLayout.LayoutParams rlp1 = (FrameLayout.LayoutParams) navbar.getLayoutParams();
                rlp1.height = dp132;
                navbar.setLayoutParams(rlp1);

                // Horizontal padding of 8 dp each side replaces any padding the layout set; top
                // and bottom become 0.
                navbar.setPadding(dp8, 0, dp8, 0);
            }

            TextView navText = v.findViewById(R.id.txtTemp);
            if (navText != null) {
                TextSizeUtils.setTextSize(text11, navText);
            }

            View navCircle = v.findViewById(R.id.nav_air_circle);
            if (navCircle != null) {
                RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) navCircle.getLayoutParams();
                rlp1.height = dp60;
                navCircle.setLayoutParams(rlp1);
            }

            View humi = v.findViewById(R.id.data_1);
            if (humi != null && humi instanceof TextView) {
                TextSizeUtils.setTextSize(text40, (TextView) humi);
            }

            View humirate = v.findViewById(R.id.temp_hint);
            if (humirate != null && humirate instanceof TextView) {
                TextSizeUtils.setTextSize(text10, (TextView) humirate);
            }

            View uvStr = v.findViewById(R.id.data_ultraviolet);
            if (uvStr != null && uvStr instanceof TextView) {
                TextSizeUtils.setTextSize(text11, (TextView) uvStr);
            }
            View feelsd = v.findViewById(R.id.data_feels_like);
            if (feelsd != null && feelsd instanceof TextView) {
                TextSizeUtils.setTextSize(text11, (TextView) feelsd);
            }

            TextView humiText = v.findViewById(R.id.data_humi);
            TextSizeUtils.setTextSize(text11, humiText);

            TextView leftAqi = v.findViewById(R.id.aqi_left2_text);
            if (leftAqi != null) {
                TextSizeUtils.setTextSize(text11, leftAqi);
                RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) leftAqi.getLayoutParams();
                rlp1.height = dp28;
                leftAqi.setLayoutParams(rlp1);
            }

            View leftAqiCircle = v.findViewById(R.id.tv_mid_aqi_circle);
            if (leftAqiCircle != null) {
                RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) leftAqiCircle.getLayoutParams();
                rlp1.height = dp40;
                rlp1.width = dp40;
                rlp1.setMargins(0, 0, 0, dp7);
                leftAqiCircle.setLayoutParams(rlp1);
            }

            TextView leftnum = v.findViewById(R.id.txtWeather);
            TextSizeUtils.setTextSize(text16, leftnum);

            TextView leftlvl = v.findViewById(R.id.txtTempRange);
            TextSizeUtils.setTextSize(text11, leftlvl);

            TextView leftMood = v.findViewById(R.id.tvDate);
            TextSizeUtils.setTextSize(text11, leftMood);

            View pushIn = v.findViewById(R.id.carousel_text_container);
            if (pushIn != null) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) pushIn.getLayoutParams();
                rlp.bottomMargin = 0;
                pushIn.setLayoutParams(rlp);
            }

            View nextOneIcon = v.findViewById(R.id.weatherIcon1);
            if (nextOneIcon != null) {
                LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) nextOneIcon.getLayoutParams();
                rlp.height = dp22;
                rlp.width = dp22;
                nextOneIcon.setLayoutParams(rlp);
            }
            View nextOneDesc = v.findViewById(R.id.nextOneAir);
            if (nextOneDesc != null) {
                LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) nextOneDesc.getLayoutParams();
                rlp.height = dp15;
                nextOneDesc.setLayoutParams(rlp);
            }
            TextView nextOneTemp = v.findViewById(R.id.txtSportNumber);
            TextSizeUtils.setTextSize(text8, nextOneTemp);

            TextView nextOneTime = v.findViewById(R.id.airNum);
            TextSizeUtils.setTextSize(text8, nextOneTime);
        }

        /**
         * Tunes the 5x1 preview. The three id arrays are parallel, so index i selects the i-th
         * time label, icon and temperature together.
         */
        public final void applyLayout51(@NonNull View rootView, @Nullable Context ctx) {
            int[] timeIds = {
                    R.id.time1, R.id.time2, R.id.time3, R.id.time4, R.id.time5
            };
            int[] iconIds = {
                    R.id.iconTime1, R.id.iconTime2, R.id.iconTime3, R.id.iconTime4, R.id.iconTime5
            };
            int[] weatherTempIds = {
                    R.id.weatherTemp1, R.id.weatherTemp2,
                    R.id.weatherTemp3, R.id.weatherTemp4, R.id.weatherTemp5
            };

            // Five is the length of each id array; all three must stay the same length.
            for (int i = 0; i < 5; i++) {

                /* ================= 时间 ================= */
                TextView timeTv = rootView.findViewById(timeIds[i]);
                TextSizeUtils.setTextSize(text10, timeTv);

                TextView weatherTempTv = rootView.findViewById(weatherTempIds[i]);
                TextSizeUtils.setTextSize(text10, weatherTempTv);

                /* ================= 天气图标 ================= */
                View iconIv = rootView.findViewById(iconIds[i]);
                if (iconIv != null) {
                    LinearLayout.LayoutParams lp =
                            (LinearLayout.LayoutParams) iconIv.getLayoutParams();
                    lp.height = dp24;
                    lp.width = dp24;
                    iconIv.setLayoutParams(lp);
                }
            }

            TextView trafficShort = rootView.findViewById(R.id.aqi_left2_text);

            TextSizeUtils.setTextSize(text10, trafficShort);

            View trafficContainer = rootView.findViewById(R.id.trafficContainer);
            if (trafficContainer != null) {
                RelativeLayout.LayoutParams rlp =
                        (RelativeLayout.LayoutParams) trafficContainer.getLayoutParams();
                // WRAP_CONTENT lets the traffic container size itself to its content instead of a
                // fixed width.
                rlp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                trafficContainer.setLayoutParams(rlp);
            }

            View gpsIcon = rootView.findViewById(R.id.bottom_feedback_icon);
            if (gpsIcon != null) {
                RelativeLayout.LayoutParams rlp =
                        (RelativeLayout.LayoutParams) gpsIcon.getLayoutParams();
                rlp.height = dp24;
                gpsIcon.setLayoutParams(rlp);
            }

            View timeRows = rootView.findViewById(R.id.timeRows);
            if (timeRows != null) {
                LinearLayout.LayoutParams llp =
                        (LinearLayout.LayoutParams) timeRows.getLayoutParams();
                llp.width = dp30;
                timeRows.setLayoutParams(llp);
            }

            View refreshIcon = rootView.findViewById(R.id.refresh);
            if (refreshIcon != null) {
                RelativeLayout.LayoutParams rlp =
                        (RelativeLayout.LayoutParams) refreshIcon.getLayoutParams();
                rlp.leftMargin = dp7;
                refreshIcon.setLayoutParams(rlp);
            }
        }

        /**
         * Tunes the 5x2 preview. It shares the navigation-bar height (132 dp) with the 4x2 preview
         * but uses 7 dp side padding and its own rows.
         */
        public final void applyLayout52(@NonNull View v, @NonNull Context ctx) {
            View navbar = v.findViewById(R.id.nav_height_bar);
            if (navbar != null) {
                FrameLayout.LayoutParams rlp1 = (FrameLayout.LayoutParams) navbar.getLayoutParams();
                rlp1.height = dp132;
                navbar.setLayoutParams(rlp1);

                navbar.setPadding(dp7, 0, dp7, 0);
            }

            View bimbim_1 = v.findViewById(R.id.bimbim_1);
            if (bimbim_1 != null) {
                LinearLayout.LayoutParams rlp1 = (LinearLayout.LayoutParams) bimbim_1.getLayoutParams();
                rlp1.height = dp102;
                bimbim_1.setLayoutParams(rlp1);
            }

            LinearLayout navCircle = v.findViewById(R.id.ly_other);
            if (navCircle != null) {
                RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) navCircle.getLayoutParams();
                rlp1.height = dp32;
                rlp1.bottomMargin = 0;
                navCircle.setGravity(Gravity.CENTER_VERTICAL);
                navCircle.setLayoutParams(rlp1);
            }

            View ly_number = v.findViewById(R.id.ly_data_age);
            if (ly_number != null) {
                RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) ly_number.getLayoutParams();
                rlp1.height = dp59;
                ly_number.setLayoutParams(rlp1);
            }

            View city29 = v.findViewById(R.id.data_1);
            if (city29 != null && city29 instanceof TextView) {
                TextSizeUtils.setTextSize(text40, (TextView) city29);
            }

            View num29 = v.findViewById(R.id.temp_hint);
            if (num29 != null && num29 instanceof TextView) {
                TextSizeUtils.setTextSize(text10, (TextView) num29);
            }

            View leftCircle = v.findViewById(R.id.weatherIcon1);
            if (leftCircle != null) {
                LinearLayout.LayoutParams rlp1 = (LinearLayout.LayoutParams) leftCircle.getLayoutParams();
                rlp1.height = dp22;
                rlp1.width = dp22;
                leftCircle.setLayoutParams(rlp1);
            }

            View iconLayout = v.findViewById(R.id.ly_weather_icon);
            if (iconLayout != null) {
                RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) iconLayout.getLayoutParams();
                rlp1.height = dp22;
                rlp1.bottomMargin = 0;
                iconLayout.setLayoutParams(rlp1);
            }

            View humi = v.findViewById(R.id.data_4);
            if (humi != null && humi instanceof TextView) {
                TextSizeUtils.setTextSize(text11, (TextView) humi);
            }

            View humirate = v.findViewById(R.id.result_info_level);
            if (humirate != null && humirate instanceof TextView) {
                TextSizeUtils.setTextSize(text11, (TextView) humirate);
            }

            View uvStr = v.findViewById(R.id.data_2);
            if (uvStr != null && uvStr instanceof TextView) {
                TextSizeUtils.setTextSize(text11, (TextView) uvStr);
            }

            TextView NowTemp = v.findViewById(R.id.nav_text);
            TextSizeUtils.setTextSize(text11, NowTemp);

            View ll_container2 = v.findViewById(R.id.nextOneAir);
            if (ll_container2 != null) {
                LinearLayout.LayoutParams rlp1 = (LinearLayout.LayoutParams) ll_container2.getLayoutParams();
                rlp1.height = dp15;
                ll_container2.setLayoutParams(rlp1);
            }

            TextView cityContent = v.findViewById(R.id.air_degree_desc);
            TextSizeUtils.setTextSize(text8, cityContent);

            TextView MessageCircle11 = v.findViewById(R.id.airNum);
            TextSizeUtils.setTextSize(text8, MessageCircle11);

            View AqiCircle = v.findViewById(R.id.tv_bottom_aqi_circle);
            if (AqiCircle != null) {
                RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) AqiCircle.getLayoutParams();
                rlp1.height = dp40;
                rlp1.width = dp40;
                // The margin order is left, top, right, bottom, so this gives 10 dp above and 9 dp
                // below the circle.
                rlp1.setMargins(0, dp10, 0, dp9);
                AqiCircle.setLayoutParams(rlp1);
            }

            TextView airCon = v.findViewById(R.id.city_name);
            TextSizeUtils.setTextSize(text11, airCon);

            TextView timea = v.findViewById(R.id.tvDate);
            TextSizeUtils.setTextSize(text11, timea);

            TextView time23 = v.findViewById(R.id.weatherTemp1);
            TextSizeUtils.setTextSize(text11, time23);

            View AqiCircle1 = v.findViewById(R.id.uv_bar);

            if (AqiCircle1 != null) {
                LinearLayout.LayoutParams rlp1 = (LinearLayout.LayoutParams) AqiCircle1.getLayoutParams();
                rlp1.height = dp30;
                AqiCircle1.setLayoutParams(rlp1);
            }

            View iconPrechip = v.findViewById(R.id.iconTime2);
            if (iconPrechip != null) {
                LinearLayout.LayoutParams rlp1 = (LinearLayout.LayoutParams) iconPrechip.getLayoutParams();
                rlp1.height = dp20;
                rlp1.width = dp20;
                iconPrechip.setLayoutParams(rlp1);
            }

            View iconWind = v.findViewById(R.id.iconTime3);
            if (iconWind != null) {
                LinearLayout.LayoutParams rlp1 = (LinearLayout.LayoutParams) iconWind.getLayoutParams();
                rlp1.height = dp20;
                rlp1.width = dp20;
                iconWind.setLayoutParams(rlp1);
            }


            TextView uvText = v.findViewById(R.id.time2);
            TextSizeUtils.setTextSize(text10, uvText);

            TextView preciText = v.findViewById(R.id.weatherTemp2);
            TextSizeUtils.setTextSize(text10, preciText);

            TextView visionText = v.findViewById(R.id.time3);
            TextSizeUtils.setTextSize(text10, visionText);

            TextView windText = v.findViewById(R.id.weatherTemp3);
            TextSizeUtils.setTextSize(text10, windText);

            TextView prechipText = v.findViewById(R.id.aqi_left2_text);
            TextSizeUtils.setTextSize(text10, prechipText);
        }
    }

    /**
     * Returns true only when this size has a recorded skin id equal to lid. For example, a default
     * skin (lid -1) counts as applied for 4x1 once loadAppliedSkins has stored -1 from the
     * "widget_4x1" preference.
     */
    public boolean isSkinApplied(int lid, EWidgetSize size) {
        Integer id = appliedSkinIds.get(size);
        // Integer.MIN_VALUE marks "no skin" for the size, so no lid can match an unapplied size.
        if (id == Integer.MIN_VALUE) return false;
        return id == lid;
    }

    /**
     * Rebuilds both applied-state collections. Used skins from WidgetSkinManager come first, then
     * the preference flags fill in the default skin for sizes that still have none.
     */
    public final void loadAppliedSkins() {
        appliedSizes.clear();
        // The four sizes are reset to the MIN_VALUE marker on every call, instead of clearing the
        // map, so they always have an entry.
        appliedSkinIds.put(EWidgetSize.ST_4x1, Integer.MIN_VALUE);
        appliedSkinIds.put(EWidgetSize.ST_4x2, Integer.MIN_VALUE);
        appliedSkinIds.put(EWidgetSize.ST_5x1, Integer.MIN_VALUE);
        appliedSkinIds.put(EWidgetSize.ST_5x2, Integer.MIN_VALUE);

        List<SkinSpInfo> usedSkins = WidgetSkinManager.getUsedSkins();
        // A later entry for the same size overwrites an earlier one, so the last used skin listed
        // for a size wins.
        for (SkinSpInfo skin : usedSkins) {
            appliedSizes.add(skin.geteWidgetSize());
            appliedSkinIds.put(skin.geteWidgetSize(), skin.getSkinId());
        }

        // A set flag marks the default skin (-1) as in use for 4x1, but only when no downloaded
        // skin was recorded above. For example, flag true and no used skin gives -1 and adds 4x1
        // to appliedSizes.
        if (PrefsUtil.getBoolean(MyApplication.getAppContext2(), "widget_4x1", false) && appliedSkinIds.get(EWidgetSize.ST_4x1) == Integer.MIN_VALUE) {
            appliedSkinIds.put(EWidgetSize.ST_4x1, -1);
            appliedSizes.add(EWidgetSize.ST_4x1);
        }
        if (PrefsUtil.getBoolean(MyApplication.getAppContext2(), "widget_4x2", false) && appliedSkinIds.get(EWidgetSize.ST_4x2) == Integer.MIN_VALUE) {
            appliedSkinIds.put(EWidgetSize.ST_4x2, -1);
            appliedSizes.add(EWidgetSize.ST_4x2);
        }

        if (PrefsUtil.getBoolean(MyApplication.getAppContext2(), "widget_5x1", false) && appliedSkinIds.get(EWidgetSize.ST_5x1) == Integer.MIN_VALUE) {
            appliedSkinIds.put(EWidgetSize.ST_5x1, -1);
            appliedSizes.add(EWidgetSize.ST_5x1);
        }
        if (PrefsUtil.getBoolean(MyApplication.getAppContext2(), "widget_5x2", false) && appliedSkinIds.get(EWidgetSize.ST_5x2) == Integer.MIN_VALUE) {
            appliedSkinIds.put(EWidgetSize.ST_5x2, -1);
            appliedSizes.add(EWidgetSize.ST_5x2);
        }
    }

    /**
     * Asks the system to pin a new widget of this size. The callback broadcast to
     * SkinApplyBroadReceiver carries the skin id and widget type. Every exception is swallowed, so
     * a failure does nothing visible.
     */
    public static void requestPinWidget(EWidgetSize size, int skinId, Activity ac) {
        try {
            AppWidgetManager appWidgetManager = ac.getSystemService(AppWidgetManager.class);
            Class<?> provider = getWidgetProviderClass(size);
            // Only the five sizes mapped in getWidgetProviderClass can be pinned; any other size
            // returns here.
            if (provider == null) {
                return;
            }

            ComponentName componentName = new ComponentName(ac, provider);
            // When the manager is missing or pinning is unsupported, nothing happens and no
            // message is shown.
            if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
                // 回调时携带皮肤 ID 和小部件类型
                Intent pinnedWidgetCallbackIntent = new Intent(ac, SkinApplyBroadReceiver.class).putExtra("INTENT_SKIN_ID", skinId).putExtra("INTENT_WIDGET_TYPE", size.getWidgetType());
                // Every call uses request code 0 and the same receiver intent, which differ only
                // by extras, so the system keeps one PendingIntent. FLAG_UPDATE_CURRENT replaces
                // its extras with this call's skin id and widget type.
                PendingIntent pendingIntent;
                // Android 12 (31) 及以上需指定可变性标志
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    // From API 31 a mutability flag is mandatory, and IMMUTABLE keeps the extras
                    // as set here.
                    pendingIntent = PendingIntent.getBroadcast(ac, 0, pinnedWidgetCallbackIntent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                } else {
                    pendingIntent = PendingIntent.getBroadcast(ac, 0, pinnedWidgetCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                // Posts the device-specific event before the pin request is made.
                notifyHuaweiPinSupport();
                // The null argument means no extras bundle is passed to the provider for the
                // pinned widget.
                appWidgetManager.requestPinAppWidget(componentName, null, pendingIntent);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 华为设备上发送 INTENT_SKIN_ID 事件
     */
    public static void notifyHuaweiPinSupport() {
        // Posts only when the cached model string equals the literal. Calling equals on the
        // literal makes a null model just compare false.
        if ("huawei".equals(DeviceInfoCache.getInstance().getModel())) {
            LiveEventBus.get("INTENT_SKIN_ID", String.class).post("INTENT_SKIN_ID");
        }
    }

    /**
     * Maps each widget size to its provider receiver class; a null result stops requestPinWidget.
     */
    public static Class<?> getWidgetProviderClass(EWidgetSize size) {
        switch (size) {
            case ST_4x1:
                return AppWidgetProvider_4x1.class;
            case ST_4x2:
                return AppWidgetProvider_4x2.class;
            case ST_5x1:
                return AppWidgetProvider_5x1.class;
            case ST_5x2:
                return AppWidgetProvider_5x2.class;
            // ST_5X4 maps to the calendar provider, although no default entry in this adapter uses
            // that size.
            case ST_5X4:
                return AppWidgetProviderCalendar.class;
            default:
                return null;
        }
    }

    /**
     * Applies a skin to a widget size after announcing the change on the SKIN_WIDGET_CHANGE
     * channel. The event is posted even when the pin request later does nothing.
     */
    public final void applyWidgetSkin(EWidgetSize size, int lid) {
        LiveEventBus.get("SKIN_WIDGET_CHANGE").post("");

        // A size already in appliedSizes is switched in place; otherwise the user is asked to pin
        // a new widget, and the receiver handles the skin id after pinning.
        if (appliedSizes.contains(size)) {
            toggleSkin(size, lid);
        } else {
            requestPinWidget(size, lid, activity);
        }
    }

    /**
     * Switches the used skin for a size. lid -1 selects the default skin; any other lid must match
     * the first entry in WidgetSkinManager's skin list. When neither case holds, nothing is saved
     * and no toast appears.
     */
    public final void toggleSkin(EWidgetSize size, int lid) {
        List<SkinSpInfo> usedSkins = WidgetSkinManager.getSkinList();
        int skinIndex = -1;
        for (int i = 0; i < usedSkins.size(); i++) {
            SkinSpInfo skin = usedSkins.get(i);
            if (skin.getSkinId() == lid) {
                skinIndex = i;
                break;
            }
        }

        // The name reads as negated, but it is true exactly when lid is -1, the default skin's id.
        // For example, lid -1 takes the default branch even though no list entry matched.
        boolean unDefault = lid == -1;
        if (skinIndex != -1 || unDefault) {
            if (unDefault) {
                // 默认皮肤
                SkinSpInfo skin = SkinSpInfo.createDefaultSkin(size, "默认皮肤");
                // The default skin is stored as "not used" and the per-type used skin is cleared.
                WidgetSkinManager.saveSkinUsed(skin.getWidgetType(), false);
                WidgetSkinManager.clearUsedSkin(skin.getWidgetType());
            } else {
                SkinSpInfo info = usedSkins.get(skinIndex);
                // The skin is stored as used and recorded as the current skin for its widget type.
                WidgetSkinManager.saveSkinUsed(info.getWidgetType(), true);
                WidgetSkinManager.setUsedSkin(info, info.getWidgetType());
            }
            // Refreshes the weather notification before the success toast is shown.
            NotificationUtils.notifyWeatherInfo();
            ToastWrapper toast = ToastWrapper.makeText(activity, activity.getResources().getText(R.string.application_skin_succeed), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER);
            toast.show();
        }
    }

    /**
     * Sends a click to the right action by download status: 0 downloads, 1 applies, 2 starts an
     * app update, and any other status does nothing.
     */
    public final void handleSkinClick(SkinDownloadInfo skin, SkinViewHolder holder) {
        // Default skins have nothing to download, so they are applied at once whatever their
        // status.
        if (skin.getLid() == -1) {
            applyWidgetSkin(skin.geteWidgetSize(), skin.getLid());
            return;
        }
        switch (skin.getStatus()) {
            case 0:// 未下载
                // Download and update both stop here when showVipPromptIfLocked shows its dialog.
                // Applying an already downloaded skin skips this check.
                if (showVipPromptIfLocked()) {
                    return;
                }
                downloadSkin(skin, holder);
                break;
            case 1:// 已下载
                applyWidgetSkin(skin.geteWidgetSize(), skin.getLid());
                break;
            case 2:// 需更新
                if (showVipPromptIfLocked()) {
                    return;
                }
                // The skin title is committed synchronously under "SP_SKIN_UPDATE" before the
                // update flow starts.
                PrefsUtil.putStringCommit(activity, "SP_SKIN_UPDATE", skin.getTitle());
                UpdateManager.startUpdateWithOption(activity, StartActivity.class.getName(), activity.getResources().getString(R.string.widget_Vip), R.drawable.app_icon, true, true);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the downloading label, then starts the download with a callback bound to this skin and
     * holder. onProgress also replaces this label while the holder still shows the skin, not only
     * onFailure.
     */
    public final void downloadSkin(SkinDownloadInfo skin, SkinViewHolder holder) {
        // This text shows until the callback's onFailure replaces it.
        holder.statusText.setText(activity.getResources().getString(R.string.widget_skin_downloading));

        // This runs on every download, before the download itself is requested.
        WidgetSkinManager.refreshAfterVideoWatch();

        // The callback captures the holder, so its updates must go through holderShowsInfo in case
        // the row is recycled before it fires.
        WidgetSkinManager.downloadSkin(skin.getLid(), skin.getFileUrl(), skin.geteWidgetSize(), skin.getImgUrl(), skin.getSkinGroupName(), new SkinDownloadCallback(skin, holder));
    }

    /**
     * Returns false when the network is both connected and available. Otherwise it shows the Wi-Fi
     * settings dialog and returns true, which tells the caller to stop.
     */
    public final boolean showVipPromptIfLocked() {
        if (NetworkUtils.isNetworkConnected(activity) && NetworkUtils.isNetworkAvailable(activity)) {
            return false;
        }

        // The dialog is created once and shown again on later failures.
        if (wifiSettingsDialog == null) {
            wifiSettingsDialog = new WifiSettingsDialog(activity);
        }
        wifiSettingsDialog.show();
        return true;
    }

    /**
     * Reloads the video-watch state and the applied skins, then rebinds every row so labels and
     * card backgrounds match the new state.
     */
    public final void refreshSkins() {
        WidgetSkinManager.loadVideoWatchState();
        loadAppliedSkins();
        notifyDataSetChanged();
    }

    /**
     * Keeps the holder captured at click time, and progress and text go to that holder only while
     * it still shows this skin.
     */
    public class SkinDownloadCallback implements DownloadListener2 {
        /**
         * The label suffix is computed once here in the same way as in bind. For example, a type
         * "5_1" gives "(5x1)".
         */
        public final SkinDownloadInfo info;
        public final SkinViewHolder holder;
        public final String sizeLabel;

        /**
         * getAdapterPosition returns -1 for a holder no longer bound, and the row at a valid
         * position must be this exact object. Either way, a recycled holder showing another skin
         * gets false.
         */
        private boolean holderShowsInfo() {
            int pos = holder.getAdapterPosition();
            return pos >= 0 && pos < skinInfos.size() && skinInfos.get(pos) == info;
        }

        public SkinDownloadCallback(SkinDownloadInfo info, SkinViewHolder holder) {
            this.info = info;
            this.holder = holder;
            this.sizeLabel = "(" + info.getSkinType().replace('_', 'x') + ")";
        }

        /**
         * Always shows a long toast. The row's text and progress are reset only if it still shows
         * this skin. This lid is then stored as selectedSkinId, which lifts the member gate for
         * this skin on the next bind and click.
         */
        @Override
        public void onFailure() {
            ToastUtils.showMessage(activity, activity.getResources().getString(R.string.skin_download_start), Toast.LENGTH_LONG);

            if (holderShowsInfo()) {
                holder.statusText.setText(String.format("%s%s", activity.getResources().getString(R.string.saving), sizeLabel));
                holder.progressBar.setProgress(0);
            }
            // Runs even when the holder has moved on, because this field belongs to the adapter,
            // not the row.
            selectedSkinId = info.getLid();
        }

        /**
         * Drops updates for recycled holders; otherwise it sets the downloading text and the
         * progress percent.
         */
        @Override
        public void onProgress(int percent) {
            if (!holderShowsInfo()) {
                return;
            }
            holder.statusText.setText(activity.getResources().getString(R.string.downloading));
            holder.progressBar.setProgress(percent);
        }

        @Override
        public void onSuccess() {
            // Marks the skin as downloaded (status 1) on the shared object, so a later click
            // applies it instead of downloading again.
            info.setStatus(1);
            if (holderShowsInfo()) {
                holder.progressBar.setProgress(0);
            }
            // Applies the skin whether or not the row is still visible, so a finished download
            // always switches the skin in place or asks to pin a widget.
            applyWidgetSkin(info.geteWidgetSize(), info.getLid());
        }
    }

    /**
     * One listener per holder, attached to the status label in onCreateViewHolder.
     */
    public class SkinClickListener implements View.OnClickListener {
        public final SkinViewHolder holder;

        public SkinClickListener(SkinViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // Rapid repeat taps are dropped before any position lookup.
            if (FastClickUtil.isFastDoubleClick()) {
                return;
            }
            int adapterPosition = holder.getAdapterPosition();
            // Guards against -1 from an unbound holder and against positions beyond the list.
            if (adapterPosition >= 0 && adapterPosition < skinInfos.size()) {
                SkinDownloadInfo info = skinInfos.get(adapterPosition);
                // 会员皮肤且非会员时进入开通流程
                if (MembershipManager.getInstance().shouldShowMember() && !UserInfo.IS_VALID_VIP() && !usingDefaultSkins
                        && selectedSkinId != info.getLid()) {
                    // A gated skin opens the member flow with this activity as both context and
                    // host, and nothing is downloaded or applied.
                    LoginLauncher.launchMemberFlow(activity, activity, "个性化皮肤", info);
                } else if (!isSkinApplied(info.getLid(), info.geteWidgetSize())) {
                    // Rows whose skin is already applied ignore the tap. For others the label
                    // reads "downloading" at once, even when handleSkinClick only applies a skin
                    // that is already downloaded.
                    holder.statusText.setText(activity.getResources().getString(R.string.downloading));
                    handleSkinClick(info, holder);
                }
            }
        }
    }
}
