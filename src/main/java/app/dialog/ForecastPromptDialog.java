/*
 * Shows a dialog with three buttons: one opens this app's settings page, one opens the system
 * settings screen, and one closes the dialog. onCreate inflates the layout and binds the views,
 * then picks the primary-button and description text by device and applies theme colours. Last, it
 * wires the click handlers. onScreenSizeChanged reapplies the window size, scales the text by the
 * user's text-size setting, and recomputes heights and margins from the screen's aspect ratio and
 * height. The device check is static, so it can be called without a dialog instance.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import app.util.DeviceInfoCache;
import app.util.DeviceSettings;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import network.callback.ResponsiveDialog;

/**
 * 权限提示弹窗
 * 
 * 引导用户前往应用设置或系统设置，华为/vivo 部分机型使用不同文案
 */
public class ForecastPromptDialog extends ResponsiveDialog {

    // UI组件
    public TextView titleView;
    /**
     * These views, like titleView, stay null until initView runs from onCreate. updateLayoutParams
     * checks only container before using all of them, so all must be bound together.
     */
    public TextView descriptionView;
    public TextView primaryButton;
    public TextView settingsButton;
    public TextView closeButton;
    public View footerSpacer;
    public View container;

    /**
     * Defaults to the MyDialog style.
     */
    public ForecastPromptDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    public ForecastPromptDialog(Context context, int style) {
        super(context, style);
    }

