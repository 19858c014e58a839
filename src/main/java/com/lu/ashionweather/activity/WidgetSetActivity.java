/*
 * Lets the user restyle the home-screen widgets already set up, with one banner page per widget.
 * initData turns saved flags and the widgetType extra into widgetKeys and must run before
 * initView. initView builds the banner, keeps each created WidgetPreview in widgetItems, and seeds
 * the colour and alpha controls from the first key. Colour ovals and the alpha seek bar change
 * only the preview for the current page; changing page loads that preview's values into the
 * controls. Saving writes changed previews and requests a widget refresh, while the placeholder
 * key WIDGET_NO turns editing and saving off.
 */
package com.lu.ashionweather.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.lu.ashionweather.R;
import com.lu.ashionweather.fragment.widget.WidgetStyleFragment;
import com.lu.weather.service.NotificationService;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.OvalView;
import com.lu.ashionweather.view.viewpagerbanner.Banner;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.dialog.NameHintDialog;
import app.stat.PrefsUtil;
import com.lu.textsize.TextSizeUtils;
import app.update.dialog.EditDialog;
import app.util.DeviceUtils;
import app.util.ToastWrapper;
import app.config.AppState;
import app.weather.ui.WallpaperBackground;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WidgetUpdater;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.widget.preview.WidgetPreview;
import widget.scroll.item.HolderFactory;
import widget.scroll.item.ItemAdapter;
import widget.scroll.page.SkinPageView;

