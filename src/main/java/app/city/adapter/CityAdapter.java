/*
 * Backs the city-management list: each row shows one entry of the shared city list held by
 * WeatherUtils, and drag, click and delete actions edit that list in place, save it and refresh
 * the rows. getItemViewType picks one of three row layouts per entry, and getView inflates and
 * sizes that layout once per recycled view, then rebinds text, icon, default-city buttons and
 * listeners on every call. The default city is held in AppState.selectedCityIndex; making a city
 * default moves it to the top through moveCurrentCityToTop, and deleteCity first shifts that index
 * with adjustSelectedIndex and then removes the entry. Changes are reported back through
 * EditListener.
 */
package app.city.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.city.ManageCityActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.SlideItemLayout;
import com.lu.ashionweather.view.dslv.DragSortListView;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.update.dialog.EditDialog;
import app.stat.AnalyticsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.config.AppState;
import app.weather.common.ThemeColors;
import app.ui.common.SlideItemManager;
import app.weather.ui.CitySelector;
import app.weather.ui.LocationCorrector;
import app.weather.ui.NotificationUtils;
import app.weather.ui.WeatherTextUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * ClassName: CityAdapter
 */
public class CityAdapter extends BaseAdapter implements DragSortListView.DropListener {

    /**
     * View type ids returned by getItemViewType; getView switches on the literals 0, 1 and 2, so
     * these values and getViewTypeCount must stay in step with that switch.
     */
    public int typeLocation = 0;
    public int typeCity = 1;
    public int typeLocationNav = 2;

    /**
     * Receives edit requests from the location row and a callback after the default city changes
     * or a city is deleted; deleteCity calls it without a null check.
     */
    public EditListener listener;
    /**
     * When true, rows show contentLayout and hide rootLayout, and a row's slide click no longer
     * opens the main screen.
     */
    public boolean editMode;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Header views: a slide click makes firstView visible and hides secondView, and a long press
     * on a row calls firstView.performClick().
     */
    public View firstView;
    public View secondView;
    /**
     * Both values feed DeviceUtils.getCachedScaledPx to turn design sizes into pixels; pixel sizes
     * are applied only when a row is first inflated, while text sizes are rescaled on every bind.
     */
    public float density;
    public int densityDpi;
    /**
     * Confirmation dialog for deleting the location row, created lazily by DeleteClickListener and
     * reused on later taps.
     */
    public EditDialog dialog;

    public interface EditListener {
        void onEditRequested();

        void onCityChanged();
    }

    /**
     * Both views may be null only as far as the long-press path goes, which checks firstView; the
     * slide-click path uses both without a check.
     */
    public CityAdapter(Context context, View firstView, View secondView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.firstView = firstView;
        this.secondView = secondView;
        density = DeviceUtils.getScreenRatio(context);
        // densityDpi is filled from the screen height here, and setDisplayMetrics can later
        // replace both values.
        densityDpi = DeviceUtils.getScreenHeight(context);
    }


