/*
 * Exit-confirmation dialog that can carry a native big-picture ad. The constructor measures the
 * screen and inflates the layout. It wires the exit and cancel buttons and, unless native ads are
 * hidden or loading is turned off, starts the ad load, whose listener sets canShow. With
 * isConsiderTwice on, show() displays the dialog only when the ad has loaded and ads are not
 * hidden; otherwise it calls OnExit.exitTwice so the caller can exit without the dialog. Before
 * display, read-mode colors, text sizes and ad visibility are applied and an analytics event is
 * sent.
 */
package com.lu.figerflyads.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.figerflyads.admanager.AdLoader;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoUtils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;

public class AppExitDialog extends Dialog {
    private Activity activity;
    private View rootView;
    private ConstraintLayout conOut;
    private RelativeLayout rlvAd;
    private View viewLayer;
    private TextView tvSureExit,tvExit,tvCancel;
    private AdParameter appExitAdParameter;
    /**
     * When false, the constructor skips loadAd, so canShow stays false.
     */
    private boolean isLoadAd;
    /**
     * When true (the default), show() needs a loaded ad; setConsiderTwice(false) makes show()
     * always display the dialog.
     */
    private boolean isConsiderTwice = true;
    private int screenWidth,screenHeight,width;
    private OnExit onExit;
    /**
     * Set by the ad listener and cleared after each gated display, so a second gated show() goes
     * to exitTwice unless the listener sets it again.
     */
    private boolean canShow;
    // 用来标识是天气还是日历APP, false 日历APP ;true 天气APP
    private boolean isWeatherApp;

    public AppExitDialog(Activity context) {
        this(context,true);
    }
    private NativeAdsInfo appExitBigPicInfo;
    public AppExitDialog(Activity context, boolean isLoadAd) {
        super(context, R.style.table_screen_ad_dialog_style);
        this.activity = context;
        this.isLoadAd = isLoadAd;
        // 用来标识是天气还是日历APP, false 日历APP ;true 天气APP
        isWeatherApp = ApplicationUtils.isWeather();
        // This must run before inflaterView, because loadAd sizes the ad views from width.
        getDialogWidth();
        inflaterView();
    }

    // 得到宽度
    private void getDialogWidth() {
        // 获取屏幕宽度
        screenWidth = DeviceUtil.getScreenWidth(activity);
        screenHeight = DeviceUtil.getScreenHeight(activity);
        width = screenWidth - getDistance() * 2;
    }