public class WidgetSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Weather keys are included for TYPE_WEATHER or TYPE_ALL and the calendar key for
     * TYPE_CALENDAR or TYPE_ALL.
     */
    public static int TYPE_WEATHER = 1;
    public static int TYPE_CALENDAR = 2;
    public static int TYPE_ALL = 3;

    public static String EXTRA_WIDGET_TYPE = "widgetType";

    private RelativeLayout rootLayout;
    private TextView saveButton;
    private TextView titleView;
    private View dividerView;
    private LinearLayout panelLayout;

    private Banner previewBanner;
    private TextView infoView;
    private TextView statusView;

    private OvalView[] colorViews;
    private OvalView selectedColorView;
    private SeekBar alphaSeekBar;
    private LinearLayout bottomPanel;
    private List<WidgetPreview> widgetItems;// 保存widget，处理是否修过和保存
    private WidgetPreview selectedItem;
    private List<String> widgetKeys;// 保存所有key
    /**
     * Index of the banner page being edited, also used as the index into widgetKeys by
     * findSelectedItem.
     */
    private int selectedPage;

    private LinearLayout colorRowTop, colorRowBottom;
    private int bannerIndex;
    private int widgetType;

    public static void launch(Context context, int widgetType) {
        // FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity.
        context.startActivity(new Intent(context, WidgetSetActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_WIDGET_TYPE, widgetType));
    }

    @Override
    public void changeViewDisplay() {
        // rootLayout stays null until initView has run, so an earlier call does nothing.
        if (rootLayout == null) {
            return;
        }
        // Vertical sizes scale from heightPx and horizontal margins from widthPx, both through the
        // window ratio.
        int widthSpace = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10);
        int widthSpace2 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
        int radiusSize = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 35);
        int topHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 56);
        int seekMarginLR = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        int sbLRmargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 22);
        int colorLRmargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 40);
        previewBanner.adjustSize(winRatio, heightPx);

        LinearLayout.LayoutParams infoLp = (LinearLayout.LayoutParams) infoView.getLayoutParams();
        infoLp.leftMargin = seekMarginLR;
        infoLp.rightMargin = seekMarginLR;
        infoLp.bottomMargin = widthSpace;
        infoView.setLayoutParams(infoLp);

        LinearLayout.LayoutParams rowTopLp = (LinearLayout.LayoutParams) colorRowTop.getLayoutParams();
        rowTopLp.leftMargin = colorLRmargin;
        rowTopLp.rightMargin = colorLRmargin;
        rowTopLp.height = topHeight;
        colorRowTop.setLayoutParams(rowTopLp);

        LinearLayout.LayoutParams rowBtLp = (LinearLayout.LayoutParams) colorRowBottom.getLayoutParams();
        rowBtLp.leftMargin = colorLRmargin;
        rowBtLp.rightMargin = colorLRmargin;
        rowBtLp.height = topHeight;
        colorRowBottom.setLayoutParams(rowBtLp);

        for (int i = 0; i < colorViews.length; i++) {
            colorViews[i].getLayoutParams().height = radiusSize;
        }

        LinearLayout.LayoutParams statusLp = (LinearLayout.LayoutParams) statusView.getLayoutParams();
        statusLp.leftMargin = seekMarginLR;
        statusLp.rightMargin = seekMarginLR;
        statusLp.bottomMargin = widthSpace;
        statusView.setLayoutParams(statusLp);

        bottomPanel.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 72);

        LinearLayout.LayoutParams alphaLp = (LinearLayout.LayoutParams) alphaSeekBar.getLayoutParams();
        alphaLp.rightMargin = sbLRmargin;
        alphaLp.leftMargin = sbLRmargin;
        alphaSeekBar.setLayoutParams(alphaLp);
        alphaSeekBar.setPadding(widthSpace, 0, widthSpace, 0);

        LinearLayout.LayoutParams btLp = (LinearLayout.LayoutParams) saveButton.getLayoutParams();
        int leftMargin;
        if (DeviceUtils.isSmallRatio(winRatio)) {
            // On small-ratio screens each side margin is 5.5% of the width. For example, 1080 px
            // gives (int) 59.4 = 59 px; other screens use a fixed 20 dp.
            leftMargin = (int) (widthPx * 0.055);
            btLp.leftMargin = btLp.rightMargin = leftMargin;
        } else {
            leftMargin = DeviceUtils.dpToPx(20);
            btLp.rightMargin = leftMargin;
            btLp.leftMargin = leftMargin;
        }
        btLp.topMargin = widthSpace2;
        btLp.bottomMargin = widthSpace2;
        btLp.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 44);
        saveButton.setLayoutParams(btLp);
        applyTextSize();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves widgetType at 0, which matches no type below, so the list
            // ends up holding only WIDGET_NO.
            widgetType = intent.getIntExtra(EXTRA_WIDGET_TYPE, 0);
        }
        widgetItems = new ArrayList<>(0);
        // Each flag records whether that widget has been set up; a widget that is not set up gets
        // no page.
        boolean haveSet41 = PrefsUtil.getBoolean(getApplicationContext(), "widget_4x1", false);
        boolean haveSet42 = PrefsUtil.getBoolean(getApplicationContext(), "widget_4x2", false);
        boolean haveSet51 = PrefsUtil.getBoolean(getApplicationContext(), "widget_5x1", false);
        boolean haveSet52 = PrefsUtil.getBoolean(getApplicationContext(), "widget_5x2", false);
        boolean haveSet45Calendar = PrefsUtil.getBoolean(getApplicationContext(), "widget_4x5_calendar", false);
        widgetKeys = new ArrayList<>();
        // The order of these checks fixes the page order: KEY_41, KEY_51, KEY_42, KEY_52, then
        // KEY_45_CALENDAR.
        if (haveSet41) {
            if (widgetType == TYPE_WEATHER || widgetType == TYPE_ALL) {
                widgetKeys.add("KEY_41");
            }
        }
        if (haveSet51) {
            if (widgetType == TYPE_WEATHER || widgetType == TYPE_ALL) {
                widgetKeys.add("KEY_51");
            }
        }
        if (haveSet42) {
            if (widgetType == TYPE_WEATHER || widgetType == TYPE_ALL) {
                widgetKeys.add("KEY_42");
            }
        }
        if (haveSet52) {
            if (widgetType == TYPE_WEATHER || widgetType == TYPE_ALL) {
                widgetKeys.add("KEY_52");
            }
        }
        if (haveSet45Calendar) {
            if (widgetType == TYPE_CALENDAR || widgetType == TYPE_ALL) {
                widgetKeys.add("KEY_45_CALENDAR");
            }
        }
        if (widgetKeys.size() == 0) {
            // The placeholder keeps the list non-empty, so widgetKeys.get(0) is valid from here
            // on. The edit, save and back paths check for it before doing any work.
            widgetKeys.add("WIDGET_NO");
        }
        bannerIndex = 0;
        selectedPage = 0;
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.back_button).setOnClickListener(this);
        saveButton.setOnClickListener(this);
        for (int i = 0; i < colorViews.length; i++) {
            colorViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(FastClickUtil.isFastDoubleClick()){
                        return;
                    }
                    // Only one oval is selected at a time: the previous one is cleared before the
                    // tapped one is marked and its colours and icon resources go to the current
                    // preview.
                    if (selectedColorView != null)
                        selectedColorView.setSelected(false);
                    selectedColorView = (OvalView) v;
                    selectedColorView.setSelected(true);
                    applyWidgetStyle(selectedColorView.getOvalColor(), selectedColorView.getAlpahOvalColor(),
                            selectedColorView.getBackSrcId(), selectedColorView.getHorinResultId(), selectedColorView.getArrowResultId(),
                            selectedColorView.getRefreshResouceId(), selectedColorView.getLocationResultId());
                }
            });
        }
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress onto 0..255 with integer division; for example, progress 50 with a
                // max of 100 gives 255*50/100 = 127.
                int alpha = Integer.valueOf("FF", 16) * progress / seekBar.getMax();
                String colorAlpha = "#" + WidgetStyleFragment.toHexPair(alpha) + "000000";//黑色背景
                int valColor = Color.parseColor(colorAlpha);
                // The raw progress, not the 0..255 alpha, is passed on as the second value and
                // kept by the preview.
                applyWidgetColor(valColor, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        previewBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // selectedPage must be set before findSelectedItem, which reads it.
                selectedPage = position;
                findSelectedItem();
                if (selectedItem != null) {
                    // Loads the new page's stored alpha and colour back into the controls, so they
                    // match the widget now shown.
                    setAlphaProgress(selectedItem.getAlpha());
                    selectColorView(selectedItem.getColorIndex());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_widget_set);

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText(R.string.str_set_desktop_widget);
        dividerView = findViewById(R.id.divider_view);
        WallpaperBackground.applyBackground(findViewById(R.id.divider_view1));
        panelLayout = (LinearLayout) findViewById(R.id.layout_panel);
        infoView = (TextView) findViewById(R.id.tv_widget_infor);
        statusView = (TextView) findViewById(R.id.statue_text_view);
        saveButton = (TextView) findViewById(R.id.save_button);
        colorRowTop = (LinearLayout) findViewById(R.id.ll_oval_top);
        colorRowBottom = (LinearLayout) findViewById(R.id.ll_oval_bottom);
        // Eight ovals in a fixed order; selectColorView, initListener and changeViewDisplay each
        // walk the whole array.
        colorViews = new OvalView[8];
        colorViews[0] = (OvalView) findViewById(R.id.bgOval_white);
        colorViews[1] = (OvalView) findViewById(R.id.bgOval_blue);
        colorViews[2] = (OvalView) findViewById(R.id.bgOval_black);
        colorViews[3] = (OvalView) findViewById(R.id.bgOval_green);
        colorViews[4] = (OvalView) findViewById(R.id.bgOval_pink);
        colorViews[5] = (OvalView) findViewById(R.id.bgOval_purple);
        colorViews[6] = (OvalView) findViewById(R.id.bgOval_sky);
        colorViews[7] = (OvalView) findViewById(R.id.bgOval_yellow);
        bottomPanel = (LinearLayout) findViewById(R.id.layout_bottom);
        alphaSeekBar = (SeekBar) findViewById(R.id.alpha_seek_bar);
        previewBanner = (Banner) findViewById(R.id.widget_banner);
        previewBanner.setPageCount(widgetKeys.size());
        previewBanner.setPages(widgetKeys, new HolderFactory<ItemAdapter>() {
            @Override
            public ItemAdapter createHolder() {
                WidgetPreview holder = new WidgetPreview();
                // widgetItems grows only as the banner creates holders, and saving, change checks
                // and page lookup can reach only the previews recorded here.
                widgetItems.add(holder);
                return holder;
            }
        });
        previewBanner.setStartPosition(bannerIndex);
        previewBanner.setPageViewClass(SkinPageView.class);
        previewBanner.start();

        // The controls start from the first key's saved text colour and background progress; with
        // WIDGET_NO, that placeholder key is what gets queried.
        int defaultColorIndex = WidgetUpdater.getTxtColor(getApplicationContext(), widgetKeys.get(0));
        float defaultAlpha = WidgetUpdater.getBgProgress(getApplicationContext(), widgetKeys.get(0));
        selectColorView(defaultColorIndex);
        setAlphaProgress(defaultAlpha);

        updateReadMode();
        applyStatusBarMargin();
        changeViewDisplay();
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public void updateReadMode() {
        dividerView.setVisibility(View.VISIBLE);
        ThemeHelper.setBackground(ReadModeTheme.bgTransparent, dividerView);
        ThemeHelper.setBackground(ReadModeTheme.bgColor, panelLayout);
        TextView[] textViews = new TextView[]{infoView, statusView};
        ThemeHelper.setTextColors(ReadModeTheme.titleColor, textViews);
    }

    @Override
    public String getPageName() {
        return "桌面插件设置界面";
    }

    private void applyTextSize() {
        TextView[] textViews = new TextView[]{infoView, statusView, saveButton};
        // SMALL and MIDDLE both use 16, LARGE 18 and MAX 20, each scaled by the window ratio and
        // height; any other type leaves sizes unchanged.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), textViews);
                break;
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), textViews);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), textViews);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), textViews);
                break;
        }
    }

    private void findSelectedItem() {
        // The first preview whose style key equals the current page's key wins; if none matches,
        // selectedItem keeps its previous value.
        for (WidgetPreview item : widgetItems) {
            if (widgetKeys.get(selectedPage).equals(item.getStyleKey())) {
                selectedItem = item;
                break;
            }
        }
    }

    private void applyAndNotify() {
        // Only previews marked as changed are written, so untouched widgets keep their stored
        // settings.
        for (WidgetPreview item : widgetItems) {
            if (item.isChanged())
                item.saveSettings();
        }
        final WidgetUpdater widgetUpdater = AppState.settingsStore;
        // Uses the shared WidgetUpdater when one exists; otherwise it starts NotificationService
        // instead.
        if (widgetUpdater != null) {
            widgetUpdater.postWidgetUpdate();
        } else {
            NotificationService.startUtils(getApplicationContext(), null, -1);
        }
        ToastWrapper.makeTextRes(WidgetSetActivity.this, R.string.str_setting_success, Toast.LENGTH_SHORT).show();

    }

    private void applyWidgetColor(int bgColor, float alphaColor) {
        if ("WIDGET_NO".equals(widgetKeys.get(0))) {
            return;
        }
        // selectedItem can still be null before any page change, so it is looked up on demand; if
        // it is still not found, the change is dropped.
        if (selectedItem == null) {
            findSelectedItem();
        }
        if (selectedItem != null)
            selectedItem.applyBackground(bgColor, alphaColor);
    }

    private void applyWidgetStyle(int textColor, int textColor2x2, int bgColor, int horTemp, int airQuality, int refresh, int location) {
        if ("WIDGET_NO".equals(widgetKeys.get(0))) {
            return;
        }
        if (selectedItem == null) {
            findSelectedItem();
        }
        if (selectedItem != null)
            selectedItem.applyIcons(textColor, textColor2x2, bgColor, horTemp, airQuality, refresh, location);
    }

    private void setAlphaProgress(float progress) {
        alphaSeekBar.setProgress((int) progress);//.setProgress直接触发onProgressChanged()
    }

    private void selectColorView(int colorId) {
        for (int i = 0; i < colorViews.length; i++) {
            // Selects the oval whose colour equals colorId; if none matches, all are cleared but
            // selectedColorView keeps its previous reference.
            if (colorId == colorViews[i].getOvalColor()) {
                colorViews[i].setSelected(true);
                selectedColorView = colorViews[i];
            } else {
                colorViews[i].setSelected(false);
            }
        }
    }

    private void applyStatusBarMargin() {
        // The status bar is set transparent in setStatusBarColor, so when not full screen the root
        // layout is pushed down by the status bar height.
        if (!StatusBarUtil.isFullScreen(this)) {
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
            layoutParam.topMargin = WeatherUtils.getStatusBarHeight(this);
            rootLayout.setLayoutParams(layoutParam);
        }
    }

    @Override
    public void onBackPressed() {
        // With no real widget there is nothing to save, so back leaves at once.
        if ("WIDGET_NO".equals(widgetKeys.get(0))) {
            super.onBackPressed();
            return;
        }
        for (WidgetPreview item : widgetItems) {
            // A single changed preview is enough to ask before leaving.
            if (item.isChanged()) {
                showExitDialog();
                return;
            }
        }
        super.onBackPressed();
    }

    private void showExitDialog() {
        EditDialog dialog;
        dialog = new NameHintDialog(this);
        dialog.setListeners(new EditDialog.LeftListener() {
            @Override
            public void onClick(View view) {
                if(FastClickUtil.isFastDoubleClick()){
                    return;
                }
                // The left button saves and leaves, the right one leaves without saving, and no
                // middle listener is set.
                applyAndNotify();
                finish();
            }
        }, null, new EditDialog.RightListener() {
            @Override
            public void onClick(View view) {
                if(FastClickUtil.isFastDoubleClick()){
                    return;
                }
                finish();
            }

            @Override
            public void onConfirm(View editText, String selectedItem) {

            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if(FastClickUtil.isFastDoubleClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.back_button:
                // Routed through onBackPressed so the unsaved-changes prompt also covers the title
                // bar back button.
                onBackPressed();
                break;
            case R.id.save_button:
                // When status "one widget dont set" ,save is not allowed
                if ("WIDGET_NO".equals(widgetKeys.get(0))) {
                    return;
                }
                applyAndNotify();
                break;
            default:
                break;
        }
    }
}