    /**
     * On Android 12 and later (S), any ROM tagged huawei or vivo counts. On Android 11 (R), only
     * vivo ROMs whose cached brand is one of five listed values count. Every other version returns
     * false.
     */
    public static boolean isSpecialDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return DeviceUtils.containsRomTag("huawei") || DeviceUtils.containsRomTag("vivo");
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            if (DeviceUtils.containsRomTag("vivo")) {
                String brand = DeviceInfoCache.getInstance().getBrand();
                // The brand test is an exact, case-sensitive equals. "v2130a" matches, but
                // "V2130A" does not.
                return !TextUtils.isEmpty(brand) && (
                        brand.equals("v2190a") || brand.equals("v2162a") || brand.equals("v2130a") ||
                        brand.equals("v2163a") || brand.equals("v2102a")
                );
            }
        }
        return false;
    }

    @Override
    public void onScreenSizeChanged() {
        // Runs the base handling first so that aspectRatio, screenHeight and screenWidth are
        // current before the sizes below are derived from them.
        super.onScreenSizeChanged();
        applyWindowSize(284, 0);
        applyTextSizes();
        updateLayoutParams();
    }

    public final void updateLayoutParams() {
        // Returns early when the size callback fires before initView has bound the views.
        if (container == null) {
            return;
        }

        // 计算各种间距
        int buttonMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 16.0F);
        int primaryButtonHeight = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 40.0F);
        int horizontalPadding = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 22.0F);

        // On small ratios, the scaled 22 is replaced by a width-based value. For example, with
        // screenWidth 1080 and aspectRatio 2.0, the result is 0.0611 × 1080 × 0.7778 ≈ 51.3,
        // truncated to 51.
        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            horizontalPadding = (int)(0.06111111f * screenWidth * (2.7777777f - aspectRatio));
        }

        // 更新标题布局
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)titleView.getLayoutParams();
        // The title gets a fixed scaled height and only a left margin. The description and the
        // three buttons get margins on both sides.
        titleParams.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 80.0F);
        titleParams.leftMargin = horizontalPadding;
        titleView.setLayoutParams(titleParams);

        // 更新描述文本布局
        LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams)descriptionView.getLayoutParams();
        descParams.leftMargin = horizontalPadding;
        descParams.rightMargin = horizontalPadding;
        descriptionView.setLayoutParams(descParams);

        // 更新主按钮布局
        LinearLayout.LayoutParams primaryParams = (LinearLayout.LayoutParams)primaryButton.getLayoutParams();
        primaryParams.height = primaryButtonHeight;
        primaryParams.leftMargin = horizontalPadding;
        primaryParams.rightMargin = horizontalPadding;
        primaryParams.topMargin = buttonMargin;
        primaryButton.setLayoutParams(primaryParams);

        // 更新设置按钮布局
        LinearLayout.LayoutParams settingsParams = (LinearLayout.LayoutParams)settingsButton.getLayoutParams();
        settingsParams.height = primaryButtonHeight;
        settingsParams.leftMargin = horizontalPadding;
        settingsParams.rightMargin = horizontalPadding;
        settingsParams.topMargin = buttonMargin;
        settingsButton.setLayoutParams(settingsParams);

        // 更新关闭按钮布局
        LinearLayout.LayoutParams closeParams = (LinearLayout.LayoutParams)closeButton.getLayoutParams();
        closeParams.height = primaryButtonHeight;
        closeParams.leftMargin = horizontalPadding;
        closeParams.rightMargin = horizontalPadding;
        closeParams.topMargin = buttonMargin;
        // Only the close button adds a bottom margin, which leaves space below the last button in
        // the stack.
        closeParams.bottomMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 32.0F);
        closeButton.setLayoutParams(closeParams);
    }

    /**
     * 应用文字大小设置
     */
    public final void applyTextSizes() {
        // The title always gets the larger size and the other four views share the smaller one.
        // MIDDLE uses 22/18, LARGE 24/20, and MAX 26/22.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 22), titleView);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18), descriptionView, primaryButton, settingsButton, closeButton);
                break;

            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 24), titleView);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20), descriptionView, primaryButton, settingsButton, closeButton);
                break;

            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 26), titleView);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 22), descriptionView, primaryButton, settingsButton, closeButton);
                break;

            // Any other text-size type, such as SMALL, leaves the sizes from the layout unchanged.
            default:
                // 其他：不缩放
                break;
        }
    }

    public final void bindClickListeners() {
        // 主按钮点击 - 去设置页面
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored so that settings cannot be opened twice. Each
                // handler below applies the same check.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The dialog is dismissed after the settings intent is sent, so it is gone when
                // the user returns.
                DeviceSettings.openAppSettings(ForecastPromptDialog.this.getContext());
                ForecastPromptDialog.this.dismiss();
            }
        });

        // 设置按钮点击 - 打开系统设置
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // 打开系统设置
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                ForecastPromptDialog.this.getContext().startActivity(intent);
                ForecastPromptDialog.this.dismiss();
            }
        });

        // 关闭按钮点击
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                ForecastPromptDialog.this.dismiss();
            }
        });
    }

    /**
     * 初始化视图
     */
    public final void initView(Context context) {
        // 设置布局
        View contentView = View.inflate(context, R.layout.dialog_forecast_prompt, null);
        // Full width with wrap-content height. The window width itself comes from applyWindowSize
        // in onScreenSizeChanged.
        setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 初始化组件
        this.footerSpacer = findViewById(R.id.spacer);
        this.container = findViewById(R.id.container);
        this.titleView = (TextView) findViewById(R.id.title);
        this.descriptionView = (TextView) findViewById(R.id.description);
        this.primaryButton = (TextView) findViewById(R.id.primaryButton);
        this.settingsButton = (TextView) findViewById(R.id.settingsButton);
        // The close button uses the cancelButton id in the layout.
        this.closeButton = (TextView) findViewById(R.id.cancelButton);

        // 初始化文本（根据机型）
        updateTexts();

        // 应用换肤
        trackExposure();

        // 绑定点击事件
        bindClickListeners();
    }

    /**
     * 根据机型更新文本
     */
    public final void updateTexts() {
        // Chooses between two string pairs so that devices matching isSpecialDevice get the
        // alternate button label and description.
        if (isSpecialDevice()) {
            // vivo/华为部分机型
            primaryButton.setText(R.string.go_to_app_setting2);
            descriptionView.setText(R.string.dialog_forecast_prompt_description2);
        } else {
            // 其他机型
            primaryButton.setText(R.string.go_to_app_setting);
            descriptionView.setText(R.string.dialog_forecast_prompt_description);
        }
    }

    /**
     * 应用主题
     */
    public final void trackExposure() {
        // Applies only theme colours and forces the footer spacer visible with a transparent
        // background. The button colours come from the layout.
        ThemeHelper.applyBackground(ReadModeTheme.dialogBg, container);
        ViewUtils.setVisibilityIfChanged(footerSpacer, View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, footerSpacer);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleView);
        ThemeHelper.applyTextColor(ReadModeTheme.pickerHintColor, descriptionView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after super.onCreate, because it inflates the content and looks up the
        // views.
        initView(getContext());
    }
}