    /**
     * DragSortListView callback after a drag ends: the entry is taken out at from and reinserted
     * at to, so with [A, B, C], drop(0, 2) removes A to get [B, C] and inserts it at index 2,
     * giving [B, C, A]. The new order is saved before the list redraws.
     */
    @Override
    public void drop(int from, int to) {
        String city = WeatherUtils.getCityList().get(from);
        WeatherUtils.getCityList().remove(from);
        WeatherUtils.getCityList().add(to, city);
        WeatherUtils.saveCityList(MyApplication.getAppContext2());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The shared list may be null, in which case the adapter shows no rows.
        if (WeatherUtils.getCityList() != null) {
            return WeatherUtils.getCityList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // Rows read the shared list directly by position, so no item object is handed out.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * The entry named "Location" gets a location layout and every other entry gets the common city
     * layout. A position equal to the list size is the add-city slot; it is shifted back by one so
     * the lookup stays in range, and the size check below sends it to typeCity. For example, with
     * ["Location", "Paris"], position 0 gives a location type and position 2 reads index 1 and
     * returns typeCity.
     */
    @Override
    public int getItemViewType(int position) {
        int tempPosition = position;
        if (WeatherUtils.getCityList().size() == position) {
            // Add City
            tempPosition -= 1;
        }

        boolean isLocation = TextUtils.equals("Location", WeatherUtils.getCityList().get(tempPosition));
        if (isLocation && WeatherUtils.getCityList().size() != position) {
            // Location City
            if (LocationCorrector.isCorrectionEnabled()) {
                return typeLocationNav;
            } else {
                return typeLocation;
            }
        } else {
            // Common City
            return typeCity;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is computed first because a recycled convertView came from a row of the same
        // type, so its holder has the matching fields.
        final int type = getItemViewType(position);
        View view = convertView;
        final CityViewHolder holder;
        // Views are found and sized only when a row is inflated; a recycled view reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new CityViewHolder();

            switch (type) {
                case 0:
                    // Location
                    view = inflater.inflate(R.layout.add_city_location_item, null);
                    holder.nameText = (TextView) view.findViewById(R.id.nameText);
                    holder.subtitleText = (TextView) view.findViewById(R.id.subtitleText);

                    holder.defaultButton = (TextView) view.findViewById(R.id.defaultButton);
                    // Design sizes are in the units getCachedScaledPx expects; rows are 60 high
                    // with a 40 square icon frame holding a 25 square icon.
                    holder.defaultButton.getLayoutParams().width = DeviceUtils.getCachedScaledPx(density, densityDpi, 74F);
                    holder.defaultButtonAlt = (TextView) view.findViewById(R.id.defaultButtonAlt);
                    holder.defaultButtonAlt.getLayoutParams().width = DeviceUtils.getCachedScaledPx(density, densityDpi, 74F);
                    holder.summaryText = (TextView) view.findViewById(R.id.summaryText);

                    holder.slideLayout = (SlideItemLayout) view.findViewById(R.id.slideLayout);
                    holder.slideLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, densityDpi, 60F);
                    holder.rightLayout = (RelativeLayout) view.findViewById(R.id.rightLayout);
                    holder.contentLayout = (RelativeLayout) view.findViewById(R.id.contentLayout);
                    holder.contentLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, densityDpi, 60F);

                    holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rootLayout);
                    holder.rootLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, densityDpi, 60F);
                    holder.rootLayout.setPadding(DeviceUtils.getCachedScaledPx(density, densityDpi, 16F), 0, DeviceUtils.getCachedScaledPx(density, densityDpi, 16F), 0);

                    holder.frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout);
                    RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) holder.frameLayout.getLayoutParams();
                    frameLayoutParams.width = DeviceUtils.getCachedScaledPx(density, densityDpi, 40F);
                    frameLayoutParams.height = DeviceUtils.getCachedScaledPx(density, densityDpi, 40F);
                    frameLayoutParams.rightMargin = DeviceUtils.getCachedScaledPx(density, densityDpi, 14F);

                    holder.icon = (ImageView) view.findViewById(R.id.icon);
                    FrameLayout.LayoutParams iconParamsLocation = (FrameLayout.LayoutParams) holder.icon.getLayoutParams();
                    iconParamsLocation.width = DeviceUtils.getCachedScaledPx(density, densityDpi, 25F);
                    iconParamsLocation.height = DeviceUtils.getCachedScaledPx(density, densityDpi, 25F);

                    holder.dragLayout = (RelativeLayout) view.findViewById(R.id.dragLayout);
                    holder.overlayLayout = (RelativeLayout) view.findViewById(R.id.overlayLayout);
                    holder.checkImage = (ImageView) view.findViewById(R.id.checkImage);
                    holder.arrowImage = (ImageView) view.findViewById(R.id.arrowImage);
                    break;
                case 1:
                    // City
                    view = inflater.inflate(R.layout.manage_city_item, null);
                    holder.nameText = (TextView) view.findViewById(R.id.nameText);
                    holder.subtitleText = (TextView) view.findViewById(R.id.subtitleText);

                    holder.icon = (ImageView) view.findViewById(R.id.icon);
                    FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) holder.icon.getLayoutParams();
                    iconParams.width = DeviceUtils.getCachedScaledPx(density, densityDpi, 25F);
                    iconParams.height = DeviceUtils.getCachedScaledPx(density, densityDpi, 25F);

                    holder.defaultButton = (TextView) view.findViewById(R.id.defaultButton);
                    holder.defaultButtonAlt = (TextView) view.findViewById(R.id.defaultButtonAlt);
                    holder.summaryText = (TextView) view.findViewById(R.id.summaryText);

                    holder.slideLayout = (SlideItemLayout) view.findViewById(R.id.slideLayout);
                    holder.slideLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, densityDpi, 60F);
                    holder.rightLayout = (RelativeLayout) view.findViewById(R.id.rightLayout);
                    holder.contentLayout = (RelativeLayout) view.findViewById(R.id.contentLayout);
                    holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rootLayout);

                    holder.rootLayout.setPadding(DeviceUtils.getCachedScaledPx(density, densityDpi, 16F), 0, DeviceUtils.getCachedScaledPx(density, densityDpi, 16F), 0);

                    holder.defaultButton.getLayoutParams().width = DeviceUtils.getCachedScaledPx(density, densityDpi, 74F);
                    holder.defaultButtonAlt.getLayoutParams().width = DeviceUtils.getCachedScaledPx(density, densityDpi, 74F);

                    holder.frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.frameLayout.getLayoutParams();
                    layoutParams.width = DeviceUtils.getCachedScaledPx(density, densityDpi, 40F);
                    layoutParams.height = DeviceUtils.getCachedScaledPx(density, densityDpi, 40F);
                    layoutParams.rightMargin = DeviceUtils.getCachedScaledPx(density, densityDpi, 14F);
                    holder.dragLayout = (RelativeLayout) view.findViewById(R.id.dragLayout);
                    holder.overlayLayout = (RelativeLayout) view.findViewById(R.id.overlayLayout);
                    holder.checkImage = (ImageView) view.findViewById(R.id.checkImage);
                    holder.arrowImage = (ImageView) view.findViewById(R.id.arrowImage);

                    // Chinese locale gives both default buttons a fixed height of 24 scaled units.
                    if (LocaleUtils.isChinese()) {
                        ViewGroup.LayoutParams defaultParams = holder.defaultButton.getLayoutParams();
                        defaultParams.height = DeviceUtils.getCachedScaledPx(density, densityDpi, 24F);
                        holder.defaultButtonAlt.getLayoutParams().height = defaultParams.height;
                    }

                    holder.contentLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, densityDpi, 60F);
                    holder.rootLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, densityDpi, 60F);

                    break;
                case 2:
                    // Location with Nav
                    view = inflater.inflate(R.layout.add_city_location_nav_item, null);
                    holder.nameText = (TextView) view.findViewById(R.id.nameText);
                    holder.subtitleText = (TextView) view.findViewById(R.id.subtitleText);

                    holder.icon = (ImageView) view.findViewById(R.id.icon);
                    FrameLayout.LayoutParams iconParams2 = (FrameLayout.LayoutParams) holder.icon.getLayoutParams();
                    iconParams2.width = DeviceUtils.getCachedScaledPx(density, densityDpi, 25F);
                    iconParams2.height = DeviceUtils.getCachedScaledPx(density, densityDpi, 25F);

                    holder.defaultButton = (TextView) view.findViewById(R.id.defaultButton);
                    holder.defaultButtonAlt = (TextView) view.findViewById(R.id.defaultButtonAlt);
                    holder.summaryText = (TextView) view.findViewById(R.id.summaryText);

                    holder.slideLayout = (SlideItemLayout) view.findViewById(R.id.slideLayout);
                    // This layout is taller (94 instead of 60) to fit the extra location row below
                    // the city line.
                    holder.slideLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, densityDpi, 94F);
                    holder.rightLayout = (RelativeLayout) view.findViewById(R.id.rightLayout);
                    holder.contentLayout = (RelativeLayout) view.findViewById(R.id.contentLayout);
                    holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rootLayout);
                    holder.rootLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, densityDpi, 94F);
                    int verticalGap = DeviceUtils.getCachedScaledPx(density, densityDpi, 10F);
                    int horizontalGap = DeviceUtils.getCachedScaledPx(density, densityDpi, 16F);
                    holder.rootLayout.setPadding(horizontalGap, verticalGap, horizontalGap, verticalGap);

                    // leftLayout, innerLayoutA, innerLayoutB, bottomLayout, clickLayout, titleText
                    // and extraText exist only in this layout and stay null in the holders of the
                    // other two types.
                    holder.leftLayout = (LinearLayout) view.findViewById(R.id.leftLayout);
                    holder.leftLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, densityDpi, 40F);

                    holder.frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout);
                    LinearLayout.LayoutParams frameLayoutParamsLocationNav = (LinearLayout.LayoutParams) holder.frameLayout.getLayoutParams();
                    frameLayoutParamsLocationNav.width = DeviceUtils.getCachedScaledPx(density, densityDpi, 40F);
                    frameLayoutParamsLocationNav.height = DeviceUtils.getCachedScaledPx(density, densityDpi, 40F);
                    frameLayoutParamsLocationNav.rightMargin = DeviceUtils.getCachedScaledPx(density, densityDpi, 14F);

                    holder.innerLayoutA = (LinearLayout) view.findViewById(R.id.innerLayoutA);
                    RelativeLayout.LayoutParams innerLayoutAParamsLocationNav = (RelativeLayout.LayoutParams) holder.innerLayoutA.getLayoutParams();
                    innerLayoutAParamsLocationNav.topMargin = DeviceUtils.getCachedScaledPx(density, densityDpi, 10F);

                    holder.innerLayoutB = (LinearLayout) view.findViewById(R.id.innerLayoutB);
                    RelativeLayout.LayoutParams innerLayoutBParamsLocationNav = (RelativeLayout.LayoutParams) holder.innerLayoutB.getLayoutParams();
                    innerLayoutBParamsLocationNav.topMargin = DeviceUtils.getCachedScaledPx(density, densityDpi, 10F);

                    holder.bottomLayout = (LinearLayout) view.findViewById(R.id.bottomLayout);
                    holder.bottomLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, densityDpi, 40F);
                    holder.dragLayout = (RelativeLayout) view.findViewById(R.id.dragLayout);
                    holder.overlayLayout = (RelativeLayout) view.findViewById(R.id.overlayLayout);
                    holder.checkImage = (ImageView) view.findViewById(R.id.checkImage);
                    holder.arrowImage = (ImageView) view.findViewById(R.id.arrowImage);

                    holder.clickLayout = (RelativeLayout) view.findViewById(R.id.clickLayout);
                    holder.titleText = (TextView) view.findViewById(R.id.titleText);
                    holder.extraText = (TextView) view.findViewById(R.id.extraText);
                    holder.contentLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, densityDpi, 94F);
                    break;
            }

            if (view != null) {
                view.setTag(holder);
            }
        } else {
            holder = (CityViewHolder) view.getTag();
        }

        // On small screen ratios the background depends on the row's place: single for a one-entry
        // list, top for the first row, bottom for the last, plain for the rest; larger ratios
        // always use the plain background.
        if (DeviceUtils.isSmallRatio(density)) {
            if (WeatherUtils.getCityList().size() == 1) {
                ThemeHelper.applyTheme(ReadModeTheme.addCityItemSingleBg, holder.slideLayout, holder.rightLayout, holder.contentLayout);
            } else {
                if (position == 0) {
                    ThemeHelper.applyTheme(ReadModeTheme.addCityItemTopBg, holder.slideLayout, holder.rightLayout, holder.contentLayout);
                } else if (position == WeatherUtils.getCityList().size() - 1) {
                    ThemeHelper.applyTheme(ReadModeTheme.addCityItemBottomBg, holder.slideLayout, holder.rightLayout, holder.contentLayout);
                } else {
                    ThemeHelper.applyTheme(ReadModeTheme.addCityItemBg, holder.slideLayout, holder.rightLayout, holder.contentLayout);
                }
            }
        } else {
            ThemeHelper.applyTheme(ReadModeTheme.addCityItemBg, holder.slideLayout, holder.rightLayout, holder.contentLayout);
        }
        ThemeHelper.applyTheme(ThemeColors.themeColorTint, holder.overlayLayout);

        ThemeHelper.applyThemeColor(ReadModeTheme.titleColor, holder.nameText, holder.subtitleText);

        // Text sizes are rescaled only in Chinese locale, and the location layout also scales its
        // title and extra text.
        if (LocaleUtils.isChinese()) {
            switch (type) {
                case 0:
                case 1:
                    applySimpleTextSize(holder);
                    break;
                case 2:
                    applyLocationTextSize(holder);
                    break;
            }
        }

        // The add-city slot gets only the theme; name, icon and listeners are skipped.
        if (WeatherUtils.getCityList().size() == position) {
            // Add City
            return view;
        }
        String cityName = WeatherUtils.getCityNameAt(context, position);
        holder.nameText.setText(cityName);
        holder.subtitleText.setText(cityName);
        WeatherInfo info = null;
        // The weather map is keyed by the raw list entry, not by the display name; the icon is
        // cleared first so a recycled row never keeps the previous city's icon.
        if (WeatherUtils.getWeatherMap().size() > 0 && WeatherUtils.getCityList().size() > 0) {
            info = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(position));
        }
        holder.icon.setImageDrawable(null);
        if (info != null) {
            if (info.getNowInfo() != null) {
                holder.icon.setImageResource(WeatherUtils.getDayIconResId(info));
            }
        }

        // Both branches clear and disable the slide manager, so no row stays slid open and sliding
        // is off in either mode; only which layout is visible differs.
        if (editMode) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.rootLayout.setVisibility(View.GONE);
            SlideItemManager.getInstance().clearCurrent();
            SlideItemManager.getInstance().setEnabled(false);
        } else {
            holder.contentLayout.setVisibility(View.GONE);
            holder.rootLayout.setVisibility(View.VISIBLE);
            SlideItemManager.getInstance().clearCurrent();
            SlideItemManager.getInstance().setEnabled(false);
        }

        // In Chinese locale the button backgrounds come from ThemeColors values, otherwise from
        // the selected and unselected drawables.
        int defIcon = LocaleUtils.isChinese() ? ThemeColors.themeIconTint : R.drawable.default_city_selected_icon;
        int normalIcon = LocaleUtils.isChinese() ? ThemeColors.themeBgSecondary :R.drawable.no_default_city_icon;

        // Only the row whose position equals the default index is labelled as the default city;
        // the others offer to become default.
        if (AppState.selectedCityIndex == position) {
            holder.defaultButton.setText(context.getString(R.string.default_city));
            holder.defaultButton.setBackgroundDrawable(context.getResources().getDrawable(defIcon));
            holder.defaultButtonAlt.setText(context.getString(R.string.default_city));
            holder.defaultButtonAlt.setBackgroundDrawable(context.getResources().getDrawable(defIcon));
        } else {
            holder.defaultButton.setText(context.getString(R.string.set_default));
            holder.defaultButton.setBackgroundDrawable(context.getResources().getDrawable(normalIcon));
            holder.defaultButtonAlt.setText(context.getString(R.string.set_default));
            holder.defaultButtonAlt.setBackgroundDrawable(context.getResources().getDrawable(normalIcon));
        }

        // Tapping a non-default row's drag area makes it default: the index is set to this
        // position, moveCurrentCityToTop puts the city at index 0 and resets both indexes to 0,
        // then the index is saved, the notification refreshed and the whole list redrawn.
        holder.dragLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (position != AppState.selectedCityIndex) {
                    SlideItemManager.getInstance().closeCurrent();
                    holder.defaultButton.setText(context.getString(R.string.default_city));
                    holder.defaultButton.setBackgroundDrawable(context.getResources().getDrawable(defIcon));
                    AppState.selectedCityIndex = position;
                    moveCurrentCityToTop();
                    WeatherUtils.saveDefaultCityIndex(context);
                    NotificationUtils.notifyWeatherInfo();
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onCityChanged();
                    }
                }
            }
        });
        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (firstView != null) {
                    firstView.performClick();
                }
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "City_Hold");
                // Returning true consumes the long press, so no row click follows firstView's
                // click.
                return true;
            }
        };
        // The drag area shares this long-press handler with the location row's clickLayout.
        holder.dragLayout.setOnLongClickListener(onLongClickListener);

        // Same default-city steps as the drag-area click, started from the alternate button.
        holder.defaultButtonAlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }

                if (position != AppState.selectedCityIndex) {
                    holder.defaultButtonAlt.setText(context.getString(R.string.default_city));
                    holder.defaultButtonAlt.setBackgroundDrawable(context.getResources().getDrawable(defIcon));
                    AppState.selectedCityIndex = position;
                    moveCurrentCityToTop();
                    WeatherUtils.saveDefaultCityIndex(context);
                    NotificationUtils.notifyWeatherInfo();
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onCityChanged();
                    }
                }
            }
        });

        // The first row never shows the check image, other rows show it, and at the location index
        // a non-zero row keeps whatever visibility the view already had.
        if (position == 0) {
            holder.checkImage.setVisibility(View.INVISIBLE);
        } else if (WeatherUtils.getLocationIndex() != position) {
            holder.checkImage.setVisibility(View.VISIBLE);
        }

        // A new listener is bound on each bind so it carries this row's current position.
        holder.arrowImage.setOnClickListener(new DeleteClickListener(this, position));

        // Outside edit mode, a slide click restores the header views, makes this position the
        // current city, posts a recreate event (value 2) and a switch-to-main event (value 1),
        // then starts MainActivity.
        holder.slideLayout.setOnSlideItemLayoutClickListener(new SlideItemLayout.OnSlideItemClickListener() {
            @Override
            public void onSlideItemClick() {
                if (!editMode) {
                    firstView.setVisibility(View.VISIBLE);
                    secondView.setVisibility(View.GONE);
                    setEditMode(false);
                    AppState.currentCityIndex = position;
                    LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE").post(2);
                    LiveEventBus.get("KEY_TO_MAIN_FRAGMENT").post(1);
                    Intent i = new Intent(context, MainActivity.class);
                    context.startActivity(i);
                }
            }
        });

        // clickLayout is non-null only in location-with-correction rows, so this block binds only
        // those.
        if (holder.clickLayout != null) {
            ColorStateList colorStateList = MyApplication.getAppContext2().getResources().getColorStateList(R.color.text_color_add_location);

            holder.titleText.setTextColor(colorStateList);
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onEditRequested();
                    }
                }
            });
            holder.clickLayout.setOnLongClickListener(onLongClickListener);
        }

        if (holder.extraText != null) {
            holder.extraText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onEditRequested();
                    }
                }
            });
        }

        // With a single city there is no other entry to make default or reorder, so the alternate
        // default button and the drag area are hidden.
        if (WeatherUtils.getCityList().size() == 1) {
            holder.defaultButtonAlt.setVisibility(View.GONE);
            holder.dragLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Moves the entry at selectedCityIndex to the front and keeps the "Location" entry second. For
     * example, ["Beijing", "Location", "Paris"] with index 2 becomes ["Paris", "Beijing",
     * "Location"], then "Location", found at index 2, moves to index 1, giving ["Paris",
     * "Location", "Beijing"]. If the moved entry is itself "Location" the rest keep their order.
     */
    public final void moveCurrentCityToTop() {
        String temp = WeatherUtils.getCityList().get(AppState.selectedCityIndex);
        WeatherUtils.getCityList().remove(AppState.selectedCityIndex);
        WeatherUtils.getCityList().add(0, temp);
        // Keep the location entry right after the new default city
        if (!"Location".equals(temp)) {
            // The loop has no break, so index ends at the last "Location" entry in the list.
            int index = -1;
            for (int i = 0; i < WeatherUtils.getCityList().size(); i++) {
                if ("Location".equals(WeatherUtils.getCityList().get(i))) {
                    index = i;
                }
            }
            if (index != -1) {
                WeatherUtils.getCityList().remove(index);
                WeatherUtils.getCityList().add(1, "Location");
            }
        }
        // The default city is now first, so both the default and the current index point to 0
        // before the list is saved.
        AppState.selectedCityIndex = 0;
        AppState.currentCityIndex = 0;
        WeatherUtils.saveCityList(context);
    }


    /**
     * Removes the entry at index from the list, its weather map entry, its cached weather text and
     * its POI record, then saves. Any exception thrown in these steps is printed and swallowed, so
     * the steps after it are skipped.
     */
    public void deleteCity(int index) {
        try {
            // Runs before removal because adjustSelectedIndex compares the default index against
            // the list size before the entry is gone.
            adjustSelectedIndex(index);
            WeatherUtils.getWeatherMap().remove(WeatherUtils.getCityList().get(index));
            WeatherTextUtils.clearCachedWeather(context, WeatherUtils.getCityList().get(index));
            CitySelector.removePoiCity(WeatherUtils.getCityList().get(index));
            WeatherUtils.getCityList().remove(index);
            WeatherUtils.saveCityList(context);
            if (WeatherUtils.getCityList().size() == 0) {
                AppState.selectedCityIndex = 0;
            }

            notifyDataSetChanged();

            // An empty list hides the bottom bar and opens the add-city screen; this cast needs
            // the adapter to have been built with a ManageCityActivity context.
            if (WeatherUtils.getCityList().size() == 0) {
                ((ManageCityActivity) context).getBottomView().setVisibility(View.GONE);
                ((ManageCityActivity) context).openAddCity();
            } else {
                WeatherUtils.saveDefaultCityIndex(context);
                NotificationUtils.notifyWeatherInfo();
            }

            listener.onCityChanged();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Shifts the default index so it still names the same city once index is removed. With a
     * default of 0 it stays 0, so deleting the first city makes the next one default. With size 4
     * and default 2, deleting index 1 lowers it to 1. With size 4 and default 3, deleting index 3
     * keeps 3 in the middle check, then the last-item check sets it to 2, the new last row.
     */
    public void adjustSelectedIndex(int index) {
        if (WeatherUtils.getCityList().size() > 0 && AppState.selectedCityIndex == 0){
            AppState.selectedCityIndex = 0;
            return;
        }

        // Current Default index > 0 && Current Default index < city list size
        if (AppState.selectedCityIndex > 0 && AppState.selectedCityIndex < WeatherUtils.getCityList().size()) {
            if (index == AppState.selectedCityIndex) {
                // index = selectedIndex, then selectedIndex will not be changed
                AppState.selectedCityIndex = index;
            } else if (index < AppState.selectedCityIndex) {
                // index < selectedIndex, then selectedIndex will be reduced by 1
                AppState.selectedCityIndex--;
            }
        }
        if (WeatherUtils.getCityList().size() > 0 && AppState.selectedCityIndex == WeatherUtils.getCityList().size() - 1) {
            // selectedIndex is the last item of the city list
            if (index == AppState.selectedCityIndex) {
                AppState.selectedCityIndex = WeatherUtils.getCityList().size() - 2;
            } else {
                AppState.selectedCityIndex = index;
            }
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setListener(EditListener listener) {
        this.listener = listener;
    }

    /**
     * Scales button, title and extra text with the low scale and the city name lines with the top
     * scale; used for location-with-correction rows.
     */
    public final void applyLocationTextSize(CityViewHolder holder) {
        TextSizeManager.applyScaledTextSizeLow(density, densityDpi,
                holder.titleText,
                holder.extraText,
                holder.defaultButtonAlt,
                holder.defaultButton);
        TextSizeManager.applyScaledTextSizeTop(density, densityDpi,
                holder.nameText,
                holder.subtitleText);
    }

    /**
     * Same as applyLocationTextSize but without titleText and extraText, which these layouts lack.
     */
    public final void applySimpleTextSize(CityViewHolder holder) {
        TextSizeManager.applyScaledTextSizeLow(density, densityDpi,
                holder.defaultButtonAlt,
                holder.defaultButton);
        TextSizeManager.applyScaledTextSizeTop(density, densityDpi,
                holder.nameText,
                holder.subtitleText);
    }

    /**
     * New metrics size the rows inflated after the call; rows already inflated keep their pixel
     * sizes and only their text is rescaled on the next bind.
     */
    public void setDisplayMetrics(float density, int densityDpi) {
        this.density = density;
        this.densityDpi = densityDpi;
    }

    /**
     * Per-view cache of looked-up children, stored in the row's tag so a recycled row skips
     * findViewById.
     */
    public class CityViewHolder {
        public TextView nameText;
        public TextView subtitleText;
        public ImageView icon;
        public TextView defaultButton;
        public TextView defaultButtonAlt;
        public TextView summaryText;
        public SlideItemLayout slideLayout;
        public RelativeLayout rightLayout;
        public RelativeLayout contentLayout;
        public RelativeLayout rootLayout;
        public FrameLayout frameLayout;
        public RelativeLayout dragLayout;
        public RelativeLayout overlayLayout;
        public ImageView checkImage;
        public ImageView arrowImage;
        public LinearLayout leftLayout;
        public LinearLayout innerLayoutA;
        public LinearLayout innerLayoutB;
        public LinearLayout bottomLayout;

        // Location Extra
        public RelativeLayout clickLayout;
        public TextView titleText;
        public TextView extraText;

        public CityViewHolder() {}
    }

    /**
     * getDialog, setDialog and getContext let DeleteClickListener and the dialog listeners reach
     * the adapter's state.
     */
    public EditDialog getDialog() {
        return dialog;
    }

    public EditDialog setDialog(EditDialog dialog) {
        this.dialog = dialog;
        return dialog;
    }

    public Context getContext() {
        return context;
    }
}
