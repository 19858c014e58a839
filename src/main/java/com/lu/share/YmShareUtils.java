/*
 * Shares a link, a text or a generated image through the Umeng ShareAction API, or falls back to
 * the system ACTION_SEND chooser. Public entry points store the url, title, word and type in
 * fields. They then either open CustomShareAppDialog, whose buttons all lead to
 * shareUrlByUm(SHARE_MEDIA), or send text straight to the system chooser. shareType 1 builds an
 * image share from getSharedBitmap, and shareType 2 builds a web-link card. The image path reads
 * and then clears the static StaticVairable.shareBitmapTemp cache. It uses the QR and background
 * data only if setImageShareMessage was called first; otherwise it shares a plain screenshot.
 */
package com.lu.share;

import com.lu.utils.LanguageUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.lu.ashionweather.AppConstant.StaticVairable;
import com.lu.base.BaseApplication;
import com.lu.dialog.CustomShareAppDialog;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ScreenShotUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class YmShareUtils {
    private Activity activity;
    private String appName;
    private CustomUmShareListener uMShareListener;
    private int appLogoId;
    private QrCodeEntity qrCodeEntity;
    private ShareBgEntity shareBgEntity;
    private String shareWord;
    private String shareTitle;
    private String shareUrl;
    private int shareType;
    /**
     * Number of pixels cut from the bottom of the captured bitmap before it is composed.
     */
    private int bottomCutHeight;
    private Paint paint = new Paint();
    private String um_event_id;
    /**
     * Chooses how the background is placed over a cached bitmap. It stays 0 unless the
     * four-argument setImageShareMessage sets it.
     */
    private int viewLevel;

    public YmShareUtils(Activity activity, String appName,int appLogoId) {
        this(activity, appName,appLogoId,"");
    }

    public YmShareUtils(Activity activity, String appName,int appLogoId,String um_event_id) {
        this.activity = activity;
        this.appName = appName;
        this.appLogoId = appLogoId;
        this.um_event_id = um_event_id;
    }

    /**
     * Only this overload sets shareWord. The other url overloads keep whatever word an earlier
     * call left behind.
     */
    public void shareUrlByUm(String shareUrl, String shareTitle, String shareWord, int shareType) {
        this.shareWord = shareWord;
        shareUrlByUm(shareUrl, shareTitle, shareType);
    }

    /**
     * Skips the picker dialog and shares straight to the given platform. A null platform sends the
     * url as plain text through the system chooser.
     */
    public void shareUrlByUm(String shareUrl, String shareTitle, int shareType, SHARE_MEDIA share_media) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareType = shareType;

        shareUrlByUm(share_media);
    }

    private void shareUrlByUm(SHARE_MEDIA share_media) {

        if (share_media == null) {
            showSystemShare(shareUrl);
        } else {
            // Any shareType other than 1 or 2 does nothing here.
            switch (shareType) {
                case 1: {//生成完整的分享图片
                    createShotCutShare(share_media);
                }
                break;
                case 2: {//生成url图片
                    createUrlShare(share_media);
                }
                break;
            }
        }
    }

    /**
     *  分享天气文字，图片
     * @param shareWord 分享内容
     * @param shareType 图片分享类型
     */
    public void shareWeatherByUm(String shareWord, int shareType){
        this.shareWord = shareWord;
        this.shareType = shareType;
        scheduShareAction();
    }

    private void scheduShareAction() {
        // The picker dialog opens for users matched by isChinaContainsTWUser, or for an image
        // share (type 1) that has no word. Everyone else gets the word as system text.
        if (LanguageUtils.isChinaContainsTWUser() || (shareType == 1 && TextUtils.isEmpty(shareWord))) {
            // A fresh listener is created per dialog. Each share path below also replaces it with
            // its own new instance.
            uMShareListener = new CustomUmShareListener(activity, um_event_id);
            CustomShareAppDialog customShareAppDialog = new CustomShareAppDialog(activity, new CustomShareAppDialog.OnShareClickListener() {
                @Override
                public void shareWx() {
                    shareUrlByUm(SHARE_MEDIA.WEIXIN);
                }

                @Override
                public void shareWxCircle() {
                    shareUrlByUm(SHARE_MEDIA.WEIXIN_CIRCLE);
                }

                @Override
                public void shareQQ() {
                    shareUrlByUm(SHARE_MEDIA.QQ);
                }

                @Override
                public void shareQQZone() {
                    shareUrlByUm(SHARE_MEDIA.QZONE);
                }

                @Override
                public void shareSms() {
                    shareUrlByUm(SHARE_MEDIA.SMS);
                }

                @Override
                public void shareMore() {
                    shareUrlByUm(SHARE_MEDIA.MORE);
                }
            });
            customShareAppDialog.show();
        } else {
            showSystemShare(shareWord);
        }
    }


    public void shareUrlByUm(String shareUrl, String shareTitle, int shareType) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareType = shareType;
        shareUrlByUm();
    }


    private void shareUrlByUm() {
        if (LanguageUtils.isChinaMainlandUser()) {
            uMShareListener = new CustomUmShareListener(activity, um_event_id);
            CustomShareAppDialog customShareAppDialog = new CustomShareAppDialog(activity, new CustomShareAppDialog.OnShareClickListener() {
                @Override
                public void shareWx() {
                    shareUrlByUm(SHARE_MEDIA.WEIXIN);
                }

                @Override
                public void shareWxCircle() {
                    shareUrlByUm(SHARE_MEDIA.WEIXIN_CIRCLE);
                }

                @Override
                public void shareQQ() {
                    shareUrlByUm(SHARE_MEDIA.QQ);
                }

                @Override
                public void shareQQZone() {
                    shareUrlByUm(SHARE_MEDIA.QZONE);
                }

                @Override
                public void shareSms() {
                    shareUrlByUm(SHARE_MEDIA.SMS);
                }

                @Override
                public void shareMore() {
                    shareUrlByUm(SHARE_MEDIA.MORE);
                }
            });
            customShareAppDialog.show();
        } else {
            showSystemShare(TextUtils.isEmpty(shareWord) ? shareUrl : shareWord + shareUrl);
        }
    }

    protected void createShotCutShare(SHARE_MEDIA share_media) {
        // Falls back to a plain screenshot whenever composing fails.
        Bitmap shareBitmap = getSharedBitmap();
        UMImage image = null;

        uMShareListener = new CustomUmShareListener(activity, um_event_id);

        if (shareBitmap != null) {
            image = new UMImage(activity, shareBitmap);
            // This check must run before recyclerShareBitmapTemp clears the cache. A cached bitmap
            // is sent as uncompressed PNG, while a fresh screenshot is sent as compressed JPEG.
            if(StaticVairable.shareBitmapTemp != null){
                uMShareListener.setLoadingBigPic(true);
                uMShareListener.setLoadingBigPic(true);
                image.compressFormat = Bitmap.CompressFormat.PNG;
                image.isLoadImgByCompress = false;
            }else{
                uMShareListener.setLoadingBigPic(false);
                image.compressFormat = Bitmap.CompressFormat.JPEG;
                image.isLoadImgByCompress = true;
            }
            recyclerShareBitmapTemp();
        }

        ShareContent shareContent = new ShareContent();
        shareContent.mText = shareWord;
        // SMS receives only the text. Other platforms get the image, which also serves as its own
        // thumbnail.
        if (share_media != SHARE_MEDIA.SMS) {
            if (image != null) {
                image.setThumb(image);
                shareContent.mMedia = image;
            }
        }

        new ShareAction(activity).setPlatform(share_media)
                .setCallback(uMShareListener).setShareContent(shareContent)
                .share();
    }

    /**
     * Leaves viewLevel at its previous value.
     */
    public void setImageShareMessage(QrCodeEntity qrCodeEntity, ShareBgEntity shareBgEntity, int bottomCutHeight) {
        this.qrCodeEntity = qrCodeEntity;
        this.shareBgEntity = shareBgEntity;
        this.bottomCutHeight = bottomCutHeight;
    }

    public void setImageShareMessage(QrCodeEntity qrCodeEntity, ShareBgEntity shareBgEntity, int bottomCutHeight , int viewLevel) {
        this.qrCodeEntity = qrCodeEntity;
        this.shareBgEntity = shareBgEntity;
        this.bottomCutHeight = bottomCutHeight;
        this.viewLevel = viewLevel;
    }

    private Bitmap getSharedBitmap() {
        // Without a QR url nothing is composed, and the current screen is returned as it is.
        if (qrCodeEntity == null || TextUtils.isEmpty(qrCodeEntity.qRCodeUrl)) {
            return ScreenShotUtils.takeScreenShot(activity);
        }

        try {
            Bitmap bgBitmap = null;

            // A background is loaded only when it has a resource id or a path. Otherwise, or if
            // loading returns null, a screen-sized bitmap is created instead.
            if (shareBgEntity != null && (shareBgEntity.bgId != 0 || !TextUtils.isEmpty(shareBgEntity.bgPath)))
                bgBitmap = ShareBgEntity.loadBitmap(shareBgEntity, activity.getApplicationContext());
            if (bgBitmap == null) {
                bgBitmap = Bitmap.createBitmap(DeviceUtil.getScreenWidth(activity), DeviceUtil.getScreenHeight(activity), Bitmap.Config.ARGB_8888);
                // The QR background colour is used only when both QR colours are non-zero;
                // otherwise the fill is white.
                if (qrCodeEntity.qrCodeColor != 0 && qrCodeEntity.qrCodeBackgroundColor != 0) {
                    bgBitmap.eraseColor(qrCodeEntity.qrCodeBackgroundColor);
                } else {
                    bgBitmap.eraseColor(Color.parseColor("#ffffff"));
                }
            }


            //默认截图
            Bitmap bottomBitmap = null;
            // 1 means the captured bitmap came from a new screenshot, and 0 means it came from the
            // static cache.
            int isScreenShot = 0;

            if(StaticVairable.shareBitmapTemp != null){
                bottomBitmap = StaticVairable.shareBitmapTemp;
            }else{
                bottomBitmap = ScreenShotUtils.takeScreenShot(activity);
                isScreenShot = 1;
            }

            final int right = bottomBitmap.getWidth();
            final int meauseHeight = bottomBitmap.getHeight();
            // Example: a 1920px capture with bottomCutHeight 200 gives a 1720px canvas. The
            // capture is cropped only when the cut is positive.
            final int height = meauseHeight - bottomCutHeight;


            if (bottomCutHeight > 0) {
                bottomBitmap = Bitmap.createBitmap(bottomBitmap, 0, 0, right, height);
            }

            final Bitmap bitmap = Bitmap.createBitmap(right, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            if (isScreenShot == 1) {
                // For a screenshot, the background is stretched over the whole canvas.
                canvas.drawBitmap(bgBitmap, new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight()), new Rect(0, 0, right, height), null);

                if (qrCodeEntity.bottomBackgroundColor != 0) {
                    paint.setColor(qrCodeEntity.bottomBackgroundColor);
                } else if (qrCodeEntity.qrCodeBackgroundColor != 0) {
                    if (bottomBitmap != null) {
                        paint.setColor(bottomBitmap.getPixel(0, bottomBitmap.getHeight() - 1));
                    } else {
                        paint.setColor(qrCodeEntity.qrCodeBackgroundColor);
                    }
                } else {
                    // With no colours configured, this default is written back into qrCodeEntity,
                    // so it stays there for later calls on the same entity.
                    int backgroundColor = 0xFF1E3B75;
                    qrCodeEntity.qrCodeBackgroundColor = backgroundColor;
                    if (bottomBitmap != null) {
                        paint.setColor(bottomBitmap.getPixel(0, bottomBitmap.getHeight() - 1));
                    } else {
                        paint.setColor(qrCodeEntity.qrCodeBackgroundColor);
                    }
                }
                canvas.drawRect(0, height, right, height, paint);
            } else {
                // For a cached bitmap at view level 0, the background starts 120dp above the
                // screen bottom, unless a stored vertical offset overrides that.
                if(viewLevel == 0) {
                    Rect src = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
                    int frameOffset = DeviceUtil.getScreenHeight(BaseApplication.getContext()) - DeviceUtil.dip2px(120);
                    if (StaticVairable.shareBitmapVaugeBgVertical != 0) {
                        frameOffset = StaticVairable.shareBitmapVaugeBgVertical;
                    }

                    Rect dest = new Rect(0, frameOffset, right, height);
                    canvas.drawBitmap(bgBitmap, src, dest, null);
                    paint.setColor(bottomBitmap.getPixel(0 , 1));
                    canvas.drawRect(0 , 0 , right , 0 , paint);
                }else{
                    // At any other view level, the background always starts at the stored vertical
                    // offset, which is 0 after the cache is cleared.
                    canvas.drawBitmap(bgBitmap, new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight()), new Rect(0, StaticVairable.shareBitmapVaugeBgVertical, right, height), null);

                    paint.setColor(bgBitmap.getPixel(0 , bgBitmap.getHeight() - 1));
                    canvas.drawRect(0 , height  , right , height, paint);
                }
            }

            // The captured bitmap is drawn 1:1 at the top-left, over the background, so the
            // background shows only where the capture does not cover it.
            int screenHeight = bottomBitmap.getHeight();
            if(isScreenShot == 1) {
                canvas.drawBitmap(bottomBitmap, new Rect(0, 0, right, screenHeight), new Rect(0, 0, right, screenHeight), null);
            }else{
                canvas.drawBitmap(bottomBitmap, new Rect(0, 0, right, screenHeight), new Rect(0, 0, right, screenHeight), null);
            }
            return bitmap;
        } catch (Exception e) {

        }
        // Reached only after an exception while composing.
        return ScreenShotUtils.takeScreenShot(activity);
    }

    /**
     * Clears the shared cache and its offset, so the next image share takes a new screenshot.
     */
    private void recyclerShareBitmapTemp(){
        if(StaticVairable.shareBitmapTemp != null){
            if (StaticVairable.shareBitmapTemp.isRecycled()){
                StaticVairable.shareBitmapTemp.recycle();
            }
            StaticVairable.shareBitmapTemp = null;
            StaticVairable.shareBitmapVaugeBgVertical = 0;
        }
    }


    protected void createUrlShare(SHARE_MEDIA share_media) {
        // The title falls back to the app name. The word falls back to the stored title, not to
        // this resolved one.
        String shareTitle = TextUtils.isEmpty(this.shareTitle) ? appName : this.shareTitle;
        String shareWord = TextUtils.isEmpty(this.shareWord) ? this.shareTitle : this.shareWord;
        uMShareListener = new CustomUmShareListener(activity, um_event_id);
        if (share_media == SHARE_MEDIA.SMS) {
            ShareContent shareContent = new ShareContent();
            // Example: word "Weather", url "u" → "Weather(u)。".
            shareContent.mText = shareWord + "(" + shareUrl + ")。";
            new ShareAction(activity).setPlatform(share_media)
                    .setCallback(uMShareListener).setShareContent(shareContent)
                    .share();
        } else {
            UMWeb web = new UMWeb(shareUrl);
            // The thumbnail is always the app logo resource given to the constructor.
            UMImage image = new UMImage(activity, appLogoId);//资源文件
            // For WeChat, WeChat Circle and QQ, the raw stored title replaces the app-name
            // fallback, even when it is empty.
            if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE || share_media == SHARE_MEDIA.QQ) {
                shareTitle = this.shareTitle;
            }
            web.setThumb(image);
            // Titles longer than 16 characters keep only the first 15, e.g. 20 → 15. A title of
            // exactly 16 is kept whole.
            if (!TextUtils.isEmpty(shareTitle) && shareTitle.length() > 16) {
                shareTitle = shareTitle.substring(0, 15);
            }
            web.setTitle(shareTitle);
            web.setDescription(shareWord);
            new ShareAction(activity).setPlatform(share_media)
                    .setCallback(uMShareListener)
                    .withMedia(web)
                    .share();
        }
    }


    private void showSystemShare(String shareWord) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareWord);
        // Added because the chooser is launched with the NEW_TASK flag set on the send intent.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(sendIntent, "更多链接"));
    }
}
