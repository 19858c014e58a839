/*
 * Shows a screenshot, from a local file or an http URL, and shares it to the social platform
 * picked by a button. launch puts the image path, crop height, app name, logo and the QR and
 * background entities into the intent. initData reads them back, and initView starts
 * loadScreenshot, which decodes the image on a pool thread. The handler then runs showScreenshot
 * on the main thread. shareTo passes the bitmap to ShareHelper through AppState.splashBitmap,
 * which onDestroy clears. Once a share has started, coming back to this screen finishes it.
 */
package com.lu.news.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lu.base.BaseApplication;
import com.lu.news.BaseActivity;
import com.lu.news.R;
import com.lu.share.QrCodeEntity;
import com.lu.share.ShareBgEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.config.AppState;
import app.stat.AnalyticsUtil;
import app.stat.ThreadPoolHelper;
import app.share.ShareHelper;
import app.util.DeviceUtils;

public class ShareScreenShotActivity extends BaseActivity implements View.OnClickListener {

    public ImageView shareImage;
    /**
     * Set by shareTo; onRestart finishes the activity while it is true.
     */
    public boolean shared = false;
    public Bitmap screenshot = null;
    public String imagePath;
    public View containerView;
    public ImageView zoomImage;


    /**
     * Subtracted from the window height to give the shown crop height; 0 shows the whole image.
     */
    public int bottomCutHeight;//底部截取的高度
    public int appLogo;
    public String appName;
    public boolean hideImageFrame ;//分享的页面是否隐藏ImageView


    /**
     * Navigation bar inset height, updated only while the bar is shown; shareTo adds it to
     * bottomCutHeight.
     */
    public int bottomOffset = 0;
    //图片加载完成后在主线程显示
    public Handler handler = new Handler() {
        // Any message, whatever its what value, triggers showScreenshot.
        @Override
        public void handleMessage(Message msg) {
            showScreenshot();
        }
    };

