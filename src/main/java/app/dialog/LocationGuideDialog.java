/*
 * Runs as one step of a TaskChain. When its turn comes, it either shows a prompt to add a city or
 * passes control to the next step. It shows only when no other chain dialog is showing, the locale
 * is Chinese and WeatherUtils reports no location index. A stored counter limits it to two
 * showings in total. Once shown, its layout and text sizes follow the screen metrics and the
 * text-size setting. The add-city button opens AddCityActivity and closes the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;
import com.lu.view.CenterTextView;

import app.alert.chain.QueuedDialog;
import app.alert.chain.TaskChain;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.PrefsUtil;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.ViewUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 位置引导弹窗
 * 引导用户添加城市
 */
public class LocationGuideDialog extends QueuedDialog {

    /**
     * The preference key holds how many times the dialog has been shown. Counts 0 and 1 allow
     * showing, and from 2 on it stays hidden.
     */
    private static final String PREF_KEY = "LOCATION_DIALOG_NUM";

    // UI 组件
    public LinearLayout container;
    public View spacer;
    public TextView addCityButton;
    public TextView cancelButton;
    public CenterTextView titleView;

    public LocationGuideDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    public void execute(TaskChain chain) {
        // The base execute runs first. shouldShowDialog then reads the chain back through
        // getChain().
        super.execute(chain);
        if (shouldShowDialog()) {
            initView(getContext());
            show();
        } else {
            // When the dialog is skipped, the chain advances right away. On the show path, runNext
            // is not called here.
            chain.runNext();
        }
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        applyWindowSize(284, 0);
        applyTextSizes();
        updatePadding();
    }

    public final void updatePadding() {
        // Guards against a size change before initView has bound container and addCityButton.
        if (container == null) {
            return;
        }

        // 计算内边距
        int verticalPadding = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 20.0F);
        int horizontalPadding = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 22.0F);

        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            // The same width-based override as the other dialogs. With screenWidth 1080 and
            // aspectRatio 2.0, it gives about 51.
            horizontalPadding = (int)(screenWidth * 0.06111111f * (2.7777777f - aspectRatio));
        }

        container.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // 更新按钮布局参数
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) addCityButton.getLayoutParams();
        // The button bottom margin reuses the vertical padding, so the space below the button
        // matches the container's top and bottom padding.
        params.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 44.0F);
        params.topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 32.0F);
        params.bottomMargin = verticalPadding;
        addCityButton.setLayoutParams(params);
    }


    public void applyTextSizes() {
        // MIDDLE and LARGE share sizes 22/18/12 for the title, the add-city button and the cancel
        // button. SMALL uses 20/16/10 and MAX uses 24/20/14. Other types leave sizes unchanged.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20), titleView);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16), addCityButton);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 10), cancelButton);
                break;
            case MIDDLE:
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 22), titleView);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18), addCityButton);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 12), cancelButton);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 24), titleView);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20), addCityButton);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 14), cancelButton);
                break;
            default:
                break;
        }
    }

    public final void bindClickListeners() {
        // Unlike the other dialogs here, these handlers have no fast-double-click check.
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        addCityButton.setOnClickListener(v -> onAddCityClick(v));
    }

    public final void initView(Context context) {
        View contentView = View.inflate(context, R.layout.dialog_location, null);
        setContentView(contentView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 初始化 UI 组件
        container = (LinearLayout) findViewById(R.id.container);
        spacer = findViewById(R.id.spacer);
        titleView = (CenterTextView) findViewById(R.id.title);
        addCityButton = (TextView) findViewById(R.id.btn_recycle_custom_tab);
        cancelButton = (TextView) findViewById(R.id.cancelButton);

        applyTheme();
        bindClickListeners();

        // The strings are read through MyApplication's context rather than the dialog's own
        // context.
        titleView.setText(MyApplication.getAppContext2().getResources().getString(R.string.dialog_location_tip_title));
        addCityButton.setText(MyApplication.getAppContext2().getResources().getString(R.string.string_emeguip_add_city));
        cancelButton.setText(MyApplication.getAppContext2().getResources().getString(R.string.cancel));
    }

    private void onAddCityClick(View v) {
        Intent intent = new Intent(getContext(), AddCityActivity.class);
        // The extra tells AddCityActivity it was opened from this dialog, and SINGLE_TOP reuses it
        // if it is already on top.
        intent.putExtra("ComeFromDialog", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getContext().startActivity(intent);
        LocationGuideDialog.this.dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Has a side effect: each true result also increments the stored counter, so it should be
     * called once per decision.
     */
    public final boolean shouldShowDialog() {
        boolean shouldShow = false;
        TaskChain chain = getChain();
        if (chain.showing) {
            return false;
        } else {
            if (!LocaleUtils.isChinese()) {
                return false;
            }
            int index = WeatherUtils.getLocationIndex();
            // Index -1 is the only case that can show the dialog. Any other index returns false
            // without touching the counter.
            if (index == -1) {
                int count = PrefsUtil.getInt(BaseApplication.getAppContext(), PREF_KEY, 0);
                if (count < 2) {
                    shouldShow = true;
                    // The count is written before the dialog appears. For example, a stored 1
                    // shows the dialog and stores 2, and the next check returns false.
                    PrefsUtil.putInt(BaseApplication.getAppContext(), PREF_KEY, count + 1);
                }
            }
            return shouldShow;
        }
    }

    /**
     * This only applies theme backgrounds and text colours.
     */
    public void applyTheme() {
        ThemeHelper.applyBackground(ReadModeTheme.dialogBg, container);
        ViewUtils.setVisibilityIfChanged(spacer, View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, spacer);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleView);
        ThemeHelper.applyTextColor(ReadModeTheme.pickerTextColor, cancelButton);
    }
}
