/*
 * Shows one day's almanac page for a chosen date. It covers the solar and lunar headings, the
 * day's favourable and unfavourable items, a twelve-period grid, a festival list and a bottom
 * native ad. onCreate reads the arguments, which set the starting date and one of four page modes.
 * The content layout is inflated asynchronously into a cached root; views are then found,
 * listeners bound, and the theme, sizes and ad applied. Every date change posts a CalendarBean on
 * the KAY_SELECT_DAY_CHANGE bus, and its observer resets selectDateEntity and calls refreshDate.
 * refreshDate draws the date text at once, loads the day's record on a pool thread and hands it
 * back through handler message 1001 to fillAlmanacInfo.
 */
package com.lu.ashionweather.almanac;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valletix.calendar.bean.AlmanacInformationBean;
import com.valletix.calendar.bean.FestivalDataBean;
import com.valletix.calendar.bean.SelectDateEntity;
import com.valletix.calendar.view.CalendarBean;
import com.valletix.widget.datepicker.bean.DateType;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.almanac.festival.FestivalDetailActivity;
import com.lu.ashionweather.fragment.abs.AbsBaseFragment;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import app.almanac.AlmanacRepository;
import app.almanac.data.CalendarDatabase;
import app.almanac.lunar.DateUtil;
import app.almanac.lunar.DirectionTable;
import app.almanac.lunar.LunarCalendar;
import app.almanac.lunar.LunarTables;
import app.almanac.lunar.TextWrap;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.calendar.festival.FestivalHelper;
import app.calendar.festival2.FestivalAdapter;
import app.calendar.picker.DateTimePickerDialog;
import app.calendar.ui.AppRecommendAdapter;
import app.dialog.listener.OnCancelListener;
import app.dialog.listener.OnConfirmListener;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AnalyticsUtil;
import app.stat.ThreadPoolHelper;
import app.text.TextLayoutHelper;
import com.lu.textsize.TextSizeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.DeviceUtils;
import app.util.MapUtils;
import app.util.ViewUtils;
import app.weather.common.ThemeColors;
import app.weather.ui.ShareHelper;
import ad.helper.AdDisplayHelper;
import ads.control.AdHelper;
import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;

/**
 * Acts as its own click listener: bindClickListeners registers this instance for every tappable
 * view, and onClick dispatches on the view id.
 */
public class AlmanacFragment extends AbsBaseFragment implements View.OnClickListener {

    /**
     * Page modes, chosen in findViews and stored in pageMode; the tracking methods use them to
     * pick a position label. PAGE_MODE_TAB has no branch in startDetailActivity or
     * trackHuangLiClick, so in tab mode only the Position key is logged there.
     */
    private static final int PAGE_MODE_CALENDAR = 0;
    private static final int PAGE_MODE_DETAIL = 1;
    private static final int PAGE_MODE_DAILY = 2;
    private static final int PAGE_MODE_TAB = 3;

    /**
     * Both keys hold the same text. AD_PLACEMENT_KEY is passed when loadHeaderAd creates the
     * native ad objects, and AD_TAG_KEY when loadNativeAd shows the ad.
     */
    private static final String AD_PLACEMENT_KEY = "\u9ec4\u5386\u754c\u9762\u5927\u56fe\u5e7f\u544a";
    private static final String AD_TAG_KEY = "\u9ec4\u5386\u754c\u9762\u5927\u56fe\u5e7f\u544a";

    public RelativeLayout adContainer;
    public LinearLayout contentLayout;
    public ImageView leftBackIcon;
    public ImageView headerIcon;
    public ImageButton backButton;
    public ImageButton menuButton;
    public RelativeLayout headerLayout;
    public RelativeLayout dateHeaderLayout;
    public ImageView todayIcon;
    public ImageView todayBackIcon;
    public TextView dateTitleText;
    public TextView fullDateText;
    public TextView weekTitleText;
    public TextView solarDateText;
    public TextView lunarDateText;
    public TextView lunarMonthText;
    public TextView huangDiText;
    public ImageView prevDayButton;
    public ImageView nextDayButton;
    public TextView yiText;
    public TextView jiText;
    public LinearLayout yiLayout;
    public LinearLayout leftPanelLayout;
    public LinearLayout rightPanelLayout;
    public LinearLayout shiChenLayout;
    public LinearLayout jiXiongLayout;
    public LinearLayout pengZuLayout;
    public LinearLayout columnLayoutB;
    public LinearLayout columnLayoutC;
    public LinearLayout rowTop;
    public LinearLayout rowMiddle;
    public LinearLayout rowBottom;
    public LinearLayout bottomLayout;
    public TextView caiShenText;
    public TextView xiShenText;
    public TextView fuShenText;
    public TextView yangGuiText;
    public TextView yinGuiText;
    public TextView wuXingText;
    public TextView chongShaText;
    public TextView zhiShenText;
    public TextView shiErShenText;
    public TextView jiShenText;
    public TextView xiongShenText;
    public TextView taiShenText;
    public TextView xingSuText;
    public TextView pengZuText;
    /**
     * Twelve period cells, filled in findViews from the hourZi through hourHai ids in that order.
     * updateHourGrid writes cell i from the i-th element of the day's list, so the array order
     * must match the list order.
     */
    public TextView[] hourTextViews = new TextView[12];
    public RecyclerView hourRecycler;
    public TextView calendarButton;
    public TextView bottomDetailText;
    public TextView leftIcon;
    public TextView bottomLeftIcon;
    public TextView wuXingLabelText;
    public TextView pengZuTitleText;
    public TextView dayOfWeekText;
    public TextView hourHintText;
    public TextView festivalHintText;
    public TextView jiXiongHintText;
    public TextView shenShaText;
    public TextView xingSuHintText;
    public TextView wuLabelText;
    public TextView weekdayText;
    public View topBarLayout;
    public View headerView;
    public View contentView;
    public View loadingView;
    public View topAdView;
    public View lunarStubView;
    public View lunarCardView;
    public View separatorRight;
    public View separatorLeft;
    public View separatorBottom;
    public LinearLayout festivalContainer;
    public TextView festivalHeaderText;
    public RecyclerView festivalRecycler;
    public FestivalAdapter festivalAdapter;
    /**
     * This list object is handed to the adapter once in initFestivalList, and setFestivalList
     * refills it in place, so the field must not be reassigned.
     */
    public ArrayList<FestivalDataBean> festivalList = new ArrayList<>();

    /**
     * Read from the isShow_back argument. True selects mode 1 or 2 in findViews, shows the back
     * and menu buttons, tints the status bar in refreshAllViews and is forwarded to detail
     * screens.
     */
    public boolean isShowBack;            // \u7236\u7a97\u53e3\uff0c\u8868\u660e\u5f53\u524d\u9875\u9762\u4e0d\u663ftab\u9875\u9762
    public boolean isAlmanacTab;          // tab\u9875\u9762
    /**
     * Holds the selected date and its lunar data; readArguments creates it, so any method reading
     * it needs onCreate to have run. Its calendar month is 0-based, which is why the reads add
     * one.
     */
    public SelectDateEntity selectDateEntity;

    /**
     * Loaded in readArguments and indexed in updateFullDateText.
     */
    public String[] solarTermNames;

    public AppRecommendAdapter calendarAdapter;
    /**
     * Comes from the from argument and is forwarded to detail activities when non-empty. The value
     * CalendarActivity switches findViews to mode 2 and hides the top bars.
     */
    public String fromSource;             // \u6765\u6e90\u9875\u9762

    /**
     * Inflated once in onCreateView and kept across view recreation; the async content view is
     * added into it.
     */
    public ViewGroup rootContainer;
    /**
     * Set when onFragmentShow wants a fresh ad while the fragment is hidden; onHiddenChanged
     * consumes it and runs a forced load.
     */
    public boolean pendingAdRefresh = false;
    /**
     * Last value reported to onHiddenChanged. onFragmentShow defers its load, and onResume skips
     * loading, while this is true.
     */
    public boolean isHiddenNow;

    /**
     * Last record delivered through the handler, read by fitJiXiongText, fitPengZuText and
     * refreshAllViews; it stays null until the first background load finishes.
     */
    public AlmanacInformationBean almanacInfo;
    public int pageMode;                  // 0\uff0c\u65e5\u5386\uff1b1\uff0c\u591a\u5929\u9884\u62a5\uff1b2\uff0c\u4eca\u65e5\u751f\u6d3b\uff1b3\uff0c\u9ec4\u5386Tab
    /**
     * Index last passed to openHuangLiDetail, reused by onNormalWordsWatched to reopen the same
     * detail screen. Both the starting -2 and the -1 set by the bottom detail text fail the index
     * > -1 test in startDetailActivity, so no jump target is sent for them.
     */
    public int pendingJumpItem = -2;

