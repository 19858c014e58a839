/*
 * Shares a web link, plain text or a composed screenshot image, either through the Umeng share SDK
 * or through the system chooser. Callers fill the public content fields, directly or through the
 * set/share helpers, and can also set QR and background settings. An entry point then either shows
 * a platform dialog, whose clicks all go to shareTo, or sends plain text through an ACTION_SEND
 * chooser. shareTo uses shareMode to pick shareImage, which builds a bitmap from
 * AppState.splashBitmap or a new screen capture over a background, or shareWeb, which sends a link
 * card. Every field keeps its value between calls, so each share uses whatever earlier calls left
 * in place.
 */
package app.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lu.base.BaseApplication;
import com.lu.dialog.CustomShareAppDialog;
import com.lu.share.QrCodeEntity;
import com.lu.share.ShareBgEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.config.AppState;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import m.p.util.ScreenUtils;

public class ShareHelper {
    public FragmentActivity activity;
    public String defaultTitle;
    public String shareText;
    public String shareUrl;
    public String shareTitle;
    /**
     * Any value other than 1 or 2 makes shareTo do nothing once a non-null platform is chosen.
     */
    public int shareMode; // 1:图片 2:网页链接
    public int logoResId;
    /**
     * Reused by every createShareBitmap call; its color is set again before each fill.
     */
    public Paint paint=new Paint();
    public QrCodeEntity qrCode;
    public ShareBgEntity shareBg;
    /**
     * Pixels cropped off the bottom of the screen image; this also lowers the height of the
     * composed bitmap.
     */
    public int bottomHeight;
    /**
     * Read only when AppState.splashBitmap is used: 0 puts the background at a computed top
     * offset, and any other value puts it at AppState.splashIndex.
     */
    public int qrPosition;
    /**
     * Replaced on every share path, so the callback always belongs to the most recent share.
     */
    public ShareListener shareListener;

    public String shareKey;

    public ShareHelper(FragmentActivity activity, String defaultShareTitle, int logoResId, String shareKey) {
        this.activity = activity;
        this.defaultTitle = defaultShareTitle;
        this.logoResId = logoResId;
        this.shareKey = shareKey;
    }

    /**
     * On mainland-Chinese locales this opens the platform dialog. Elsewhere it sends text
     * directly, and no dialog appears.
     */
    public final void shareDefault() {
        if (LocaleUtils.isChineseMainland()) {
            shareListener = new ShareListener(activity, shareKey);
            showShareDialog();
        } else {
            // The text goes before the URL with no separator: text "Look: " and URL "u" give
            // "Look: u".
            String singleShare = TextUtils.isEmpty(shareText) ? shareUrl : shareText + shareUrl;
            sendText(singleShare);
        }
    }

    /**
     * Unlike shareDefault, this tests any Chinese locale, and in image mode with empty text it
     * also opens the dialog. The fallback sends only shareText, without the URL.
     */
    public final void share2() {
        if (LocaleUtils.isChinese()
                || (shareMode == 1 && TextUtils.isEmpty(shareText))
        ) { // locale为zh, 或图片分享且无分享文本时显示分享弹窗
            shareListener = new ShareListener(activity, shareKey);
            showShareDialog();
        } else {
            sendText(shareText);
        }
    }

    public final void shareTo(SHARE_MEDIA platform) {
        // A null platform skips the SDK and sends the bare URL as plain text.
        if (null == platform) {
            sendText(shareUrl);
            return;
        }

        switch (shareMode) {
            case 1: // 图片
                shareImage(platform);
                break;
            case 2: // 网页
                shareWeb(platform);
                break;
        }
    }

