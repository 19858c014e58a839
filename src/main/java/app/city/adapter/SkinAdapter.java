/*
 * Fills a grid RecyclerView with widget-skin cards and adds one help card after the last skin.
 * updateSizes works out a shared card width and height from density, spacing and the content
 * width, and onBindViewHolder applies them to every card. Position 0 gets view type 0 and position
 * 1 gets type 3, and both become SkinViewHolder. Other skin positions get type 1 and become
 * DownloadViewHolder, while the trailing position gets type 2 and becomes HelpViewHolder. Taps
 * open list, detail or help screens. When WidgetSkinManager.isPinSupported() is false, status
 * buttons also drive downloads, cancels and updates through the SkinDownloader set with
 * setCallback.
 */
package app.city.adapter;

import androidx.core.content.ContextCompat;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.WifiSettingsDialog;
import app.login.dialog.LoginLauncher;
import app.membership.MembershipManager;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.NetworkUtils;
import app.image.ImageLoaderProxy;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.stat.UpdateManager;
import app.util.DeviceUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import app.widget.skin.CompleteCallback;
import app.widget.skin.DownloadListener2;
import app.widget.skin.SkinDownloader;
import app.widget.skin.WidgetSkinManager;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.SkinListActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.setting.CalendarSkinDetailActivity;
import com.lu.ashionweather.activity.setting.SkinDetailActivity;
import com.lu.ashionweather.activity.setting.UseHelpActivity;
import com.lu.ashionweather.activity.setting.WidgetSkinActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.widgetskin.bean.SkinWidgetSettingInfo;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.List;


import com.lu.textsize.TextSizeUtils;

/**
 * Holds the skin list, the hosting activity and the computed card sizes that every bind reads; the
 * fields are public and writable from outside.
 */