    /**
     * Built fresh on each ad load in loadNativeAd before loadHeaderAd writes its tag margin. The
     * previous instance is the one AdHelper.shouldRefreshAd receives, and it is null before the
     * first load.
     */
    public AdParameter adParametr;
    public NativeAdsInfo wideBigPicAd;
    public NativeAdsInfo adInfo;
    public NativeAdsInfo adInfo2;
    /**
     * Points at whichever of wideBigPicAd or adInfo loadHeaderAd chose for the screen ratio; both
     * are created lazily and reused on later loads.
     */
    public NativeAdsInfo bigPicAd;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. refreshDate's pool thread posts here so that the views are only touched on
     * that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // \u9ec4\u5386\u6570\u636e\u52a0\u8f7d\u5b8c\u6210
                case 1001:
                    // The load may finish after the fragment has left its activity; the message is
                    // dropped in that case.
                    if (getActivity() == null) return;
                    // A null record leaves the previous content and almanacInfo unchanged.
                    if (msg.obj != null) {
                        almanacInfo = (AlmanacInformationBean) msg.obj;
                        fillAlmanacInfo(almanacInfo);
                    }
                    break;
            }
        }
    };

    // \u968f\u5c4f\u5e55\u7f29\u653e\u7684\u95f4\u8ddd\u4e0e\u5b57\u53f7
    public int SMALL = DeviceUtils.dpToPx(4.0F);
    /**
     * MIDDLE serves as the festival container's top margin and, at the large text size, as the top
     * margin of the star and twelve-god texts.
     */
    public int MIDDLE = DeviceUtils.dpToPx(5.0F);
    /**
     * MARGIN feeds most of the left, right and top margins set in applyLayoutSizes.
     */
    public int MARGIN = DeviceUtils.dpToPx(8.0F);
    /**
     * LARGE is the height of the PengZu and JiXiong rows and, at every text size below the
     * largest, of rowTop.
     */
    public int LARGE = DeviceUtils.dpToPx(28.0F);
    /**
     * Unlike the pixel values above, MAX is a text size. applyLayoutSizes() replaces all five
     * fields with screen-scaled values.
     */
    public int MAX = 20;

    /**
     * Bus observers registered in bindClickListeners. The ad and VIP payloads are not read; each
     * change only triggers a visibility check of the ad container.
     */
    private void onAdStatusChanged(String adStatusKey){
        updateAdVisibility();
    }

    private void onVipStatusChanged(String vipStatusKey){
        updateAdVisibility();
    }

    /**
     * Fires after the video for the plain-language words has been watched. It reopens the detail
     * screen at pendingJumpItem, so it depends on the last openHuangLiDetail call; the Boolean
     * payload is not read.
     */
    private void onNormalWordsWatched(Boolean isVisible){
        startDetailActivity(AlmanacModernChineseActivity.class, pendingJumpItem);
    }

    /**
     * Recomputes spacing, row heights and widths from screenRatio, screenHeight and screenWidth,
     * then finishes with adjustTextSizes.
     */
    @Override
    public void applyLayoutSizes() {
        // rowTop is null until findViews has run, and every view below is dereferenced, so an
        // early call does nothing.
        if (rowTop == null) return;

        // Each getCachedScaledPx call turns a dp amount into pixels for the current ratio and
        // height. The results replace the field defaults, so later layout and text passes use
        // scaled numbers.
        SMALL  = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 4.0F);
        MIDDLE = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 5.0F);
        MARGIN = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 8.0F);

        int iconSize = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 22.0F);
        int headerHeight = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 26.0F);
        LARGE = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 28.0F);
        int detailHeight = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 50.0F);
        int dateRowHeight = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 56.0F);
        // headerHPadding scales from screenWidth rather than screenHeight. It pads both sides of
        // the festival container and the right side of the calendar button.
        int headerHPadding = DeviceUtils.getCachedDimenWithSeed(screenRatio, screenWidth, 16);
        // MAX is a text size in getScaledDp's unit, not pixels, and adjustTextSizes reads it at
        // the end of this method.
        MAX = DeviceUtils.getScaledDp(screenRatio, screenHeight, 20);

        // The header row and its icon share headerHeight so that the icon fills the row's full
        // height.
        headerLayout.getLayoutParams().height = headerHeight;
        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) leftBackIcon.getLayoutParams();
        ivParams.leftMargin = MARGIN;
        leftBackIcon.setLayoutParams(ivParams);
        RelativeLayout.LayoutParams headerIv = (RelativeLayout.LayoutParams) headerIcon.getLayoutParams();
        headerIv.width = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 38.0F);
        headerIv.height = headerHeight;
        headerIcon.setLayoutParams(headerIv);

        // dateRowHeight is applied here, before the small-ratio override further down, so the date
        // header and the lunar month text keep the scaled 56 value.
        dateHeaderLayout.getLayoutParams().height = dateRowHeight;
        int arrowSize = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 72.0F);
        // On small-ratio screens each arrow takes a third of the width; for example, 1080 px gives
        // 360 px per arrow.
        if (DeviceUtils.isSmallRatio(screenRatio)) {
            arrowSize = screenWidth / 3;
        }

        prevDayButton.getLayoutParams().width = arrowSize;
        nextDayButton.getLayoutParams().width = arrowSize;
        lunarMonthText.getLayoutParams().height = dateRowHeight;

        LinearLayout.LayoutParams hdParams = (LinearLayout.LayoutParams) huangDiText.getLayoutParams();
        hdParams.bottomMargin = MARGIN;
        huangDiText.setLayoutParams(hdParams);

        int columnMargin = DeviceUtils.getCachedDimenWithSeed(screenRatio, screenWidth, 12);
        LinearLayout.LayoutParams lpParams = (LinearLayout.LayoutParams) leftPanelLayout.getLayoutParams();
        lpParams.leftMargin = columnMargin;
        lpParams.topMargin = MARGIN;
        leftPanelLayout.setLayoutParams(lpParams);

        LinearLayout.LayoutParams leftIconParams = (LinearLayout.LayoutParams) leftIcon.getLayoutParams();
        leftIconParams.height = iconSize;
        leftIconParams.width = iconSize;
        leftIcon.setLayoutParams(leftIconParams);

        LinearLayout.LayoutParams yiParams = (LinearLayout.LayoutParams) yiText.getLayoutParams();
        yiParams.leftMargin = MARGIN;
        yiText.setLayoutParams(yiParams);

        LinearLayout.LayoutParams rpParams = (LinearLayout.LayoutParams) rightPanelLayout.getLayoutParams();
        rpParams.leftMargin = columnMargin;
        rpParams.topMargin = MARGIN;
        rightPanelLayout.setLayoutParams(rpParams);

        LinearLayout.LayoutParams botIconParams = (LinearLayout.LayoutParams) bottomLeftIcon.getLayoutParams();
        botIconParams.height = iconSize;
        botIconParams.width = iconSize;
        bottomLeftIcon.setLayoutParams(botIconParams);

        LinearLayout.LayoutParams jiParams = (LinearLayout.LayoutParams) jiText.getLayoutParams();
        jiParams.leftMargin = MARGIN;
        jiText.setLayoutParams(jiParams);

        LinearLayout.LayoutParams calParams = (LinearLayout.LayoutParams) calendarButton.getLayoutParams();
        calParams.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 48.0F);
        calParams.width = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 44.0F);
        calParams.leftMargin = MARGIN;
        calParams.rightMargin = headerHPadding;
        calendarButton.setLayoutParams(calParams);

        // A seed of 0 gives the shared side margin used for the period panel and the two lower
        // separators.
        int panelMargin = DeviceUtils.getCachedDimenWithSeed(screenRatio, screenWidth, 0);
        LinearLayout.LayoutParams scParams = (LinearLayout.LayoutParams) shiChenLayout.getLayoutParams();
        scParams.leftMargin = panelMargin;
        scParams.rightMargin = panelMargin;
        scParams.topMargin = MARGIN;
        shiChenLayout.setLayoutParams(scParams);

        RecyclerView hour_RV = hourRecycler;
        // The period list gets a fixed scaled height of 100, independent of the text-size setting.
        hour_RV.getLayoutParams().height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 100.0F);

        pengZuLayout.getLayoutParams().height = LARGE;
        jiXiongLayout.getLayoutParams().height = LARGE;

        // On small-ratio screens the column width becomes 16% of the width left between the side
        // margins. For example, width 1080 and margin 0 give (int)(1080 * 0.16) = 172. The new
        // value only reaches the widths set below.
        if (DeviceUtils.isSmallRatio(screenRatio)) {
            dateRowHeight = (int) ((screenWidth - panelMargin * 2) * 0.16);
        }

        // Only the right side of the bottom row is padded, matching the right margin of its
        // separator.
        bottomLayout.setPadding(0, 0, MARGIN, 0);
        LinearLayout.LayoutParams hourLine = (LinearLayout.LayoutParams) separatorRight.getLayoutParams();
        hourLine.rightMargin = MARGIN;
        separatorRight.setLayoutParams(hourLine);
        weekdayText.getLayoutParams().width = dateRowHeight;
        columnLayoutB.getLayoutParams().width = dateRowHeight;
        columnLayoutC.getLayoutParams().width = dateRowHeight;
        bottomDetailText.getLayoutParams().height = detailHeight;
        LinearLayout.LayoutParams bLine = (LinearLayout.LayoutParams) separatorLeft.getLayoutParams();
        bLine.leftMargin = panelMargin;
        bLine.rightMargin = panelMargin;
        separatorLeft.setLayoutParams(bLine);
        LinearLayout.LayoutParams cLine = (LinearLayout.LayoutParams) separatorBottom.getLayoutParams();
        cLine.leftMargin = panelMargin;
        cLine.rightMargin = panelMargin;
        separatorBottom.setLayoutParams(cLine);

        LinearLayout.LayoutParams festivalContainerParams = (LinearLayout.LayoutParams) festivalContainer.getLayoutParams();
        festivalContainerParams.topMargin = MIDDLE;
        festivalContainer.setLayoutParams(festivalContainerParams);
        // The festival container gets the same horizontal padding as the header and a small scaled
        // bottom padding of 2.
        festivalContainer.setPadding(headerHPadding, 0, headerHPadding,
                DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 2.0F));

        festivalHeaderText.getLayoutParams().height = detailHeight;
        // festivalHeaderText \u7684\u5b57\u4f53\u7531 adjustTextSizes() \u6309 MAX \u8bbe\u5b9a

        adjustTextSizes();
    }

    /**
     * Hides the bottom ad container when VpnAdState reports that ads are blocked, and shows it
     * otherwise. The ad-status and VIP bus observers call this.
     */
    public final void updateAdVisibility() {
        if (VpnAdState.getInstance().shouldBlockAds()) {
            ViewUtils.setVisibilityIfChanged(adContainer, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(adContainer, View.VISIBLE);
        }
    }

    /**
     * Writes one day's record into the card. The five direction values go through applyLabeledText
     * with a fixed label, and the twelve periods go through updateHourGrid. fitJiXiongText sits
     * outside the null check; it reads almanacInfo, which the handler assigns before calling here,
     * and rewraps the long texts for the current size.
     */
    public final void fillAlmanacInfo(AlmanacInformationBean info) {
        if (info != null) {
            huangDiText.setText(info.getHuangDiJiYuan());
            yiText.setText(info.getYi());
            jiText.setText(info.getJi());
            ThemeHelper.applyLabeledText(caiShenText, "\u8d22\u795e", info.getCaiShenFangWei(), ThemeColors.textColorDark);
            ThemeHelper.applyLabeledText(xiShenText, "\u559c\u795e", info.getXiShenFangWei(), ThemeColors.textColorDark);
            ThemeHelper.applyLabeledText(fuShenText, "\u798f\u795e", info.getFuShenFangWei(), ThemeColors.textColorDark);
            ThemeHelper.applyLabeledText(yangGuiText, "\u9633\u8d35", info.getYangGuiFangWei(), ThemeColors.textColorDark);
            ThemeHelper.applyLabeledText(yinGuiText, "\u9634\u8d35", info.getYinGuiFangWei(), ThemeColors.textColorDark);
            wuXingText.setText(info.getWuXing());
            chongShaText.setText(info.getChongSha());
            zhiShenText.setText(info.getZhiShen());
            updateHourGrid(info.getDayTimeJiXiong());
            shiErShenText.setText(info.getShiErShen());
            taiShenText.setText(info.getTaiShen());
            xingSuText.setText(info.getXingSu());
        }
        fitJiXiongText();
    }

    /**
     * Shows the festival section for a non-empty list and hides it otherwise. A null or empty
     * input only changes visibility and leaves the old entries in festivalList. Any exception is
     * swallowed, so a failure ends the update silently.
     */
    public void setFestivalList(ArrayList<FestivalDataBean> beans) {
        try {
            if (beans != null && beans.size() > 0) {
                ViewUtils.setVisibilityIfChanged(festivalContainer, View.VISIBLE);
                festivalList.clear();
                festivalList.addAll(beans);

                // Screen metrics are pushed to the adapter before the refresh, so the rows bind
                // with current sizes.
                if (festivalAdapter != null) {
                    festivalAdapter.updateLayoutSizes(screenRatio, screenHeight, screenWidth);
                    festivalAdapter.notifyDataSetChanged();
                }
            } else {
                ViewUtils.setVisibilityIfChanged(festivalContainer, View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Chooses one or two lines for the PengZu text. The text must contain a space, because both
     * halves of the split are read; only the first two pieces are shown. On small-ratio screens
     * the two-line form, at two ems, is used only when screenHeight / screenWidth exceeds the
     * threshold; otherwise the full text is shown at one em. Other screens always get two lines.
     * almanacInfo must be non-null, which fitJiXiongText checks before calling.
     */
    public final void fitPengZuText(double height_with_ratio){
        if(almanacInfo.getPengZu()!=null){
            if (DeviceUtils.isSmallRatio(screenRatio)) {
                if (screenHeight / screenWidth > height_with_ratio) {
                    pengZuText.setMaxEms(2);
                    String[] pzjx = almanacInfo.getPengZu().split(" ");
                    pengZuText.setText(pzjx[0] + "\n" + pzjx[1]);
                } else {
                    pengZuText.setMaxEms(1);
                    pengZuText.setText(almanacInfo.getPengZu());
                }
            } else {
                pengZuText.setMaxEms(2);
                String[] pzjx = almanacInfo.getPengZu().split(" ");
                pengZuText.setText(pzjx[0] + "\n" + pzjx[1]);
            }
        }
    }

    /**
     * Rewraps the JiShen, XiongShen and PengZu texts for the current text-size setting; before a
     * record has loaded, nothing changes.
     */
    public final void fitJiXiongText() {
        // The case labels are constants of the text-size type, not this class's pixel fields of
        // the same names. Small and middle sizes use two ems with wrapSmart and a single PengZu
        // line. The large size lets fitPengZuText decide with a threshold of 1.4. The largest size
        // allows four ems with wrapFourLines and a threshold of 1.2.
        switch (TextSizeManager.textSizeType){
            case SMALL:
            case MIDDLE:
                if(almanacInfo!=null){
                    jiShenText.setMaxEms(2);
                    jiShenText.setText(TextWrap.wrapSmart(almanacInfo.getJiShen()));
                    xiongShenText.setMaxEms(2);
                    xiongShenText.setText(TextWrap.wrapSmart(almanacInfo.getXiongShen()));
                    pengZuText.setMaxEms(1);
                    pengZuText.setText(almanacInfo.getPengZu());
                }
                break;
            case LARGE:
                if(almanacInfo!=null){
                    jiShenText.setMaxEms(2);
                    jiShenText.setText(TextWrap.wrapSmart(almanacInfo.getJiShen()));
                    xiongShenText.setMaxEms(2);
                    xiongShenText.setText(TextWrap.wrapSmart(almanacInfo.getXiongShen()));
                    fitPengZuText(1.4);
                }
                break;
            case MAX:
                if(almanacInfo!=null){
                    jiShenText.setMaxEms(4);
                    jiShenText.setText(TextWrap.wrapFourLines(almanacInfo.getJiShen()));
                    xiongShenText.setMaxEms(4);
                    xiongShenText.setText(TextWrap.wrapFourLines(almanacInfo.getXiongShen()));
                    fitPengZuText(1.2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shares the app's share text on a background drawn in the current read-mode share colours.
     */
    public final void showShareDialog() {
        ShareHelper.shareWeatherWithBackground(getActivity(), ShareHelper.buildShareText(), "",
                getResources().getColor(ReadModeTheme.shareTextColor),
                getResources().getColor(ReadModeTheme.shareBgColor));
    }

    /**
     * Builds a date-time picker with the two given column types and opens it on the current
     * selection. Neither button updates the page directly: both post a date on the bus, and the
     * observer in bindClickListeners applies it.
     */
    public final void showDatePicker(DateType dateType, DateType timeType) {
        DateTimePickerDialog dialog = new DateTimePickerDialog(getActivity(), R.style.custom_share_dialog_style);
        dialog.setTitleText(getResources().getString(R.string.datepicker_dialog_title));
        dialog.setDateText(getString(R.string.datepicker_dialog_year_text));
        dialog.setTimeText(getString(R.string.datepicker_dialog_day_text));
        // No date listener is set; only the cancel and confirm buttons react.
        dialog.setDateListener(null);
        dialog.setCancelText(getString(R.string.datepicker_dialog_cancel_text));
        dialog.setCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(Date date) {
                // Cancelling moves the page to today. Calendar.MONTH is 0-based, so one is added
                // to match the 1-based month that postDateChangeEvent expects.
                Calendar cal = Calendar.getInstance();
                postDateChangeEvent(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
            }
        });
        dialog.setConfirmListener(new OnConfirmListener() {
            @Override
            public void onConfirm(Date date) {
                // The confirmed date is split through DateUtil and posted like any other date
                // change.
                int year = DateUtil.getYear(date);
                int month = DateUtil.getMonth(date);
                int day = DateUtil.getDayOfMonth(date);
                postDateChangeEvent(year, month, day);
            }
        });

        dialog.setDateType(dateType);
        dialog.setTimeType(timeType);

        // The start date is joined with dots and parsed back, with the month shifted to 1-based
        // first; for example, a calendar month of 2 is written as 3.
        Date date = DateUtil.parseDateAuto(DateUtil.joinDate(selectDateEntity.getCalendar().get(Calendar.YEAR),
                selectDateEntity.getCalendar().get(Calendar.MONTH) + 1,
                selectDateEntity.getCalendar().get(Calendar.DAY_OF_MONTH),".")) ;
        dialog.setSelectedDate(date);
        dialog.show();
    }

    /**
     * When the fragment is shown and its ad container is visible, the old ad views are removed and
     * a forced load follows. If the fragment is still hidden, the load waits in pendingAdRefresh
     * for onHiddenChanged. A container that is gone is left alone.
     */
    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        if (adContainer != null) {
            if (adContainer.getVisibility() == View.VISIBLE) {
                adContainer.removeAllViews();
                if (isHiddenNow) {
                    pendingAdRefresh = true;
                } else {
                    loadNativeAd(true);
                }
            }
        }
    }

    /**
     * \u8df3\u8f6c\u9ec4\u5386\u8be6\u60c5\u5e76\u5b9a\u4f4d\u5230\u7b2c index \u9879
     */
    public final void openHuangLiDetail(int index) {
        // Stores the index for onNormalWordsWatched before opening the screen.
        pendingJumpItem = index;
        startDetailActivity(AlmanacModernChineseActivity.class, index);
    }

    /**
     * Looks up the festival views and binds festivalList to a vertical list. The lookups go
     * through rootContainer, so this must run after the content view has been added to it.
     */
    public final void initFestivalList() {
        festivalContainer = rootContainer.findViewById(R.id.festivalContainer);
        festivalHeaderText = rootContainer.findViewById(R.id.festivalHeaderText);

        festivalRecycler = rootContainer.findViewById(R.id.festival_RV);

        festivalRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        festivalAdapter = new FestivalAdapter(getContext(),festivalList);
        festivalRecycler.setAdapter(festivalAdapter);


        // A row click logs an analytics event and opens the festival detail with the row's names
        // split into a list and its month-day text. position indexes festivalList directly, so the
        // list must match what the adapter shows.
        festivalAdapter.setOnItemClickListener(new FestivalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "HurryUpFestival", "Position", "\u9ec4\u5386");
                FestivalDetailActivity.start(getActivity(), FestivalHelper.splitToList(festivalList.get(position).getFestivalName())
                        , FestivalHelper.formatBeanMonthDay(festivalList.get(position).getCalendarDateBean()));
            }

        });

    }


    /**
     * Sizes the top spacer to the status bar height when the activity is not full screen, and
     * hides it otherwise. topAdView must already have been found.
     */
    public void updateTopAdVisibility() {
        if (!StatusBarUtil.isFullScreen(getActivity())) {
            LinearLayout.LayoutParams topAdParams = (LinearLayout.LayoutParams) topAdView.getLayoutParams();
            topAdParams.height = DeviceUtils.getStatusBarHeight(getContext());
            topAdView.setLayoutParams(topAdParams);
            topAdView.setVisibility(View.VISIBLE);
        } else {
            topAdView.setVisibility(View.GONE);
        }

    }

    /**
     * The only path this page uses to change the date. It packs year, 1-based month and day into a
     * CalendarBean and posts it on KAY_SELECT_DAY_CHANGE, which bindClickListeners observes.
     */
    public final void postDateChangeEvent(int year, int month, int day) {
        CalendarBean calendarBean = new CalendarBean();
        calendarBean.setYear(year);
        calendarBean.setMonth(month);
        calendarBean.setDay(day);
        LiveEventBus.get("KAY_SELECT_DAY_CHANGE").post(calendarBean);
    }

    /**
     * Converts the 1-based month back to the 0-based form that resetCurrentSelectDate takes (for
     * example, 3 becomes 2), then redraws. The call is ignored until readArguments has created
     * selectDateEntity.
     */
    public final void applySelectedDate(int year, int month, int day) {
        if (selectDateEntity != null) {
            selectDateEntity.resetCurrentSelectDate(year, month - 1, day);
            refreshDate();
        }
    }

    /**
     * Opens a detail activity for the selected date, passing year, 1-based month, day of month and
     * the back flag. An index above -1 is also sent as jumpToItem and logged. The log reads
     * auspiciousGods[index - 1], so such an index must be at least 1: index 1 logs entry 0, and
     * index 6 logs entry 5. Pass -1 to open without a target.
     */
    public final void startDetailActivity(Class targetActivity, int auspiciousGodIndex) {
        Intent intent = new Intent(getActivity(), targetActivity);
        intent.putExtra("year", selectDateEntity.getCalendar().get(Calendar.YEAR));
        intent.putExtra("month", selectDateEntity.getCalendar().get(Calendar.MONTH) + 1);
        intent.putExtra("date", selectDateEntity.getCalendar().get(Calendar.DATE));
        intent.putExtra("isShow_back", isShowBack);

        if (!TextUtils.isEmpty(fromSource)) intent.putExtra("from", fromSource);

        if (auspiciousGodIndex > -1) {
            HashMap<String, String> huangLiParams = MapUtils.createHashMap(2);
            huangLiParams.put("Position", LunarTables.auspiciousGods[auspiciousGodIndex - 1]);
            // The mode-specific key repeats the same entry; tab mode adds no key, so only Position
            // is logged there.
            switch (pageMode) {
                case PAGE_MODE_CALENDAR:
                    huangLiParams.put("Calendar_HuangLi", LunarTables.auspiciousGods[auspiciousGodIndex - 1]);
                    break;

                case PAGE_MODE_DETAIL:
                    huangLiParams.put("DailyForecast", LunarTables.auspiciousGods[auspiciousGodIndex - 1]);
                    break;

                case PAGE_MODE_DAILY:
                    huangLiParams.put("LifeToday", LunarTables.auspiciousGods[auspiciousGodIndex - 1]);
                    break;
            }
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "HuangLiDetails_HuangLiModern", huangLiParams);
            intent.putExtra("jumpToItem", auspiciousGodIndex);
        }
        startActivity(intent);
    }

    /**
     * Reapplies a saved date. A stored year of 0, which getInt also returns for a missing key,
     * means nothing was saved. The saved month is 0-based: one is added here and applySelectedDate
     * removes it again, so a stored 4 reaches resetCurrentSelectDate as 4.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.getInt("year") != 0) {
                int year = savedInstanceState.getInt("year");
                int month = savedInstanceState.getInt("month");
                int day = savedInstanceState.getInt("date");
                applySelectedDate(year, month + 1, day);
            }
        }
    }

    /**
     * Applies the current read-mode theme to the card, dividers, texts, the labelled direction
     * values, the ad views and the festival list. Any exception ends the pass silently, so the
     * later steps keep their old colours.
     */
    public void refreshAllViews() {

        try {
            // Only back-button pages tint the status bar; in tab or embedded use it is left alone.
            if (isShowBack) {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(ReadModeTheme.subTitleColor));
            }

            // The loading view is hidden here, which is why inflateContent calls this right after
            // the views are found.
            ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);

            ThemeHelper.applyViewColor(ReadModeTheme.contentColor, topAdView, topBarLayout, lunarStubView);
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, dateTitleText, festivalHeaderText);
            ThemeHelper.applyViewColor(ReadModeTheme.highlightTextColor, contentLayout, festivalContainer);
            ThemeHelper.applyViewColor(ReadModeTheme.cardDividerColor,
                    headerView,
                    contentView.findViewById(R.id.linear_second_line_right_divider),
                    contentView.findViewById(2131298002),
                    contentView.findViewById(2131298007),
                    contentView.findViewById(2131298009),
                    contentView.findViewById(2131298010),
                    contentView.findViewById(2131298011),
                    contentView.findViewById(2131298012),
                    contentView.findViewById(2131298013),
                    contentView.findViewById(2131298014),
                    contentView.findViewById(R.id.line_10),
                    contentView.findViewById(R.id.line_11),
                    contentView.findViewById(R.id.line_12),
                    separatorRight,
                    contentView.findViewById(R.id.line_14),
                    contentView.findViewById(R.id.line_15),
                    contentView.findViewById(2131297997),
                    contentView.findViewById(2131297998),
                    contentView.findViewById(2131297999),
                    separatorLeft,
                    separatorBottom,
                    contentView.findViewById(2131298004),
                    contentView.findViewById(2131298005));
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor,
                    fullDateText,
                    yiText,
                    jiText,
                    wuXingText,
                    chongShaText,
                    zhiShenText,
                    shiErShenText,
                    jiShenText,
                    taiShenText,
                    xiongShenText,
                    pengZuText,
                    xingSuText,
                    bottomDetailText);
            // The recommendation adapter rebinds so that its rows pick up the new colours.
            if(calendarAdapter != null) calendarAdapter.notifyDataSetChanged();
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, hourTextViews);
            // The labelled texts are written again through applyLabeledText with the same
            // arguments fillAlmanacInfo uses, which requires a loaded record.
            if (almanacInfo != null) {
                ThemeHelper.applyLabeledText(caiShenText, "\u8d22\u795e", almanacInfo.getCaiShenFangWei(), ThemeColors.textColorDark);
                ThemeHelper.applyLabeledText(xiShenText, "\u559c\u795e", almanacInfo.getXiShenFangWei(), ThemeColors.textColorDark);
                ThemeHelper.applyLabeledText(fuShenText, "\u798f\u795e", almanacInfo.getFuShenFangWei(), ThemeColors.textColorDark);
                ThemeHelper.applyLabeledText(yangGuiText, "\u9633\u8d35", almanacInfo.getYangGuiFangWei(), ThemeColors.textColorDark);
                ThemeHelper.applyLabeledText(yinGuiText, "\u9634\u8d35", almanacInfo.getYinGuiFangWei(), ThemeColors.textColorDark);
            }

            // bigPicAd is null until the first ad load, so the first theme pass skips it;
            // loadNativeAd tints the ad root itself.
            if (bigPicAd != null) {
                ViewGroup adContentGroup = BaseAd.findAdContentGroup(bigPicAd.getRootViewRelativeLayout());
                ThemeHelper.applyViewColor(ReadModeTheme.highlightTextColor, adContentGroup);
                ThemeHelper.applyTextColor(ReadModeTheme.titleColor, bigPicAd.getDescriptionView());
                ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor, bigPicAd.getTitleView(), bigPicAd.getOtherAdTagTextView());
                ThemeHelper.applyIconColor((ImageView) bigPicAd.getDelteView(),  ReadModeTheme.adCloseIcon);
            }


            if (adInfo2 != null) {
                ViewGroup adContentGroup = BaseAd.findAdContentGroup(adInfo2.getRootViewRelativeLayout());
                ThemeHelper.applyViewColor(ReadModeTheme.highlightTextColor, adContentGroup);
                ThemeHelper.applyTextColor(ReadModeTheme.titleColor, adInfo2.getDescriptionView());
                ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor, adInfo2.getTitleView());
                ThemeHelper.applyIconColor((ImageView) adInfo2.getDelteView(),  ReadModeTheme.adCloseIcon);
            }

            // In night mode, the linear_second_ad_right view (also held as headerView) and its
            // divider are hidden.
            if(ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode){
                ViewUtils.setVisibilityIfChanged(contentView.findViewById(R.id.linear_second_ad_right),View.GONE);
                ViewUtils.setVisibilityIfChanged(contentView.findViewById(R.id.linear_second_line_right_divider),View.GONE);
            }

            // The festival adapter gets fresh metrics and rebinds so its rows follow the theme.
            if(festivalAdapter != null) {
                festivalAdapter.updateLayoutSizes(screenRatio, screenHeight, screenWidth);
                festivalAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
        }

    }

    /**
     * Logs a detail event for the first auspiciousGods entry with the mode-specific key. The
     * bottom detail text uses it because its openHuangLiDetail(-1) call skips the logging inside
     * startDetailActivity.
     */
    public final void trackHuangLiClick() {
        HashMap<String, String> huangLiParams = MapUtils.createHashMap(2);
        huangLiParams.put("Position", LunarTables.auspiciousGods[0]);
        switch (pageMode) {
            case PAGE_MODE_CALENDAR:
                huangLiParams.put("Calendar_HuangLi", LunarTables.auspiciousGods[0]);
                break;
            case PAGE_MODE_DETAIL:
                huangLiParams.put("DailyForecast", LunarTables.auspiciousGods[0]);
                break;
            case PAGE_MODE_DAILY:
                huangLiParams.put("LifeToday", LunarTables.auspiciousGods[0]);
                break;
            default:
                break;
        }
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "HuangLiDetails_HuangLiModern", huangLiParams);
    }

    /**
     * \u5237\u65b0\u5f53\u524d\u9009\u4e2d\u65e5\u671f\u7684\u663e\u793a\uff0c\u5e76\u5728\u540e\u53f0\u52a0\u8f7d\u9ec4\u5386\u6570\u636e
     */
    public final void refreshDate() {
        // Before the async inflation finishes there are no views, so an early date change only
        // updates selectDateEntity.
        if (contentView == null) {
            return;
        }
        // The month becomes 1-based here; the repository, updateDateLabel and the today test all
        // use this form.
        int year = selectDateEntity.getCalendar().get(Calendar.YEAR);
        int month = selectDateEntity.getCalendar().get(Calendar.MONTH) + 1;
        int day = selectDateEntity.getCalendar().get(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        // The back-to-today icons show only when the selection is not today.
        if (year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) + 1
                && day == today.get(Calendar.DAY_OF_MONTH)) {
            ViewUtils.setVisibilityIfChanged(todayIcon, View.GONE);
            ViewUtils.setVisibilityIfChanged(todayBackIcon, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(todayIcon, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(todayBackIcon, View.VISIBLE);
        }
        // The text headings are drawn at once, while the detailed record arrives later through the
        // handler.
        updateDateLabel(year, month, day);
        updateDateTitles();
        updateFullDateText();
        // The lookup runs on the shared pool, capturing year, month and day as effectively final
        // locals. Each load posts its own message 1001, whose record replaces the current one when
        // it arrives.
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AlmanacInformationBean info = AlmanacRepository.getInstance().getAlmanacInformation(year, month, day);
                Message message = handler.obtainMessage();
                message.what = 1001;
                message.obj = info;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Inflates the content layout off the main thread; AsyncLayoutInflater delivers the callback
     * on the main thread, where setup finishes.
     */
    public final void inflateContent() {
        AsyncLayoutInflater asyncInflater = new AsyncLayoutInflater(getContext());
        asyncInflater.inflate(R.layout.fragment_calendar_yt_content, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View view, int resId, ViewGroup parent) {
                // Skipped if the fragment has no activity by the time inflation ends.
                if (getActivity() == null) return;
                rootContainer.addView(view);
                contentView = view;
                // findViews must come first: it fills every view field, decides pageMode and
                // starts the first data load, and the calls after it dereference those fields.
                findViews();
                bindClickListeners();
                initFestivalList();
                // Theme first, then sizes, then the ad. applyLayoutSizes() ends with
                // adjustTextSizes(), which needs the views already found.
                refreshAllViews();
                applyLayoutSizes();
                loadNativeAd(true);
            }
        });
    }


    /**
     * Sets text sizes, row orientation and heights for the current text-size setting, then rewraps
     * the long texts. The scaled sizes 14, 16 and 18, plus MAX from applyLayoutSizes, form the
     * steps, and each setting moves the labels one step up. For example, small and middle use 14
     * for the date lines and 16 for labels, while the largest uses 18 and MAX.
     */
    public void adjustTextSizes() {
        int small  = DeviceUtils.getScaledDp(screenRatio, screenHeight, 14);
        int middle = DeviceUtils.getScaledDp(screenRatio, screenHeight, 16);
        int large  = DeviceUtils.getScaledDp(screenRatio, screenHeight, 18);
        // The two icon texts keep the smallest size at every setting.
        TextSizeUtils.setTextSize(small, bottomLeftIcon, leftIcon);
        switch (TextSizeManager.textSizeType){
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(small, huangDiText, fullDateText, pengZuText);
                TextSizeUtils.setTextSize(middle, dateTitleText, yiText, jiText,
                        caiShenText, xiShenText, fuShenText, yangGuiText,
                        yinGuiText, wuXingLabelText, wuXingText, pengZuTitleText,
                        chongShaText, dayOfWeekText, zhiShenText, hourHintText,
                        shiErShenText, festivalHintText, jiShenText, jiXiongHintText,
                        taiShenText, shenShaText, xiongShenText, xingSuHintText, xingSuText, wuLabelText,weekdayText);
                TextSizeUtils.setTextSize(middle, hourTextViews);
                TextSizeUtils.setTextSize(MAX, bottomDetailText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight, 36), lunarMonthText);

                // rowTop is null until findViews runs, so the row layout waits for it.
                if(rowTop != null){
                    TextLayoutHelper.setHeight(LARGE, rowTop);
                    rowTop.setOrientation(LinearLayout.HORIZONTAL);
                    rowBottom.setOrientation(LinearLayout.HORIZONTAL);
                    rowMiddle.setOrientation(LinearLayout.HORIZONTAL);
                    TextLayoutHelper.setTopMargin(SMALL, wuXingText, chongShaText, zhiShenText);
                    TextLayoutHelper.setTopMargin(DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 6.0F), xingSuText, shiErShenText);
                }

                // bottomLayout's height grows with the setting: 68, 76 and 84 scaled.
                TextLayoutHelper.setHeight(DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 68.0F), bottomLayout);

                if(bigPicAd != null) {
                    TextSizeUtils.setTextSize(middle, bigPicAd.getDescriptionView(),bigPicAd.getVerticalDes());
                    // The check-or-download text uses fixed sizes 12, 14 and 16 that do not scale
                    // with the screen.
                    TextSizeUtils.setTextSize(12,bigPicAd.getCheckOrDownTextView());
                }

                if(adInfo2 != null){
                    TextSizeUtils.setTextSize(middle, adInfo2.getDescriptionView());
                }
                break;
            case LARGE:
                TextSizeUtils.setTextSize(middle, huangDiText, fullDateText, pengZuText);
                TextSizeUtils.setTextSize(large, dateTitleText, yiText, jiText,
                        caiShenText, xiShenText, fuShenText, yangGuiText,
                        yinGuiText, wuXingLabelText, wuXingText, pengZuTitleText,
                        chongShaText, dayOfWeekText, zhiShenText, hourHintText,
                        shiErShenText, festivalHintText, jiShenText, jiXiongHintText,
                        taiShenText, shenShaText, xiongShenText, xingSuHintText, xingSuText, wuLabelText,weekdayText);
                TextSizeUtils.setTextSize(large, hourTextViews);
                TextSizeUtils.setTextSize(MAX, bottomDetailText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight, 38), lunarMonthText);

                if(rowTop != null){
                    TextLayoutHelper.setHeight(LARGE, rowTop);
                    rowTop.setOrientation(LinearLayout.HORIZONTAL);
                    rowBottom.setOrientation(LinearLayout.HORIZONTAL);
                    rowMiddle.setOrientation(LinearLayout.HORIZONTAL);
                    TextLayoutHelper.setTopMargin(SMALL, wuXingText, chongShaText, zhiShenText);
                    TextLayoutHelper.setTopMargin(MIDDLE, xingSuText, shiErShenText);
                }

                TextLayoutHelper.setHeight(DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 76.0F), bottomLayout);

                if(bigPicAd != null) {
                    TextSizeUtils.setTextSize(large, bigPicAd.getDescriptionView(),bigPicAd.getVerticalDes());
                    TextSizeUtils.setTextSize(14,bigPicAd.getCheckOrDownTextView());
                }

                if(adInfo2 != null){
                    TextSizeUtils.setTextSize(large, adInfo2.getDescriptionView());
                }
                break;
            case MAX:
                TextSizeUtils.setTextSize(large, huangDiText, fullDateText, pengZuText);
                TextSizeUtils.setTextSize(MAX, dateTitleText, yiText, jiText,
                        caiShenText, xiShenText, fuShenText, yangGuiText,
                        yinGuiText, wuXingLabelText, wuXingText, pengZuTitleText,
                        chongShaText, dayOfWeekText, zhiShenText, hourHintText,
                        shiErShenText, festivalHintText, jiShenText, jiXiongHintText,
                        taiShenText, shenShaText, xiongShenText, xingSuHintText, xingSuText, wuLabelText,weekdayText);
                TextSizeUtils.setTextSize(MAX, hourTextViews);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight, 24), bottomDetailText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight, 40), lunarMonthText);

                // At the largest size the three rows stack vertically inside a taller top row of
                // 54, and the first three value texts get no top margin.
                if(rowTop != null){
                    TextLayoutHelper.setHeight(DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 54.0F), rowTop);
                    rowTop.setOrientation(LinearLayout.VERTICAL);
                    rowBottom.setOrientation(LinearLayout.VERTICAL);
                    rowMiddle.setOrientation(LinearLayout.VERTICAL);
                    TextLayoutHelper.setTopMargin(0, wuXingText, chongShaText, zhiShenText);
                    TextLayoutHelper.setTopMargin(SMALL, xingSuText, shiErShenText);
                }

                TextLayoutHelper.setHeight(DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 84.0F), bottomLayout);

                if(bigPicAd != null) {
                    TextSizeUtils.setTextSize(MAX, bigPicAd.getDescriptionView(),bigPicAd.getVerticalDes());
                    TextSizeUtils.setTextSize( 16, bigPicAd.getCheckOrDownTextView());
                }

                if(adInfo2 != null){
                    TextSizeUtils.setTextSize(MAX, adInfo2.getDescriptionView());
                }
                break;
            default:
                break;
        }
        // Rewrapping comes after sizing because the em limits in fitJiXiongText are measured in
        // the new text size.
        fitJiXiongText();
        if(calendarAdapter != null) calendarAdapter.notifyDataSetChanged();
        // The festival header always uses MAX, whatever the setting.
        TextSizeUtils.setTextSize(MAX, festivalHeaderText);

        if(festivalAdapter != null) {
            festivalAdapter.updateLayoutSizes(screenRatio, screenHeight, screenWidth);
            festivalAdapter.notifyDataSetChanged();
        }

    }

    /**
     * \u66f4\u65b0\u519c\u5386\u65e5\u671f\u4fe1\u606f
     */
    public final void updateDateTitles() {
        // lunarMonthText holds the lunar month, a month marker and the lunar day. lunarDateText
        // comes from the tab-only stub, so it is null in the other modes and that part is skipped.
        if (lunarMonthText != null) {
            // The first local holds the lunar month and the second the lunar day, whatever their
            // names say.
            String nongCalender_YYYY = selectDateEntity.getLunar().getLunarMonth();
            String nongCalender_MM = selectDateEntity.getLunar().getLunarDay();
            lunarMonthText.setText(nongCalender_YYYY + "\u6708" + nongCalender_MM);
        }

        if (lunarDateText != null) {
            String middleStangeString = selectDateEntity.getLunar().getYearGanZhi();
            String notaxString = selectDateEntity.getLunar().getZodiacAnimal();
            String nongCalender_YYYY = selectDateEntity.getLunar().getLunarMonth();
            String nongCalender_MM = selectDateEntity.getLunar().getLunarDay();
            lunarDateText.setText(middleStangeString + notaxString + "\u5e74" + nongCalender_YYYY + "\u6708" + nongCalender_MM);
        }
    }

    /**
     * \u66f4\u65b0\u5e72\u652f\u3001\u751f\u8096\u53ca\u5468\u6570\u4fe1\u606f
     */
    public final void updateFullDateText() {
        // Calendar.MONTH is 0-based. The index
        // returned by DateUtil must fall inside solarTermNames, which readArguments() loads.
        if (fullDateText != null) {
            // The line is built from the year, month and day stem-branch names, the zodiac, one
            // entry of solarTermNames and a week-of-year number. Unlike the display methods,
            // getWeekdayIndex is given the raw 0-based month.
            String yearGanZhi = selectDateEntity.getLunar().getYearGanZhi();
            String monthGanZhi = selectDateEntity.getLunar().getMonthGanZhi();
            String dayGanZhi = selectDateEntity.getLunar().getDayGanZhi();
            String zodiac = selectDateEntity.getLunar().getZodiacAnimal();
            String term = solarTermNames[DateUtil.getWeekdayIndex(
                    selectDateEntity.getCalendar().get(Calendar.YEAR),
                    selectDateEntity.getCalendar().get(Calendar.MONTH),
                    selectDateEntity.getCalendar().get(Calendar.DAY_OF_MONTH))];

            // The week-of-year number is inserted through the R.string.py5 format string.
            String weekNumber = String.format(getResources().getString(R.string.py5),
                    String.valueOf(DateUtil.getWeekOfYear(selectDateEntity.getCalendar().getTime())));
            fullDateText.setText(yearGanZhi + "\u5e74 " + monthGanZhi + "\u6708 " + dayGanZhi + "\u65e5 [\u5c5e" + zodiac + "] "
                    + term + " " + weekNumber);
        }
    }

    /**
     * \u66f4\u65b0\u5341\u4e8c\u65f6\u8fb0\u5409\u51f6\uff0c\u5e76\u9ad8\u4eae\u5f53\u524d\u65f6\u8fb0
     */
    public final void updateHourGrid(ArrayList dayTimeJiXiong) {
        // The selected date is compared with today to decide whether any cell is highlighted.
        // DirectionTable gives the current period index, which must be 0 to 11 to match a cell.
        int year = selectDateEntity.getCalendar().get(Calendar.YEAR);
        int month = selectDateEntity.getCalendar().get(Calendar.MONTH) + 1;
        int day = selectDateEntity.getCalendar().get(Calendar.DAY_OF_MONTH);

        int hourOfDay = DirectionTable.getInstance().getCurrentShichenIndex();

        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH) + 1;
        int todayDay = today.get(Calendar.DATE);

        int i = 0;
        while (i < 12) {
            // A cell gets the highlight colour only when the selected date is today and its index
            // equals the current period. For example, at index 3 on today's page only
            // hourTextViews[3] is highlighted, while on any other date all twelve cells use the
            // title colour.
            if (!(todayYear == year && todayMonth == month && todayDay == day) || !(hourOfDay == i)) {
                ThemeHelper.applyTextColor(ReadModeTheme.titleColor, hourTextViews[i]);
            } else {
                hourTextViews[i].setTextColor(getResources().getColor(2131099903));
            }

            // Each element must be an int[] with at least two values: a period index for
            // getShichenName and a flag. Flag 1 selects the first suffix and any other value the
            // second. The list must hold twelve elements.
            int[] value = (int[]) dayTimeJiXiong.get(i);
            String month_string = value[1] == 1 ? "\u5409" : "\u51f6";
            hourTextViews[i].setText(LunarCalendar.getShichenName(value[0]) + month_string);
            i++;
        }
    }

    /**
     * \u66f4\u65b0\u65e5\u671f\u663e\u793a
     */
    public final void updateDateLabel(int year, int month, int day) {
        // Tab mode writes a dotted form to solarDateText; other modes write to dateTitleText with
        // year, month and day markers. Month and day are zero-padded to two digits, so month 3 and
        // day 7 become 03 and 07, while 11 stays 11.
        if (solarDateText != null) {
            String dateString = year + "."
                    + (month < 10 ? ("0" + month) : month) + "."
                    + (day < 10 ? ("0" + day) : day);
            solarDateText.setText(dateString);
        } else if (dateTitleText != null) {
            String dateString = year + "\u5e74"
                    + (month < 10 ? ("0" + month) : month) + "\u6708"
                    + (day < 10 ? ("0" + day) : day) + "\u65e5";
            dateTitleText.setText(dateString);
        }
    }

    /**
     * Picks and sizes the big-picture ad before loadNativeAd shows it. adParametr must already be
     * set, because the small-ratio branch writes its tag margin.
     */
    public final void loadHeaderAd() {
        if (DeviceUtils.isSmallRatio(screenRatio)) {
            // Small-ratio screens use the wide variant, created once and reused. Its tag sits 8 dp
            // left of the margin that layoutVideoWidth returns. The container padding is the
            // scaled 16 value minus a plain 16 dp, so it is zero when the scaled value equals 16
            // dp.
            if(wideBigPicAd == null){
                wideBigPicAd = NativeAdsFactory.createWideBigPicBoundAd(getActivity(), AD_PLACEMENT_KEY);
            }
            int smallMargin1 = NativeAdsFactory.layoutVideoWidth(screenRatio, screenWidth, wideBigPicAd);
            adParametr.adTagLeftMargin = smallMargin1 - DeviceUtils.dpToPx(8.0F);
            int smallMargin = DeviceUtils.getCachedDimenWithSeed(screenRatio, screenWidth, 16) - DeviceUtils.dpToPx(16.0F);
            adContainer.setPadding(smallMargin, 0, smallMargin, 0);
            // Other screens use the common variant, also created once, with no container padding.
            bigPicAd = wideBigPicAd;
        } else {
            if(adInfo == null){
                adInfo = NativeAdsFactory.createCommonBigPicBoundAd(getActivity(), AD_PLACEMENT_KEY);
            }
            adContainer.setPadding(0, 0, 0, 0);
            bigPicAd = adInfo;
        }

        // These sizes match those adjustTextSizes gives the same views, so a newly picked ad
        // starts at the current setting.
        switch (TextSizeManager.textSizeType){
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight, 16), bigPicAd.getDescriptionView(),bigPicAd.getVerticalDes());
                TextSizeUtils.setTextSize(12,bigPicAd.getCheckOrDownTextView());
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight, 18), bigPicAd.getDescriptionView(),bigPicAd.getVerticalDes());
                TextSizeUtils.setTextSize(14,bigPicAd.getCheckOrDownTextView());
                break;
            case MAX:
                TextSizeUtils.setTextSize(MAX, bigPicAd.getDescriptionView(),bigPicAd.getVerticalDes());
                TextSizeUtils.setTextSize(16,bigPicAd.getCheckOrDownTextView());
                break;
            default:
                break;
        }

    }

    /**
     * Creates selectDateEntity and applies the starting date. A year of 0 or a missing year keeps
     * whatever date a new SelectDateEntity starts with. solarTermNames is loaded even without
     * arguments, because updateFullDateText always indexes it.
     */
    public void readArguments() {
        Bundle arguments = getArguments();
        selectDateEntity = new SelectDateEntity();
        if (arguments != null) {
            // The month argument is passed on unchanged, so it is read in the same 0-based form
            // that applySelectedDate produces by subtracting one.
            if (arguments.getInt("year") != 0) {
                int year = arguments.getInt("year");
                int month = arguments.getInt("month");
                int day = arguments.getInt("date");
                selectDateEntity.resetCurrentSelectDate(year, month, day);
            }
            isShowBack = arguments.getBoolean("isShow_back");
            isAlmanacTab = arguments.getBoolean("isAlmanacTab");
            fromSource = arguments.getString("from");
        }
        solarTermNames = getResources().getStringArray(R.array.solar_term);
    }

    /**
     * Registers this fragment for all tappable views and subscribes to four bus keys;
     * observe(this, …) ties each subscription to the fragment's lifecycle. todayBackIcon and
     * lunarCardView exist only after the tab-mode stub is inflated, hence the null checks.
     */
    public void bindClickListeners() {
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        dateHeaderLayout.setOnClickListener(this);
        prevDayButton.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        calendarButton.setOnClickListener(this);
        pengZuLayout.setOnClickListener(this);
        jiXiongLayout.setOnClickListener(this);
        bottomDetailText.setOnClickListener(this);
        fullDateText.setOnClickListener(this);
        huangDiText.setOnClickListener(this);
        yiLayout.setOnClickListener(this);
        chongShaText.setOnClickListener(this);
        zhiShenText.setOnClickListener(this);
        wuXingText.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        contentView.findViewById(2131298145).setOnClickListener(this);
        contentView.findViewById(2131298327).setOnClickListener(this);
        contentView.findViewById(2131298255).setOnClickListener(this);
        contentView.findViewById(2131298193).setOnClickListener(this);
        columnLayoutC.setOnClickListener(this);
        columnLayoutB.setOnClickListener(this);
        todayIcon.setOnClickListener(this);
        if (todayBackIcon != null) {
            todayBackIcon.setOnClickListener(this);
        }
        if (lunarCardView != null) {
            lunarCardView.setOnClickListener(this);
        }
        // Every date change on this page ends here. Prev, next, today, the picker and outside
        // posts on the same key all reset the selection and redraw through applySelectedDate. A
        // null bean is ignored.
        LiveEventBus.<CalendarBean>get("KAY_SELECT_DAY_CHANGE", CalendarBean.class).observe(this, calendarBean -> {
            if (calendarBean != null) {
                applySelectedDate(calendarBean.getYear(), calendarBean.getMonth(), calendarBean.getDay());
            }
        });
        LiveEventBus.<String>get("KEY_AD_STATUS", String.class).observe(this, this::onAdStatusChanged);
        LiveEventBus.<String>get("KEY_VIP_STATSU", String.class).observe(this, this::onVipStatusChanged);
        LiveEventBus.<Boolean>get("WATCH_VIDEO_FOR_NORMAL_WORDS", Boolean.class).observe(this, this::onNormalWordsWatched);
    }

    /**
     * Fills the view fields, sets header visibility and pageMode from isShowBack, fromSource and
     * isAlmanacTab, and starts the first date refresh; readArguments must have run. Mode 1 is any
     * back-button page, mode 2 a page opened from CalendarActivity, mode 3 the almanac tab and
     * mode 0 everything else.
     */
    public final void findViews() {
        contentLayout = contentView.findViewById(R.id.contentLayout);

        loadingView = contentView.findViewById(R.id.loadingView);
        topAdView = contentView.findViewById(R.id.topAdView);
        headerLayout = contentView.findViewById(R.id.headerLayout);
        leftBackIcon = contentView.findViewById(R.id.leftBackIcon);
        headerIcon = contentView.findViewById(R.id.headerIcon);
        topBarLayout = contentView.findViewById(R.id.topBarLayout);
        backButton = contentView.findViewById(R.id.backButton);
        menuButton = contentView.findViewById(R.id.menuButton);

        weekTitleText = contentView.findViewById(R.id.weekTitleText);
        // The week title text comes from the R.string.py1 resource.
        weekTitleText.setText(R.string.py1);
        headerView = contentView.findViewById(R.id.linear_second_ad_right);

        // In back-button mode with no from value, header visibility stays as the layout defines
        // it.
        if (isShowBack) {
            pageMode = 1;
            if (!TextUtils.isEmpty(fromSource)) {
                if (fromSource.equals("CalendarActivity")) {
                    pageMode = 2;
                    topBarLayout.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.GONE);
                } else {
                    topBarLayout.setVisibility(View.VISIBLE);
                    headerLayout.setVisibility(View.VISIBLE);
                }
            }
            backButton.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
        } else {
            topBarLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            if (isAlmanacTab) {
                // The stub needs contentLayout and topAdView, both found above, so this branch
                // must stay after those lookups.
                inflateCalendarViewStub();
                pageMode = 3;
            } else {
                pageMode = 0;
            }
        }

        dateTitleText = contentView.findViewById(R.id.dateTitleText);
        dateHeaderLayout = contentView.findViewById(R.id.dateHeaderLayout);
        // todayIcon uses the same id as headerIcon, so both fields refer to one view, which
        // onClick treats as back-to-today.
        todayIcon = contentView.findViewById(R.id.headerIcon);
        lunarMonthText = contentView.findViewById(R.id.lunarMonthText);
        prevDayButton = contentView.findViewById(R.id.prevDayButton);
        nextDayButton = contentView.findViewById(R.id.nextDayButton);

        fullDateText = contentView.findViewById(R.id.fullDateText);
        huangDiText = contentView.findViewById(R.id.huangDiText);
        yiLayout = contentView.findViewById(R.id.yiLayout);
        leftPanelLayout = contentView.findViewById(R.id.leftPanelLayout);
        leftIcon = contentView.findViewById(R.id.leftIcon);
        yiText = contentView.findViewById(R.id.yiText);
        rightPanelLayout = contentView.findViewById(R.id.rightPanelLayout);
        bottomLeftIcon = contentView.findViewById(R.id.bottomLeftIcon);
        jiText = contentView.findViewById(R.id.jiText);
        calendarButton = contentView.findViewById(R.id.calendarButton);
        shiChenLayout = contentView.findViewById(R.id.shiChenLayout);
        pengZuLayout = contentView.findViewById(R.id.pengZuLayout);
        jiXiongLayout = contentView.findViewById(R.id.jiXiongLayout);
        caiShenText = contentView.findViewById(R.id.caiShenText);
        xiShenText = contentView.findViewById(R.id.xiShenText);
        fuShenText = contentView.findViewById(R.id.fuShenText);
        yangGuiText = contentView.findViewById(R.id.yangGuiText);
        yinGuiText = contentView.findViewById(R.id.yinGuiText);
        rowTop = contentView.findViewById(R.id.rowTop);
        wuXingLabelText = contentView.findViewById(R.id.wuXingLabelText);
        wuXingText = contentView.findViewById(R.id.wuXingText);
        rowMiddle = contentView.findViewById(R.id.rowMiddle);
        pengZuTitleText = contentView.findViewById(R.id.pengZuTitleText);
        chongShaText = contentView.findViewById(R.id.chongShaText);
        rowBottom = contentView.findViewById(R.id.rowBottom);
        dayOfWeekText = contentView.findViewById(R.id.dayOfWeekText);
        zhiShenText = contentView.findViewById(R.id.zhiShenText);
        columnLayoutC = contentView.findViewById(R.id.columnLayoutC);
        hourHintText = contentView.findViewById(R.id.hourHintText);
        shiErShenText = contentView.findViewById(R.id.shiErShenText);
        festivalHintText = contentView.findViewById(R.id.festivalHintText);
        jiShenText = contentView.findViewById(R.id.jiShenText);
        jiXiongHintText = contentView.findViewById(R.id.jiXiongHintText);
        taiShenText = contentView.findViewById(R.id.taiShenText);
        shenShaText = contentView.findViewById(R.id.shenShaText);
        xiongShenText = contentView.findViewById(R.id.xiongShenText);
        columnLayoutB = contentView.findViewById(R.id.columnLayoutB);
        xingSuHintText = contentView.findViewById(R.id.xingsuHintText);
        xingSuText = contentView.findViewById(R.id.xingsuText);
        wuLabelText = contentView.findViewById(R.id.wuLabelText);
        pengZuText = contentView.findViewById(R.id.pengzuText);
        separatorLeft = contentView.findViewById(R.id.technicalSeparatorLeft);
        separatorBottom = contentView.findViewById(R.id.technicalSeparatorBottom);
        bottomDetailText = contentView.findViewById(R.id.bottomDetailText);
        bottomLayout = contentView.findViewById(R.id.bottomLayout);
        weekdayText = contentView.findViewById(R.id.weekdayText);
        separatorRight = contentView.findViewById(R.id.technicalSeparatorRight);

        hourTextViews[0] = contentView.findViewById(R.id.hourZi);
        hourTextViews[1] = contentView.findViewById(R.id.hourChou);
        hourTextViews[2] = contentView.findViewById(R.id.hourYin);
        hourTextViews[3] = contentView.findViewById(R.id.hourMao);
        hourTextViews[4] = contentView.findViewById(R.id.hourChen);
        hourTextViews[5] = contentView.findViewById(R.id.hourSi);
        hourTextViews[6] = contentView.findViewById(R.id.hourWu);
        hourTextViews[7] = contentView.findViewById(R.id.hourWei);
        hourTextViews[8] = contentView.findViewById(R.id.hourShen);
        hourTextViews[9] = contentView.findViewById(R.id.hourYou);
        hourTextViews[10] = contentView.findViewById(R.id.hourXu);
        hourTextViews[11] = contentView.findViewById(R.id.hourHai);

        // refreshDate runs after the date and period views are found, because it writes the date
        // texts at once and the handler later fills hourTextViews.
        refreshDate();

        // The period list scrolls horizontally; no adapter is set on it here.
        hourRecycler = contentView.findViewById(R.id.hour_RV);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hourRecycler.setLayoutManager(layoutManager);

        // adContainer is found last, and updateAdVisibility and the ad loaders need it.
        adContainer = contentView.findViewById(R.id.bottomAdContainer);
    }

    /**
     * Returns true only when part of the view is on screen and none of its height is clipped. For
     * example, a 300 px view reports top 0 and bottom 300 when fully shown, but top 40 once its
     * upper 40 px scroll away.
     */
    public final boolean isViewFullyVisible(View view) {
        Rect rect = new Rect();
        boolean visible = view.getLocalVisibleRect(rect);
        return visible && rect.top == 0 && rect.bottom == view.getHeight();
    }

    @Override
    public void onClick(View view) {
        // FastClickUtil drops rapid repeat clicks before any routing.
        if (FastClickUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.backButton:
                // The back button closes the host activity.
                getActivity().finish();
                break;

            case R.id.nextDayButton:
                // The next and previous buttons step the calendar returned by getCalendar by one
                // day, so month and year ends roll over through Calendar, and then post the
                // 1-based result.
                Calendar calNext = selectDateEntity.getCalendar();
                calNext.add(Calendar.DATE, 1);
                postDateChangeEvent(calNext.get(Calendar.YEAR), (calNext.get(Calendar.MONTH) + 1), calNext.get(Calendar.DAY_OF_MONTH));
                break;

            case R.id.prevDayButton:
                Calendar calPrev = selectDateEntity.getCalendar();
                calPrev.add(Calendar.DATE, -1);
                postDateChangeEvent(calPrev.get(Calendar.YEAR), (calPrev.get(Calendar.MONTH) + 1), calPrev.get(Calendar.DAY_OF_MONTH));
                break;

            case R.id.todayBackIcon:
            case R.id.headerIcon:
                Calendar today = Calendar.getInstance();
                postDateChangeEvent(today.get(Calendar.YEAR), (today.get(Calendar.MONTH) + 1), today.get(Calendar.DAY_OF_MONTH));
                // After posting today's date, refreshDate is also called directly.
                refreshDate();
                break;

            case R.id.dateHeaderLayout:
            // This id is the tab-mode date card stored as lunarCardView, so tapping the card opens
            // the picker too.
            case 2131298355:
            case R.id.headerLayout:
                showDatePicker(DateType.TYPE_YMD, DateType.TYPE_YMD_LUNAR);
                break;

            case 2131298145:
                openHuangLiDetail(6);
                break;

            case 2131298193:
                openHuangLiDetail(9);
                break;

            case R.id.columnLayoutC:
                openHuangLiDetail(10);
                break;

            case 2131298255:
                openHuangLiDetail(8);
                break;

            // The time, compass and lucky-day screens log their own mode-specific event and open
            // with -1, so no jumpToItem is sent.
            case R.id.bottomLayout:
                trackTimeTabooClick();
                startDetailActivity(TimeJiXiongActivity.class, -1);
                break;

            case R.id.pengZuLayout:
            case R.id.jiXiongLayout:
                trackLuckyCompassClick();
                startDetailActivity(CompassActivity.class, -1);
                break;

            case R.id.columnLayoutB:
                openHuangLiDetail(11);
                break;

            case 2131298327:
                openHuangLiDetail(7);
                break;

            case R.id.yiLayout:
                openHuangLiDetail(2);
                break;

            case R.id.menuButton:
                showShareDialog();
                break;

            case R.id.bottomDetailText:
                // Entry 0 is logged here because openHuangLiDetail(-1) sends neither analytics nor
                // a jump target.
                trackHuangLiClick();
                openHuangLiDetail(-1);
                break;

            case R.id.chongShaText:
                openHuangLiDetail(3);
                break;

            case R.id.calendarButton:
                trackLuckyDayClick();
                startDetailActivity(QueryYiJiActivity.class, -1);
                break;

            case R.id.fullDateText:
            case R.id.huangDiText:
                openHuangLiDetail(1);
                break;

            case R.id.wuXingText:
                openHuangLiDetail(5);
                break;

            case R.id.zhiShenText:
                openHuangLiDetail(4);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database is copied from assets before any date lookup can run, and readArguments
        // then creates selectDateEntity and the mode flags before onCreateView starts inflation.
        CalendarDatabase.getInstance(getActivity()).copyDatabaseFromAssets();
        readArguments();
    }

    @Override
    @SuppressLint("WrongViewCast")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root and its async content are built only on the first call; later calls reuse them.
        if (rootContainer == null) {
            rootContainer = (ViewGroup) inflater.inflate(R.layout.fragment_almanac, container, false);
            inflateContent();
        }

        // A view can have only one parent, so the cached root is detached from any earlier
        // container before being returned again.
        ViewGroup parent = (ViewGroup) rootContainer.getParent();
        if (parent != null) parent.removeView(rootContainer);
        return rootContainer;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stores the hidden flag, then runs the forced ad load that onFragmentShow deferred while
        // hidden.
        isHiddenNow = hidden;
        if (pendingAdRefresh) {
            pendingAdRefresh = false;
            loadNativeAd(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing loads before content inflation or while hidden. Otherwise a non-forced load
        // runs, which requires the ad container to be fully on screen.
        if (isHiddenNow || contentView == null) return;
        loadNativeAd(false);
    }

    /**
     * Each tracking method maps pageMode to a position label for its own event name; a mode
     * outside the four branches logs nothing.
     */
    public final void trackTimeTabooClick() {
        switch (pageMode) {
            case PAGE_MODE_CALENDAR:
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "HuangLiDetails_TimeTaboo", "Position", "\u65e5\u5386button_\u9876\u90e8");
                break;
            case PAGE_MODE_DETAIL:
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "HuangLiDetails_TimeTaboo", "Position", "\u591a\u5929\u9884\u62a5_\u9ec4\u5386");
                break;
            case PAGE_MODE_DAILY:
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "HuangLiDetails_TimeTaboo", "Position", "\u4eca\u65e5\u751f\u6d3b_\u65e5\u5386_\u9876\u90e8");
                break;
            case PAGE_MODE_TAB:
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "HuangLiDetails_TimeTaboo", "Position", "\u9ec4\u5386Tab");
                break;
        }
    }

    /**
     * Called only for the calendar button, before QueryYiJiActivity opens.
     */
    public final void trackLuckyDayClick() {
        switch (pageMode) {
            case PAGE_MODE_CALENDAR:
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "HuangLiDetails_LuckyDay", "Position", "\u65e5\u5386_\u9ec4\u5386");
                break;
            case PAGE_MODE_DETAIL:
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "HuangLiDetails_LuckyDay", "Position", "\u591a\u5929\u9884\u62a5_\u9ec4\u5386");
                break;
            case PAGE_MODE_DAILY:
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "HuangLiDetails_LuckyDay", "Position", "\u4eca\u65e5\u751f\u6d3b_\u65e5\u5386_\u9ec4\u5386");
                break;
            case PAGE_MODE_TAB:
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "HuangLiDetails_LuckyDay", "Position", "\u9ec4\u5386Tab");
                break;
        }
    }

    /**
     * Loads and shows the bottom big-picture ad after a chain of checks. Blocked ads hide the
     * container; AdHelper then decides from the previous parameter whether a refresh is due; a
     * closed container stops the load; and unless forced, the container must be fully visible. Any
     * exception is swallowed.
     */
    public final void loadNativeAd(boolean force) {
        try {
            if (VpnAdState.getInstance().shouldBlockAds()) {
                adContainer.setVisibility(View.GONE);
                return;
            }
            if (!AdHelper.shouldRefreshAd(adParametr)) return;
            if (AdHelper.isAdViewClosed(adContainer)) return;
            if (!force && !isViewFullyVisible(adContainer)) return;

            // A new parameter is built for the screen ratio before loadHeaderAd, which writes into
            // it.
            adParametr = AdPositionFactory.createWhiteTalkBigAd(DeviceUtils.isSmallRatio(screenRatio));
            loadHeaderAd();

            // The ad root is tinted here because refreshAllViews skipped it while bigPicAd was
            // null.
            ThemeHelper.applyViewColor(ReadModeTheme.highlightTextColor, bigPicAd.getRootViewRelativeLayout());
            AdDisplayHelper adDisplayHelper = new AdDisplayHelper();
            adDisplayHelper.showNativeAdSimple(getActivity(), bigPicAd, adParametr, adContainer, true, AD_TAG_KEY);
        } catch (Exception e) {
        }
    }

    /**
     * Tab-mode setup: sets the content bottom margin, adjusts the top spacer, inflates the
     * date-card stub and finds the solar, lunar and back-to-today views inside it. A ViewStub can
     * be inflated only once, and findViews calls this once per content inflation.
     */
    public final void inflateCalendarViewStub() {
        ((FrameLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin =
                (int) getResources().getDimension(R.dimen.hh1);
        updateTopAdVisibility();
        ViewStub viewStub = contentView.findViewById(R.id.calendarViewStub);
        lunarStubView = viewStub.inflate();
        lunarCardView = lunarStubView.findViewById(2131298355);
        solarDateText = lunarStubView.findViewById(R.id.solarDateText);
        lunarDateText = lunarStubView.findViewById(R.id.lunarDateText);
        todayBackIcon = lunarStubView.findViewById(R.id.todayBackIcon);
    }

    /**
     * Called for both the PengZu and JiXiong rows before CompassActivity opens.
     */
    public final void trackLuckyCompassClick() {
        switch (pageMode) {
            case PAGE_MODE_CALENDAR:
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "HuangLiDetails_LuckyCompass", "Position", "\u65e5\u5386_\u9ec4\u5386");
                break;
            case PAGE_MODE_DETAIL:
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "HuangLiDetails_LuckyCompass", "Position", "\u591a\u5929\u9884\u62a5_\u9ec4\u5386");
                break;
            case PAGE_MODE_DAILY:
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "HuangLiDetails_LuckyCompass", "Position", "\u4eca\u65e5\u751f\u6d3b_\u65e5\u5386_\u9ec4\u5386");
                break;
            case PAGE_MODE_TAB:
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "HuangLiDetails_LuckyCompass", "Position", "\u9ec4\u5386Tab");
                break;
        }
    }
}