    // 对话框左右两侧的边距，至少15dp
    private int getDistance(){
        // The margin shrinks as the screen gets taller than 16:9. For 1080x1920 the factor is 1,
        // so the margin is 1080/24 = 45 px. For 1080x2340 the factor is 1.778 - 2.167 + 1 = 0.611,
        // giving 27 px, which is raised to the 15dp floor (45 px at density 3).
        int distance = (int) (screenWidth*1.0f/24 * (16.0f / 9 -  screenHeight*1.f/screenWidth+1) );
        return distance<DeviceUtil.dip2px(getContext(),15.0f)?DeviceUtil.dip2px(getContext(),15.0f):distance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 返回键不会退出
        setCancelable(false);
        // The content view is given the computed width, and its height wraps the content.
        setContentView(rootView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void inflaterView(){
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.dialog_app_exit,null);
        initView(parent);
        initListener();
        // The hide check passes the inverted app flag, so it passes true for the calendar app.
        if (!AdHideUtils.getInstance().isHideAllNativeAd(!isWeatherApp) && isLoadAd){
            loadAd();
        }
    }
    private void initView(View view) {
        // If there is no view, rootView stays null, and show() then calls exitTwice instead of
        // displaying.
        if (view==null){
            return;
        }
        rootView = view;
        conOut = rootView.findViewById(R.id.con_out);
        rlvAd = rootView.findViewById(R.id.rlv_ad);
        viewLayer = rootView.findViewById(com.lu.autoupdate.R.id.viewLayer);
        tvSureExit = rootView.findViewById(R.id.tv_sure_exit);
        tvExit = rootView.findViewById(R.id.tv_exit_app);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
    }

    private void loadAd(){
        // Fetched once and reused if loadAd runs again.
        if (appExitAdParameter==null){
            appExitAdParameter = AdParameterUtils.getAppExitAdParameter();
        }
        appExitBigPicInfo = NativeAdsInfoUtils.getAppExitBigPicInfo(activity,"app退出大图广告");
        // Sizes the ad containers to the dialog width before AdLoader fills them.
        setAdViewStyle();
        AdLoader adLoader = new AdLoader(activity,rlvAd,appExitAdParameter, appExitBigPicInfo,
                appExitBigPicInfo,"app退出大图广告");
        // The listener only records the outcome; show() reads canShow later.
        adLoader.setOnLoadAdListener(new OnLoadAdListener<MediaInfo>() {
            @Override
            public void loadSuccess(MediaInfo data) {
                canShow = true;
            }

            @Override
            public void loadFailed() {
                canShow = false;
            }
        });
        adLoader.loader();
    }

    private void setAdViewStyle(){
        View adRootView = appExitBigPicInfo.getRootViewRelativeLayout();
        RelativeLayout.LayoutParams rlvLayoutParams = (RelativeLayout.LayoutParams) adRootView.findViewById(R.id.fl_iv_video_content).getLayoutParams();
        rlvLayoutParams.width = this.width;
        // 16:9 height, e.g. width 1026 px gives 577 px; the picture, video and click-prompt views
        // below copy this size.
        rlvLayoutParams.height = (int) (this.width * 9 *1.f/16);

        FrameLayout.LayoutParams importantImageLayoutParams = (FrameLayout.LayoutParams) adRootView.findViewById(R.id.iv_pic).getLayoutParams();
        importantImageLayoutParams.width = rlvLayoutParams.width;
        importantImageLayoutParams.height = rlvLayoutParams.height;

        FrameLayout.LayoutParams normalAdVideoLayoutParams = (FrameLayout.LayoutParams) adRootView.findViewById(R.id.fl_video).getLayoutParams();
        normalAdVideoLayoutParams.width =  rlvLayoutParams.width;
        normalAdVideoLayoutParams.height = rlvLayoutParams.height;

        FrameLayout.LayoutParams clickPromptLayoutParams = (FrameLayout.LayoutParams) adRootView.findViewById(R.id.ll_click_prompt).getLayoutParams();
        clickPromptLayoutParams.width =  rlvLayoutParams.width;
        clickPromptLayoutParams.height = rlvLayoutParams.height;

        FrameLayout.LayoutParams normalAdBlueLayoutParams = (FrameLayout.LayoutParams) adRootView.findViewById(R.id.iv_pic_blue).getLayoutParams();
        normalAdBlueLayoutParams.width =   rlvLayoutParams.width;
        // The blue layer is 5dp taller than the other ad views.
        normalAdBlueLayoutParams.height =  rlvLayoutParams.height +DeviceUtil.dip2px(5.0f);
    }

    private void initListener() {
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengUtils.onEvent(BaseApplication.getContext(),"Home_ExitPopup_Exit");
                // The exit button does not dismiss the dialog; the OnExit callback handles what
                // happens next.
                if (onExit!=null){
                    onExit.exitOnce();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengUtils.onEvent(BaseApplication.getContext(),"Home_ExitPopup_Cancel");
                // Cancel only dismisses the dialog and calls no OnExit method.
                AppExitDialog.this.dismiss();
            }
        });
    }

    private void changeTextSize(){
        TextSizeManager.setTextSize_16_16_18_20(tvExit,tvCancel);
        TextSizeManager.setTextSize_18_18_20_22(tvSureExit);
        // The ad text views exist only after loadAd has run.
        if (appExitBigPicInfo!=null){
            TextSizeManager.setTextSize_18_18_20_22(appExitBigPicInfo.getDescriptionView(),appExitBigPicInfo.getVerticalDes());
        }
    }

    private void updateReadMode(){
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND,conOut);
        // The layer is made visible each time before the read-mode backgrounds are applied.
        ViewUtils.setVisibility(viewLayer,View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER,viewLayer);

        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,tvSureExit,
                appExitBigPicInfo!=null?appExitBigPicInfo.getDescriptionView():null);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE,tvCancel);

        // The weather banner variant swaps in blue rounded button backgrounds.
        if (ApplicationUtils.isWeatherBanner()) {
            ReadModeUtils.setBackgroundResource(R.drawable.bg_corner_10dp_0099ff, tvExit);
            ReadModeUtils.setBackgroundResource(R.drawable.bg_corner_stroke_10dp_0099ff, tvCancel);
        }
    }

    public void setOnExit(OnExit onExit) {
        this.onExit = onExit;
    }

    public void setConsiderTwice(boolean considerTwice){
        isConsiderTwice = considerTwice;
    }

    @Override
    public void show() {
        if (rootView==null){
            onExit.exitTwice();
            return;
        }
        if (isConsiderTwice){
            // The hide setting is checked again at show time, in addition to the check made before
            // loading.
            if (canShow && !AdHideUtils.getInstance().isHideAllNativeAd(!isWeatherApp)){
                // Clears the loaded-ad state so that a single load allows one display.
                canShow = false;
                showDialog();
                super.show();
            }else {
                if (onExit!=null) {
                    onExit.exitTwice();
                }
            }
        }else {
            // The ungated path displays even without an ad; showDialog decides whether the ad area
            // is visible.
            showDialog();
            super.show();
        }
    }

    private void showDialog(){
        updateReadMode();
        changeTextSize();
        // Hides the ad container when native ads are hidden, otherwise shows it.
        ViewUtils.setVisibility(rlvAd,AdHideUtils.getInstance().isHideAllNativeAd(!isWeatherApp)?View.GONE:View.VISIBLE);
        UmengUtils.onEvent(BaseApplication.getContext(),"Home_ExitPopup");
    }

    /**
     * exitOnce is called from the exit button, and exitTwice when show() skips the dialog.
     */
    public interface OnExit{
        void exitOnce();
        /**
         * 当不想将对话框消失时使用，一般是被别人控制不让对话框显示时
         * 执行该方法
         */
        void exitTwice();
    }
}