    /**
     * Does nothing for an empty path. NEW_TASK lets a non-activity context start the screen.
     * Exceptions raised while starting are swallowed.
     */
    public static void launch(Context context,final String imagePath, String appName, int appLogo,
                              int bottomCutHeight,QrCodeEntity qrCodeEntity, ShareBgEntity shareBackground, boolean hideImage) {
        try {
            if (!TextUtils.isEmpty(imagePath)) {
                Intent intent = new Intent(context, ShareScreenShotActivity.class);
                intent.putExtra("IMAGE_PATH", imagePath);
                intent.putExtra("BOTTOM_CUT_HEIGHT", bottomCutHeight);
                intent.putExtra("APP_NAME", appName);
                intent.putExtra("APP_LOGO", appLogo);
                intent.putExtra("IS_HIDE_IMAGE_FRAME", hideImage);
                intent.putExtra("QRCODE_ENTITY", qrCodeEntity);
                intent.putExtra("SHARE_BG_ENTITY", shareBackground);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * An empty path finishes at once. http paths go through Glide with a 500x500 target and block
     * the pool thread on get(); other paths are decoded from the file. Any exception finishes the
     * activity.
     */
    public final void loadScreenshot() {
        if (TextUtils.isEmpty(imagePath)) {
            finish();
        } else {
            ThreadPoolHelper.getExecutor().execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (imagePath.startsWith("http")) {
                            screenshot = Glide.with(BaseApplication.getAppContext()).asBitmap().load(imagePath).submit(500, 500).get();
                        } else {
                            screenshot = BitmapFactory.decodeFile(imagePath);
                        }
                        // This code runs on the executor, so the view update is posted to the
                        // main-thread handler.
                        handler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Full-image mode puts the bitmap into zoomImage. Otherwise, with a crop height set, the top
     * (window height - bottomCutHeight) rows are copied into a new bitmap. A 1920 window with a
     * 300 cut gives 1620 rows, so a 2400-tall shot is trimmed while a 1500-tall one is shown
     * whole.
     */
    public final void showScreenshot() {
        try {
            if (screenshot != null) {
                if (hideImageFrame){//显示全图
                    zoomImage.setImageBitmap(screenshot);
                }else {//显示框内
                    int height = screenshot.getHeight();
                    int width = screenshot.getWidth();
                    if (bottomCutHeight != 0) {
                        int startY = 0;
                        int needHeight = DeviceUtils.getWindowHeight(this) - bottomCutHeight;

                        //如果截图的高度大于目标高度
                        if (height > needHeight) {
                            //截取的宽度，其实也就是全部宽度
                            width = screenshot.getWidth();
                            Bitmap mBitmap = Bitmap.createBitmap(width, needHeight,
                                    Bitmap.Config.ARGB_8888);
                            Canvas mCanvas = new Canvas(mBitmap);
                            // The source starts at row 0, so only the bottom of the image is cut
                            // off.
                            Rect mSrcRect = new Rect(0, startY, width, startY + needHeight);
                            Rect mDestRect = new Rect(0, 0, width, needHeight);
                            mCanvas.drawBitmap(screenshot, mSrcRect, mDestRect, null);
                            shareImage.setImageBitmap(mBitmap);
                        }
                        else {
                            shareImage.setImageBitmap(screenshot);
                        }
                    } else {//原图回显
                        shareImage.setImageBitmap(screenshot);
                    }
                }
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * The share's bottom crop is bottomCutHeight plus the nav inset when one was seen, for example
     * 300 + 96 = 396. The full decoded screenshot, not the cropped view bitmap, goes through
     * AppState.splashBitmap.
     */
    public final void shareTo(SHARE_MEDIA platform) {
        shared = true;
        int bottomPixelH = bottomCutHeight;
        if (bottomOffset > 0){
            bottomPixelH = bottomOffset + bottomCutHeight;
        }
        AppState.splashBitmap = screenshot;
        ShareHelper shareHelper = new ShareHelper(this,  appName,appLogo,"");
        shareHelper.setQrConfig(qrCodeEntity,shareBackground,bottomPixelH);
        shareHelper.shareContentTo("","",1, platform);
        AnalyticsUtil.onEvent(getApplicationContext(), "ManualScreenshot_Share_Click");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sharescreenshot;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("IMAGE_PATH");
            appName = intent.getStringExtra("APP_NAME");
            appLogo = intent.getIntExtra("APP_LOGO",0);
            hideImageFrame = intent.getBooleanExtra("IS_HIDE_IMAGE_FRAME",false);
            bottomCutHeight = intent.getIntExtra("BOTTOM_CUT_HEIGHT", 0);
            qrCodeEntity = (QrCodeEntity)intent.getSerializableExtra("QRCODE_ENTITY");
            shareBackground = (ShareBgEntity)intent.getSerializableExtra("SHARE_BG_ENTITY");
        }
    }

    @Override
    public void initView() {
        containerView = findViewById(R.id.ll_container_iv);
        shareImage = (ImageView) findViewById(R.id.iv_share);
        zoomImage = (ImageView)findViewById(R.id.iv_zoom);

        // Full-image mode hides the framed container and shows the zoom view instead.
        if (hideImageFrame){
            containerView.setVisibility(View.GONE);
            zoomImage.setVisibility(View.VISIBLE);
        }

        loadScreenshot();
        AnalyticsUtil.onEvent(getApplicationContext(), "ManualScreenshot_Quantity");

        // The bottom inset is recorded only while the navigation bar is shown; a hidden bar keeps
        // the last value.
        DeviceUtils.addNavInsetsListener(this, new DeviceUtils.NavInsetsListener() {
            @Override
            public void onInsetsChanged(boolean isShow, int insetBottom) {
                if (isShow){
                    bottomOffset = insetBottom;
                }
            }
        });
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.share_wx_friend).setOnClickListener(this);
        findViewById(R.id.share_wx_friend_circle).setOnClickListener(this);
        findViewById(R.id.share_qq_friend).setOnClickListener(this);
        findViewById(R.id.share_qq_circle).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.share_wx_friend) {
            shareTo(SHARE_MEDIA.WEIXIN);

        } else if (view.getId() == R.id.share_wx_friend_circle) {
            shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);

        } else if (view.getId() == R.id.share_qq_friend) {
            shareTo(SHARE_MEDIA.QQ);

        } else if (view.getId() == R.id.share_qq_circle) {
            shareTo(SHARE_MEDIA.QZONE);

        } else if (view.getId() == R.id.tv_cancel) {
            finish();
            AnalyticsUtil.onEvent(getApplicationContext(), "ManualScreenshot_Cancel");
        }
    }

    @Override
    public String getPageName() {
        return "分享界面";
    }

    /**
     * Drops the AppState reference to the shared bitmap so it does not outlive this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (AppState.splashBitmap != null) {
                if (AppState.splashBitmap.isRecycled()) {
                    AppState.splashBitmap.recycle();
                }
                AppState.splashBitmap = null;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Returning after a share has started closes this screen.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (shared) {
            finish();
        }
    }
}
