/*
 * Shows a help screen of four clickable setting rows separated by divider lines. onCreateView
 * inflates the layout, binds every view into the public fields and registers this fragment as the
 * click listener for each row. It then calls applyThemeColors and applyLayoutSizes in that order.
 * Both methods read screenRatio, screenHeight and screenWidth from the base fragment and assume
 * the fields are already bound. onClick ignores rapid repeat taps, then routes by view id to a
 * help page, a web page or an activity, and logs analytics events for some rows.
 */
package com.lu.ashionweather.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.WeatherDescriptionActivity;
import com.lu.ashionweather.activity.WidgetHelpSetActivity;
import com.lu.ashionweather.activity.setting.UseHelpActivity;
import com.lu.ashionweather.fragment.abs.AbsBaseFragment;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.recommendapp.view.SettingItem;
import com.lu.textsize.TextSizeManager;
import com.lu.ashionweather.R;

import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.UrlConfig;
import app.weather.common.ThemeColors;
import com.lu.ashionweather.utils.WeatherUtils;
import app.stat.AnalyticsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public class CommQuestionFragment extends AbsBaseFragment implements View.OnClickListener {

    /**
     * Every view field stays null until onCreateView binds it.
     */
    public LinearLayout container;
    public SettingItem weatherDescriptionItem;
    public  View line1;
    public SettingItem unitItem;
    public  View line2;
    public SettingItem widgetHelpItem;
    public  View line3;
    public SettingItem problemItem;

    @Override
    public void applyLayoutSizes() {
        if (container != null) {
            TextView[] textViews = new TextView[]{weatherDescriptionItem.getTv_left(), unitItem.getTv_left(), widgetHelpItem.getTv_left(),
                    problemItem.getTv_left()};
            // SMALL and MIDDLE share a 15 base size, LARGE uses 17 and MAX uses 19, each scaled
            // for the screen. Any other value matches no case, so the text size stays as it was.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight, 15), textViews);
                    break;
                case LARGE:
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight, 17), textViews);
                    break;
                case MAX:
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight, 19), textViews);
                    break;
            }
            // Padding is applied only on the left and right; top and bottom are forced to 0.
            int padding = DeviceUtils.getCachedDimenWithSeed(screenRatio, screenWidth, 0);
            container.setPadding(padding, 0, padding, 0);
            // 根据宽高比动态切换背景：小比例用分区背景，大比例用统一背景
            if (DeviceUtils.isSmallRatio(screenRatio)) {
                ThemeHelper.applyBackground(ReadModeTheme.pressBgDrawable8Top, weatherDescriptionItem.getItemView());
                ThemeHelper.applyBackground(ReadModeTheme.roundedSelectorBg, unitItem.getItemView(), widgetHelpItem.getItemView(), problemItem.getItemView());
                ThemeHelper.applyBackground(ReadModeTheme.pressBgDrawable8Bottom, problemItem.getItemView());
            } else {
                View[] items = new View[]{weatherDescriptionItem.getItemView(), unitItem.getItemView(), widgetHelpItem.getItemView(), problemItem.getItemView()};
                ThemeHelper.applyBackground(ReadModeTheme.roundedSelectorBg, items);
            }

            // 调整SettingItem的高度和间距
            int itemHeight = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 50.0F);
            int topMargin = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 8.0F);
            // Only the first row gets the top margin; the other rows keep the margin from the
            // layout file.
            adjustItemLayout(weatherDescriptionItem, itemHeight, topMargin, true);
            adjustItemLayout(unitItem, itemHeight, topMargin, false);
            adjustItemLayout(widgetHelpItem, itemHeight, topMargin, false);
            adjustItemLayout(problemItem, itemHeight, topMargin, false);
        }
    }

    /**
     * The cast requires the row's parent to be a LinearLayout; any other parent throws
     * ClassCastException. Setting the params back is what makes the new height and margin take
     * effect.
     */
    public final void adjustItemLayout(SettingItem item, int height, int topMargin, boolean isFirst) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
        params.height = height;
        if (isFirst) {
            params.topMargin = topMargin;
        }
        item.setLayoutParams(params);
    }

    /**
     * Repeats the ratio-dependent background choice from applyLayoutSizes, so re-theming does not
     * lose the top and bottom row shapes. It also colors the container, the three dividers, the
     * row titles and the right-side icons.
     */
    public final void applyThemeColors() {
        ThemeHelper.applyBackground(ReadModeTheme.secondaryBgColor, container);
        ThemeHelper.applyBackground(ReadModeTheme.cardDividerColor, line1, line2, line3);
        // 根据宽高比动态切换背景：小比例用分区背景，大比例用统一背景
        if (DeviceUtils.isSmallRatio(screenRatio)) {
            ThemeHelper.applyBackground(ReadModeTheme.pressBgDrawable8Top, weatherDescriptionItem.getItemView());
            ThemeHelper.applyBackground(ReadModeTheme.roundedSelectorBg, unitItem.getItemView(), widgetHelpItem.getItemView(), problemItem.getItemView());
            ThemeHelper.applyBackground(ReadModeTheme.pressBgDrawable8Bottom, problemItem.getItemView());
        } else {
            View[] items = new View[]{weatherDescriptionItem.getItemView(), unitItem.getItemView(), widgetHelpItem.getItemView(), problemItem.getItemView()};
            ThemeHelper.applyBackground(ReadModeTheme.roundedSelectorBg, items);
        }

        // 应用文本颜色主题
        TextView[] textViews = new TextView[]{weatherDescriptionItem.getTv_left(), unitItem.getTv_left(), widgetHelpItem.getTv_left(),
                problemItem.getTv_left()};
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, textViews);

        // 应用图标主题
        ImageView[] imageViews = new ImageView[]{weatherDescriptionItem.getIv_right(), unitItem.getIv_right(), widgetHelpItem.getIv_right(),
                problemItem.getIv_right()};
        ThemeHelper.applyImageSrc(ThemeColors.themeDrawableP, imageViews);
    }

    @Override
    public void onClick(View v) {
        // Shared debounce: a second tap within the fast-click window is dropped for every row.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.problemItem:
                AnalyticsUtil.onEvent(getContext(), "mePluginproblem");
                // Builds the page address from the base URL plus a fixed path and passes false as
                // the last flag, unlike the unit row below.
                UseHelpActivity.openHelpPage(getContext(), getString(R.string.help_common_question), UrlConfig.buildBaseUrl("/page_ashionweather/my/issue_my" +
                        ".html"), false);
                break;
            case R.id.unitItem:
                // Logs the event with a key and value, then opens a web page. The extra listener
                // opens WidgetHelpSetActivity and is debounced separately.
                AnalyticsUtil.onEventWithKeyValue(getContext(), "mePlug-inunit", "语言", "中国");
                UseHelpActivity.openWebPage(getContext(), getString(R.string.help_common_wieight_unit), WeatherUtils.getAddPluginUrl(),
                        true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (FastClickUtil.isFastDoubleClick()) {
                                    return;
                                }
                                startActivity(new Intent(getContext(), WidgetHelpSetActivity.class));
                            }
                        });
                break;
            case R.id.widgetHelpItem:
                startActivity(new Intent(getContext(), WidgetHelpSetActivity.class));
                break;
            // Unlike the other rows, this branch logs its event with the application context
            // rather than the fragment context.
            case R.id.weatherDescriptionItem:
                startActivity(new Intent(getContext(), WeatherDescriptionActivity.class));
                AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Me_Set_UseHelp_InterfaceDescription_Click");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the view. The container parameter
        // shadows the field of the same name, which is why this.container is written out below.
        View view = inflater.inflate(R.layout.frg_commquestion, container, false);
        this.container = view.findViewById(R.id.content_container);
        this.weatherDescriptionItem = view.findViewById(R.id.weatherDescriptionItem);
        this.line1 =  view.findViewById(R.id.line1);
        this.unitItem = view.findViewById(R.id.unitItem);
        this.line2 =  view.findViewById(R.id.line2);
        this.widgetHelpItem = view.findViewById(R.id.widgetHelpItem);
        this.line3 =  view.findViewById(R.id.line3);
        this.problemItem = view.findViewById(R.id.problemItem);

        weatherDescriptionItem.setOnClickListener(this);
        unitItem.setOnClickListener(this);
        widgetHelpItem.setOnClickListener(this);
        problemItem.setOnClickListener(this);

        // 应用主题颜色
        applyThemeColors();

        // Runs after applyThemeColors and reapplies the row backgrounds, so the ratio-dependent
        // backgrounds set here are the ones that stay.
        applyLayoutSizes();
        return view;
    }
}