    /**
     * Keeps whatever shareText is already set, then starts a share at once through shareDefault.
     */
    public void setShareContent2(String shareUrl, String shareTitle, int shareMode) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareMode = shareMode;
        shareDefault();
    }

    /**
     * 用于使用图片或网页分享
     */
    public void shareContentTo(String shareUrl, String shareTitle, int shareMode, SHARE_MEDIA media) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareMode = shareMode;
        shareTo(media);
    }

    /**
     * 设置分享内容及分享文本
     */
    public void setShareContentWithText(String shareUrl, String shareTitle, String shareText, int shareMode) {
        // Must be set before the next call, because setShareContent2 starts the share right away
        // and shareDefault reads shareText.
        this.shareText = shareText;
        setShareContent2(shareUrl, shareTitle, shareMode);
    }

    /**
     * The URL and title are kept from earlier calls.
     */
    public void shareWithMode(String shareText, int shareMode) {
        this.shareText = shareText;
        this.shareMode = shareMode;
        share2();
    }

    /**
     * 网页分享
     */
    public void shareWeb(SHARE_MEDIA platform) {
        // 网页分享
        String title = TextUtils.isEmpty(shareTitle) ? defaultTitle : shareTitle;
        // Falls back to shareTitle, which may also be empty.
        String text = TextUtils.isEmpty(shareText) ? shareTitle : shareText;
        shareListener = new ShareListener(activity, shareKey);
        // SMS gets a text message with the URL in parentheses: text "Hi" and URL "u" give
        // "Hi(u)。".
        if (platform == SHARE_MEDIA.SMS) {
            ShareContent shareContent = new ShareContent();
            shareContent.mText = text + "(" + shareUrl + ")。";
            new ShareAction(activity)
                    .setPlatform(platform)//传入平台
                    .setCallback(shareListener)//回调监听器
                    .setShareContent(shareContent)
                    .share();
        } else {
            UMWeb web = new UMWeb(shareUrl);
            UMImage thumb = new UMImage(activity, logoResId);
            // These three platforms use the raw shareTitle and skip the defaultTitle fallback, so
            // their title can be empty.
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE
                    || platform == SHARE_MEDIA.QQ) {
                title = shareTitle;
            }
            web.setThumb(thumb);  //缩略图
            // A title longer than 16 characters is cut to its first 15, while one of exactly 16 is
            // kept: a 20-character title becomes 15 characters.
            if (!TextUtils.isEmpty(title) && title.length() > 16) {
                title = title.substring(0, 15);
            }
            web.setTitle(title);
            web.setDescription(text);

            new ShareAction(activity)
                    .setPlatform(platform)//传入平台
                    .setCallback(shareListener)//回调监听器
                    .withMedia(web)
                    .share();
        }
    }

    /**
     * 创建要分享的图片
     */
    public final Bitmap createShareBitmap() {
        // With no QR URL set, the plain screen capture is returned without any composing.
        if (qrCode == null || TextUtils.isEmpty(qrCode.qRCodeUrl)) {
            return ScreenUtils.captureScreen(activity);
        }

        try {
            Bitmap bgBitmap=null;
            // 获取背景图片
            if (shareBg != null && (shareBg.bgId != 0 || !TextUtils.isEmpty(shareBg.bgPath))) {
                // A null result falls through to the default background below.
                bgBitmap = ShareBgEntity.loadBitmap(shareBg, activity.getApplicationContext());
            }
            // 默认背景图片
            if (bgBitmap == null) {
                bgBitmap = Bitmap.createBitmap(DeviceUtils.getScreenWidth(activity), DeviceUtils.getWindowHeight(activity), Bitmap.Config.ARGB_8888);
                // The screen-sized default is white unless both qrCodeColor and
                // qrCodeBackgroundColor are nonzero, in which case it is filled with
                // qrCodeBackgroundColor.
                if (qrCode.qrCodeColor!=0){
                    if (qrCode.qrCodeBackgroundColor!=0){
                        bgBitmap.eraseColor(qrCode.qrCodeBackgroundColor);
                    }else{
                        bgBitmap.eraseColor(Color.parseColor("#ffffff"));

                    }
                }else{
                    bgBitmap.eraseColor(Color.parseColor("#ffffff"));
                }
            }


            // 获取未处理的屏幕截图
            boolean recycleBitmap=true;
            // A splash bitmap, when present, replaces a fresh capture. The flag records which
            // source was used and picks the drawing branch below.
            Bitmap bitmap= AppState.splashBitmap;
            if (bitmap!=null){
                recycleBitmap=false;
            }else{
                bitmap= ScreenUtils.captureScreen(activity);
                recycleBitmap=true;
            }

            int w=bitmap.getWidth(),h=bitmap.getHeight();
            // 裁切底部栏目
            if (bottomHeight > 0) {
                // Example: a 1080x2340 image with bottomHeight 120 becomes 1080x2220. The variable
                // h still holds the uncropped height, and a crop at or beyond that height throws
                // into the catch below.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h - bottomHeight);
            }

            // h2 is the cropped height, which is also the height of the output canvas.
            int h2=h - bottomHeight;
            Bitmap newBitamp ;
            if (recycleBitmap){
                newBitamp=Bitmap.createBitmap(w, h2, Bitmap.Config.ARGB_8888);
            }else{
                int bottom=0;
                newBitamp=Bitmap.createBitmap(w, h2+bottom, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(newBitamp);

            if (recycleBitmap){
                // Capture branch: the background is stretched over the whole canvas.
                canvas.drawBitmap(bgBitmap, new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight()),
                        new Rect(0, 0, w, h2),
                        null);

                if (qrCode.bottomBackgroundColor!=0){
                    // The fill color is bottomBackgroundColor when set; otherwise it is the
                    // bottom-left pixel of the cropped capture.
                    paint.setColor(qrCode.bottomBackgroundColor);
                }else{
                    if (qrCode.qrCodeBackgroundColor==0){
                        // Writes the default into the shared qrCode entity, so later calls see it
                        // as set.
                        qrCode.qrCodeBackgroundColor=0xff1e3b75;
                    }
                    if (bitmap!=null){
                        paint.setColor(bitmap.getPixel(0,bitmap.getHeight()-1));
                    }else{
                        paint.setColor(qrCode.qrCodeBackgroundColor);
                    }

                }
                canvas.drawRect(0, h2, w, h2+0,paint);
            }else if (qrPosition==0){
                Rect srcRect=new Rect(0, 0,  bgBitmap.getWidth(), bgBitmap.getHeight());
                // The background starts 120dp above the bottom of the screen. For example, a
                // 2340-pixel screen at density 3 gives 2340 − 360 = 1980. A nonzero splashIndex
                // overrides this value.
                int mBottomMargin=DeviceUtils.getScreenHeight(BaseApplication.getAppContext())- DeviceUtils.dpToPx(120f);
                int topPadding=mBottomMargin;
                if (AppState.splashIndex != 0){
                    topPadding=AppState.splashIndex+0;
                }
                canvas.drawBitmap(bgBitmap,
                        srcRect,
                        new Rect(0, topPadding, w, h2+0),
                        null);


                paint.setColor(bitmap.getPixel(0,1));
                canvas.drawRect(0, 0, w, 0,paint);

            }else{
                // Any other position stretches the background from splashIndex down to h2.
                canvas.drawBitmap(bgBitmap, new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight()),
                        new Rect(0, AppState.splashIndex, w, h2),
                        null);


                paint.setColor(bgBitmap.getPixel(0,bgBitmap.getHeight()-1));
                canvas.drawRect(0, h2, w, h2+0,paint);
            }



            // The screen image is drawn last and unscaled at the top-left, because the source and
            // destination rectangles are equal. It therefore covers the background wherever the
            // two overlap.
            int overlayH=bitmap.getHeight();
            if(recycleBitmap){
                canvas.drawBitmap(bitmap, new Rect(0, 0, w, overlayH),
                        new Rect(0, 0, w, overlayH),
                        null);
             }else{
                canvas.drawBitmap(bitmap, new Rect(0, 0, w, overlayH),
                        new Rect(0, 0, w, overlayH+0),
                        null);
            }
            return newBitamp;
        } catch (Exception e) {
            return ScreenUtils.captureScreen(activity);
        }
    }

    /**
     * Clears the splash state so that later createShareBitmap calls capture the screen instead.
     */
    public final void recycleBitmap() {
        if (AppState.splashBitmap != null) {
            if (AppState.splashBitmap.isRecycled()) {
                AppState.splashBitmap.recycle();
            }
            AppState.splashBitmap = null;
            AppState.splashIndex = 0;
        }
    }

    /**
     * Splash-based images are sent as PNG with compressed loading off and the loading indicator
     * on. Captured images are sent as JPEG with compressed loading on.
     */
    public void shareImage(SHARE_MEDIA platform) {
        Bitmap mShareBitmap = createShareBitmap();
        shareListener = new ShareListener(activity, shareKey);

        UMImage media = null;
        if (mShareBitmap != null) {
            media = new UMImage(activity, mShareBitmap);//直接分享图片
            if (AppState.splashBitmap != null) {
                shareListener.setShowLoading(true);
                shareListener.setShowLoading(true);
                media.compressFormat = Bitmap.CompressFormat.PNG;
                media.isLoadImgByCompress = false;
            } else {
                shareListener.setShowLoading(false);
                media.compressFormat = Bitmap.CompressFormat.JPEG;
                media.isLoadImgByCompress = true;
            }
            // Runs after the splashBitmap check above, because that check decides the format.
            recycleBitmap();
        }

        ShareContent shareContent = new ShareContent();
        shareContent.mText = shareText;
        if (platform != SHARE_MEDIA.SMS && media != null) { //其他平台都可以配图, 短信分享仅分享文本
            // The image serves as its own thumbnail.
            media.setThumb(media);
            shareContent.mMedia = media;
        }
        new ShareAction(activity).setPlatform(platform).setCallback(shareListener).setShareContent(shareContent).share();
    }


    /**
     * 文本分享
     */
    public final void sendText(String text) {
        // NEW_TASK lets the chooser start even from a non-activity context; the chooser title is
        // fixed.
        Intent shareIntent = new Intent()
                .setAction(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(shareIntent, "更多链接"));
    }

    /**
     * Leaves qrPosition as it was.
     */
    public void setQrConfig(QrCodeEntity qrCode,ShareBgEntity shreBg,int bottomHeight) {
        this.qrCode=qrCode;
        this.shareBg=shreBg;
        this.bottomHeight=bottomHeight;
    }


    public void setQrConfigWithPosition(QrCodeEntity qrCode,ShareBgEntity shreBg,int bottomHeight	,int qrPosition	) {
        this.qrCode=qrCode;
        this.shareBg=shreBg;
        this.bottomHeight=bottomHeight;
        this.qrPosition=qrPosition;
    }

    /**
     * Each button maps to one fixed platform. The content is read from the fields when the button
     * is clicked, not when the dialog opens.
     */
    public final void showShareDialog() {
        CustomShareAppDialog dialog = new CustomShareAppDialog(new CustomShareAppDialog.ShareClickListener() {
            @Override
            public void onQqZoneClick() {
                shareTo(SHARE_MEDIA.QZONE);
            }

            @Override
            public void onQqClick() {
                shareTo(SHARE_MEDIA.QQ);
            }

            @Override
            public void onWxClick() {
                shareTo(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void onWxCircleClick() {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void onSmsClick() {
                shareTo(SHARE_MEDIA.SMS);
            }

            @Override
            public void onMoreClick() {
                shareTo(SHARE_MEDIA.MORE);
            }
        });

        dialog.show(activity.getSupportFragmentManager(), "customShareAppDialog");
    }
}