public class SkinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public FragmentActivity activity;
    public List<SkinWidgetSettingInfo> skins;
    /**
     * Stays null until setCallback is called; every download, cancel and enqueue path checks it
     * and silently does nothing while it is null.
     */
    public SkinDownloader callback;
    /**
     * itemWidth and itemHeight are pixel sizes for the card image area; they are set only by
     * updateSizes and read on every bind.
     */
    public int itemWidth;
    public int itemHeight;
    public int spacing;
    public float density;
    /**
     * Created on first need in the update flow and then reused for later taps, so one dialog
     * instance serves the whole adapter.
     */
    public WifiSettingsDialog dialog;

    /**
     * activity is assigned before updateSizes runs because updateSizes passes this.activity to
     * DeviceUtils.pxToDp; swapping the two lines would pass null.
     */
    public SkinAdapter(List<SkinWidgetSettingInfo> skins, FragmentActivity activity, float density, int spacing, int contentWidth, int viewportWidth) {
        this.skins = skins;
        this.activity = activity;
        updateSizes(density, spacing, contentWidth, viewportWidth);
    }

    /**
     * Splits usable width into columns. Example: usableWidth 1000, horizontalSpace 20, 3 columns
     * gives (1000 - 20*2) / 3 = 320, minus 2*20 = 280 for itemWidth. itemHeight is then
     * 280*298/304 = 274 after integer division. Cards already bound keep their old sizes until
     * they are bound again.
     */
    public void updateSizes(float density, int spacing, int contentWidth, int viewportWidth) {
        this.density = density;
        this.spacing = spacing;
        int horizontalSpace = DeviceUtils.getCachedScaledPx(density, spacing, 8);
        int scaledSpace8 = DeviceUtils.getCachedDimenWithSeed(density, contentWidth, 8);
        // A margin scaled from contentWidth is removed from both sides before the columns are
        // counted.
        int usableWidth = contentWidth - 2 * scaledSpace8;
        // The column count is chosen from the usable width in dp, not in pixels.
        int columnCount = WidgetSkinActivity.calculateColumnCount(DeviceUtils.pxToDp(this.activity, usableWidth));
        this.itemWidth = ((usableWidth - horizontalSpace * (columnCount - 1)) / columnCount) - horizontalSpace * 2;
        // Keeps the 304:298 width-to-height ratio; the multiply runs before the divide so integer
        // truncation happens only once.
        this.itemHeight = this.itemWidth * 298 / 304;
    }

    public void setCallback(SkinDownloader callback) {
        this.callback = callback;
    }

    /**
     * A null list gives zero items, so neither skin cards nor the help card appear, and
     * getItemViewType is never asked about a position.
     */
    @Override
    public int getItemCount() {
        // one extra trailing item for the help card
        return skins == null ? 0 : skins.size() + 1;
    }


    /**
     * The help check comes first, so it wins over the other rules. With a single skin, position 1
     * equals skins.size() and gets type 2 (help), not 3. With an empty list, position 0 is the
     * help card.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == skins.size()) {
            return 2;
        } else if (1 == position) {
            return 3;
        } else {
            return position == 0 ? 0 : 1;
        }
    }

    /**
     * Resolves the shared dimensions, then branches by view type. The help card returns early;
     * every other position indexes skins directly.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This first group feeds text sizes; the cached group below feeds margins, padding and the
        // bottom container height.
        int dp15 = DeviceUtils.getScaledDp(density, spacing, 15);
        int dp16 = DeviceUtils.getScaledDp(density, spacing, 16);
        int dp18 = DeviceUtils.getScaledDp(density, spacing, 18);
        int dp20 = DeviceUtils.getScaledDp(density, spacing, 20);
        int dp22 = DeviceUtils.getScaledDp(density, spacing, 22);
        int dp4 = DeviceUtils.getCachedScaledPx(density, spacing, 4);
        int dp8 = DeviceUtils.getCachedScaledPx(density, spacing, 8);
        int dp12 = DeviceUtils.getCachedScaledPx(density, spacing, 12);
        int dp32 = DeviceUtils.getCachedScaledPx(density, spacing, 32);

        // The help card has no skin entry, so this branch must run before skins.get(position),
        // which would be out of range for it.
        if (viewHolder.getItemViewType() == 2) {
            HelpViewHolder holder = (HelpViewHolder) viewHolder;
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            layoutParams.topMargin = dp8; //上面留出空间
            layoutParams.leftMargin = dp4;
            layoutParams.rightMargin = dp4;
            viewHolder.itemView.setLayoutParams(layoutParams);
            // Padding matches the skin cards (8 on three sides, 12 at the bottom) so the help card
            // lines up in the grid.
            viewHolder.itemView.setPadding(dp8, dp8, dp8, dp12);
            ViewGroup.LayoutParams layoutParams1 = holder.imageLayout.getLayoutParams();
            layoutParams1.height = itemHeight;
            layoutParams1.width = itemWidth;
            // The help string is split onto two lines at a fixed character count per text size.
            // Example: a 12-character text under MIDDLE becomes 8 characters, a newline, then 4.
            // The string must be at least as long as the split index, or substring throws.
            String helpText = activity.getResources().getText(R.string.text_downloadhelp_by_desktopmanager).toString();
            // Text sizes other than MIDDLE, LARGE and MAX match no case, so firstText keeps the
            // text from the layout and no sizes are changed.
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                    helpText = helpText.substring(0, 8) + "\n" + helpText.substring(8);
                    holder.firstText.setText(helpText);
                    // Only MIDDLE caps the width at 8 ems; the larger sizes split earlier, at 6
                    // characters, instead.
                    holder.firstText.setMaxEms(8);
                    TextSizeUtils.applyTextSizeSet1(holder.firstText);
                    TextSizeUtils.applyTextSizeLevel(dp18, holder.secondText);
                    break;
                case LARGE:
                    helpText = helpText.substring(0, 6) + "\n" + helpText.substring(6);
                    holder.firstText.setText(helpText);
                    TextSizeUtils.applyTextSizeSet2(holder.firstText);
                    TextSizeUtils.applyTextSizeLevel(dp20, holder.secondText);
                    break;
                case MAX:
                    helpText = helpText.substring(0, 6) + "\n" + helpText.substring(6);
                    holder.firstText.setText(helpText);
                    TextSizeUtils.applyTextSizeSet3(holder.firstText);
                    TextSizeUtils.applyTextSizeLevel(dp22, holder.secondText);
                    break;
            }
            return;
        }

        // position is below skins.size() here because the trailing help position returned above.
        SkinWidgetSettingInfo skin = skins.get(position);
        // A null entry returns early and leaves the holder showing whatever it showed before.
        if (skin == null) {
            return;
        }
        // Only positions 0 and 1 create SkinViewHolder; every other skin position reaches the
        // DownloadViewHolder branch.
        if (viewHolder instanceof SkinViewHolder) {
            SkinViewHolder holder = (SkinViewHolder) viewHolder;
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.button.getLayoutParams();
            layoutParams.leftMargin = dp4;
            layoutParams.rightMargin = dp4;
            holder.button.setLayoutParams(layoutParams);
            holder.button.setPadding(dp8, dp8, dp8, dp12);
            ViewGroup.LayoutParams layoutParams1 = holder.icon.getLayoutParams();
            layoutParams1.height = itemHeight;
            layoutParams1.width = itemWidth;
            holder.icon.setImageDrawable(MyApplication.getAppContext2().getResources().getDrawable(R.drawable.default_skin));
            holder.title.setText(skin.getTitle());
            // Status 0 or 2 shows the download label on green; any other status shows the use
            // label on blue.
            if (skin.getStatus() == 0 || skin.getStatus() == 2) {
                holder.price.setText(activity.getResources().getString(R.string.download));
                holder.price.setBackground(MyApplication.getAppContext2().getResources().getDrawable(R.drawable.corner_green_22));
            } else {
                holder.price.setText(activity.getResources().getString(R.string.text_use));
                holder.price.setBackground(MyApplication.getAppContext2().getResources().getDrawable(R.drawable.corner_blue_22));
            }
            // The stored view type picks the artwork: type 3 (position 1) shows hand_skin and type
            // 0 shows default_skin. This replaces the drawable set a few lines above.
            if (3 == holder.getType()) {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.hand_skin));
            } else {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.default_skin));
            }
            // The bottom bar holding the price button is forced to a height of 32 scaled units.
            holder.container.getLayoutParams().height = dp32;
            // A new listener is attached on each bind, capturing this bind's skin and holder, so a
            // recycled holder acts on its current item.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Me_DesktopSkin_Details", "Type", skin.getTitle());
                    // Type 0 opens the skin list (pin supported) or the skin detail with its first
                    // argument true. Type 3 always opens the calendar skin detail.
                    if (holder.getType() == 0) {
                        if (WidgetSkinManager.isPinSupported()) {
                            SkinListActivity.launch(activity, null);
                        } else {
                            SkinDetailActivity.launch(true, skin);
                        }
                    } else {
                        CalendarSkinDetailActivity.launch(activity);
                    }
                }
            });
            // With pinning supported the bottom bar is hidden and no price listener is attached,
            // so taps reach only the card.
            if (WidgetSkinManager.isPinSupported()) {
                holder.container.setVisibility(View.GONE);
            } else {
                holder.price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // Status is read at tap time. Status 0 opens help, status 2 asks the
                        // downloader to cancel, and other statuses do nothing.
                        if (skin.getStatus() == 0) {
                            showHelp();
                        } else if (skin.getStatus() == 2) {
                            if (callback != null) {
                                callback.cancel();
                            }
                        }
                    }
                });
            }
            // The price and title text sizes grow together with the text-size setting; other
            // settings leave both as inflated.
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                    TextSizeUtils.applyTextSizeLevel(dp15, holder.price);
                    TextSizeUtils.applyTextSizeLevel(dp18, holder.title);
                    break;
                case LARGE:
                    TextSizeUtils.applyTextSizeLevel(dp16, holder.price);
                    TextSizeUtils.applyTextSizeLevel(dp20, holder.title);
                    break;
                case MAX:
                    TextSizeUtils.applyTextSizeLevel(dp18, holder.price);
                    TextSizeUtils.applyTextSizeLevel(dp22, holder.title);
                    break;
            }

        } else {
            // Positions from 2 up to the last skin use this holder; its status button and progress
            // bar reflect skin.getStatus().
            DownloadViewHolder holder = (DownloadViewHolder) viewHolder;
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.layout.getLayoutParams();
            layoutParams.leftMargin = dp4;
            layoutParams.rightMargin = dp4;
            holder.layout.setLayoutParams(layoutParams);
            holder.layout.setPadding(dp8, dp8, dp8, dp12);
            ViewGroup.LayoutParams layoutParams1 = holder.icon.getLayoutParams();
            layoutParams1.height = itemHeight;
            layoutParams1.width = itemWidth;
            // The card image is loaded from the skin's URL through the shared loader rather than
            // from a bundled drawable.
            ImageLoaderProxy.getInstance().displayImage(skin.getImgUrl(), holder.icon);
            holder.title.setText(skin.getTitle());
            holder.container.getLayoutParams().height = dp32;

            // Status 0 and 2 show download on green and 1 shows use on blue. Status 3 and 4 drop
            // the background and reset progress. Status 5 shows the update label on green. Any
            // other value keeps the previous text and sets a green background.
            switch (skin.getStatus()) {
                case 0:
                    holder.statusText.setText(activity.getResources().getString(R.string.download));
                    holder.statusText.setBackground(MyApplication.getAppContext2().getResources().getDrawable(R.drawable.corner_green_22));
                    break;
                case 1:
                    holder.statusText.setText(activity.getResources().getString(R.string.text_use));
                    holder.statusText.setBackground(MyApplication.getAppContext2().getResources().getDrawable(R.drawable.corner_blue_22));
                    break;
                case 2:
                    holder.statusText.setText(activity.getResources().getString(R.string.download));
                    holder.statusText.setBackground(MyApplication.getAppContext2().getResources().getDrawable(R.drawable.corner_green_22));
                    break;
                case 3:
                    holder.statusText.setText(activity.getResources().getString(R.string.download));
                    holder.statusText.setBackground(null);
                    // Progress is reset on bind so a recycled holder starts at zero instead of
                    // showing another item's progress.
                    holder.progressBar.setProgress(0);
                    break;
                case 4:
                    // For status 4 the label depends on membership state at bind time; the tap
                    // handler checks the same state again at tap time.
                    if (MembershipManager.getInstance().shouldShowMember()) {
                        holder.statusText.setText(activity.getResources().getString(R.string.text_skin_download_video));
                    } else {
                        holder.statusText.setText(activity.getResources().getString(R.string.download));
                    }
                    holder.statusText.setBackground(null);
                    holder.progressBar.setProgress(0);
                    break;
                case 5:
                    holder.statusText.setText(MyApplication.getAppContext2().getResources().getString(R.string.text_update_song));
                    holder.statusText.setBackground(MyApplication.getAppContext2().getResources().getDrawable(R.drawable.corner_green_22));
                    break;
                default:
                    holder.statusText.setBackground(MyApplication.getAppContext2().getResources().getDrawable(R.drawable.corner_green_22));
                    break;
            }

            // Pin support opens the skin list focused on this skin; otherwise the detail screen
            // opens with its first argument false, unlike the type 0 card.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Me_DesktopSkin_Details", "Type", skin.getTitle());
                    if (WidgetSkinManager.isPinSupported()) {
                        SkinListActivity.launch(activity, skin);
                    } else {
                        SkinDetailActivity.launch(false, skin);
                    }
                }
            });

            // As with the first two cards, pin support hides the bottom bar and skips the status
            // listener entirely.
            if (WidgetSkinManager.isPinSupported()) {
                holder.container.setVisibility(View.GONE);
            } else {
                holder.statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // The switch uses the status at tap time, which can differ from the status
                        // used to draw the label. Statuses 1 and any unlisted value do nothing.
                        switch (skin.getStatus()) {
                            case 0:
                                showHelp();
                                break;
                            // Status 4 logs the tap. Members-gated users go to the member or login
                            // flow; otherwise the video-watch state is refreshed and the download
                            // starts right away.
                            case 4:
                                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Me_DesktopSkin_LookVideo", "Type", skin.getTitle());
                                if (MembershipManager.getInstance().shouldShowMember()) {
                                    LoginLauncher.openMemberOrLogin(activity, activity, "个性化皮肤");
                                } else {
                                    WidgetSkinManager.refreshAfterVideoWatch();
                                    startDownload();
                                }
                                break;
                            case 3:
                                startDownload();
                                break;
                            // Status 2 only queues the skin's full list and downloads nothing
                            // first.
                            case 2:
                                if (callback != null) {
                                    callback.enqueue(skin.getSkins());
                                }
                                break;
                            // Status 5 needs both a network and Wi-Fi. It then stores the skin
                            // title with a synchronous commit before the update starts, so the
                            // value is saved first. Otherwise it shows the Wi-Fi settings dialog.
                            case 5:
                                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Me_DesktopSkin_OldVersionOfNewSkin_Click", "Type", skin.getTitle());
                                if (NetworkUtils.isNetworkConnected(MyApplication.getAppContext2())
                                        && NetworkUtils.isWifiConnected(MyApplication.getAppContext2())) {
                                    PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "SP_SKIN_UPDATE_SETTING", skin.getTitle());
                                    UpdateManager.startUpdateWithOption(activity,
                                            StartActivity.class.getName(),
                                            MyApplication.getAppContext2().getResources().getString(R.string.update_newversion_notice),
                                            R.drawable.icon, true, true);

                                } else {
                                    if (dialog == null) {
                                        dialog = new WifiSettingsDialog(activity);
                                    }
                                    dialog.show();
                                }
                                break;
                        }
                    }

                    // Does nothing without a callback. Progress goes to the holder captured at
                    // bind time while it still shows this skin, and on completion the skin's full
                    // list is queued.
                    public final void startDownload() {
                        if (callback != null) {
                            // Only the items from getNeedDownLoadList are fetched; onFailure and
                            // onSuccess are empty, so a failed download changes no view here.
                            callback.download(skin.getNeedDownLoadList(), new DownloadListener2() {
                                @Override
                                public void onFailure() {
                                }

                                @Override
                                public void onProgress(int progress) {
                                    // The holder may have been recycled for another row while
                                    // downloading. Progress is drawn only if its current position
                                    // still holds this exact skin object, compared by reference.
                                    // The size check keeps the help position out of skins.get.
                                    int pos = holder.getAdapterPosition();
                                    if (pos != RecyclerView.NO_POSITION && pos < skins.size() && skins.get(pos) == skin) {
                                        holder.progressBar.setProgress(progress);
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                }
                            }, new CompleteCallback() {
                                @Override
                                public void onComplete() {
                                    callback.enqueue(skin.getSkins());
                                }
                            });
                        }
                    }
                });
            }

            // Under LARGE and MAX the status label is sized against itemWidth with the given
            // value; MIDDLE uses the plain level call like the title.
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                    TextSizeUtils.applyTextSizeLevel(dp15, holder.statusText);
                    TextSizeUtils.applyTextSizeLevel(dp18, holder.title);
                    break;
                case LARGE:
                    TextSizeUtils.applyScaledTextSize(holder.statusText, itemWidth, dp16);
                    TextSizeUtils.applyTextSizeLevel(dp20, holder.title);
                    break;
                case MAX:
                    TextSizeUtils.applyScaledTextSize(holder.statusText, itemWidth, dp18);
                    TextSizeUtils.applyTextSizeLevel(dp22, holder.title);
                    break;
            }
        }
    }

    /**
     * Opens the help page with the add-plugin URL and logs a help event. It uses the application
     * context rather than the activity, so it does not depend on the activity passed in.
     */
    public final void showHelp() {
        String title = MyApplication.getAppContext2().getResources().getString(R.string.use_help_title);
        UseHelpActivity.openHelpPage(MyApplication.getAppContext2(), title, WeatherUtils.getAddPluginUrl(), true);
        AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Me_DesktopSkin_Help", "Position", "应用_帮助");
    }

    /**
     * Types 0 and 3 share the skin layout and keep their type in the holder for later bind and
     * click logic. Type 1 reuses that layout with DownloadViewHolder, and any other type gets the
     * help layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0 || viewType == 3) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skin_item_newest, parent, false);
            SkinViewHolder holder = new SkinViewHolder(itemView);
            holder.setType(viewType);
            return holder;
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skin_item_newest, parent, false);
            return new DownloadViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_item_newest, parent, false);
            return new HelpViewHolder(itemView);
        }
    }

    /**
     * Looks up the card views once and applies the themed background and pressed-text colours at
     * creation; later binds never reapply them.
     */
    public static class SkinViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView price;
        public LinearLayout button;
        public RelativeLayout container;
        /**
         * This field holds the view type (0 or 3) assigned in
         * onCreateViewHolder, not an adapter position.
         */
        public int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public SkinViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_wallpaper);
            title = view.findViewById(R.id.title);
            container = view.findViewById(R.id.bottom_container);
            price = view.findViewById(R.id.price);
            button = view.findViewById(R.id.button);
            ThemeHelper.applyBackground(ReadModeTheme.acskinBgDrawable, button);
            ColorStateList colorStateListResource = MyApplication.getAppContext2().getResources().getColorStateList(ReadModeTheme.textPressSelector);
            title.setTextColor(colorStateListResource);
        }
    }

    /**
     * The bottom bar is hidden here, at creation time, when pinning is supported, unlike skin
     * cards, which hide theirs on each bind. secondText is the layout's title view.
     */
    public static class HelpViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public ConstraintLayout imageLayout;
        public TextView firstText;
        public TextView secondText;

        public HelpViewHolder(View view) {
            super(view);
            this.view = view.findViewById(R.id.skin_download_help);
            this.imageLayout = view.findViewById(R.id.tv_help);
            this.firstText = view.findViewById(R.id.tv_adddownload);
            this.secondText = view.findViewById(R.id.title);
            ThemeHelper.applyBackground(ReadModeTheme.shapeSelectorDrawable, this.view);
            View container = view.findViewById(R.id.bottom_container);
            if (WidgetSkinManager.isPinSupported()) {
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * statusText is the layout's price view and layout is its button view, so these ids are shared
     * with SkinViewHolder. Theming is applied once here with the shape selector background.
     */
    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public LinearLayout layout;
        public RelativeLayout container;
        public TextView statusText;
        public ProgressBar progressBar;

        public DownloadViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_wallpaper);
            title = view.findViewById(R.id.title);
            container = view.findViewById(R.id.bottom_container);
            progressBar = view.findViewById(R.id.progress_bar);
            statusText = view.findViewById(R.id.price);
            layout = view.findViewById(R.id.button);
            ThemeHelper.applyBackground(ReadModeTheme.shapeSelectorDrawable, layout);
            ColorStateList colorStateListResource = MyApplication.getInstance().getResources().getColorStateList(ReadModeTheme.textPressSelector);
            title.setTextColor(colorStateListResource);
        }
    }
}
