/*
 * Receives share callbacks. On start it shows a loading dialog and, when an event name was given,
 * reports one analytics event with the channel, the region and the font size. On result, error or
 * cancel it dismisses the dialog. The dialog is created on the first onStart, published to
 * AppState.loadingDialog and reused for later shares through the same listener.
 */
package app.share;

import android.app.Activity;
import android.text.TextUtils;

import com.lu.autoupdate.R;
import com.lu.textsize.TextSizeManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import app.config.AppState;
import app.stat.AnalyticsUtil;
import app.util.LocaleUtils;
import app.util.MapUtils;

public class ShareListener implements UMShareListener {
    /**
     * 是否显示加载图片的提示文字
     */
    public boolean isLoadingShown;

    /**
     * 上下文
     */
    public Activity activity;

    /**
     * 等待对话框
     */
    public LoadingDialog loadingDialog;

    /**
     * 上报用的事件名，为空时不上报
     */
    public String shareText;

    /**
     * 上下文与事件名
     */
    public ShareListener(Activity m, String shareText) {
        this.activity = m;
        this.shareText = shareText;
    }

    /**
     * 上报分享渠道、地域与字号
     */
    public final void reportShare(SHARE_MEDIA media) {
        // The map gets three entries: the channel label, the region stored under the key "语言", and
        // the current text-size label; shareText is the event name.
        HashMap<String, String> hashMap = MapUtils.createHashMap(3);
        hashMap.put("SHARE_CHANNEL", getChannelName(media));
        hashMap.put("语言", getRegion());
        hashMap.put("FontSize", TextSizeManager.getTextSizeLabel());
        AnalyticsUtil.onEventWithMap(activity, shareText, hashMap);
    }

    /**
     * 确定所在地域，国内或国外
     */
    public final String getRegion() {
        if (LocaleUtils.isChineseMainland()) {
            return "中国";
        }
        return "外国";
    }

    /**
     * 确定媒体（分享平台）名称
     */
    public final String getChannelName(SHARE_MEDIA media) {
        // Platforms not listed, for example EMAIL, fall through to the "其它" default.
        String mediaName = "其它";
        if (media == SHARE_MEDIA.WEIXIN) {
            mediaName = "微信";
        } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            mediaName = "微信朋友圈";
        } else if (media == SHARE_MEDIA.QQ) {
            mediaName = "qq";
        } else if (media == SHARE_MEDIA.QZONE) {
            mediaName = "空间";
        } else if (media == SHARE_MEDIA.SINA) {
            mediaName = "微博";
        } else if (media == SHARE_MEDIA.SMS) {
            mediaName = "短信";
        }
        return mediaName;
    }

    public void setShowLoading(boolean shouldLoading) {
        // Read only when onStart first builds the dialog; changing it later does not change an
        // existing dialog's text.
        this.isLoadingShown = shouldLoading;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
        // The null check means the dialog is built once per listener; repeated onStart calls show
        // the same dialog again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            if (isLoadingShown) {
                loadingDialog.setMessageResId(R.string.wait_a_moment_loading_pic);
            }
            // 保存分享的dialog
            AppState.loadingDialog = loadingDialog;
        }
        loadingDialog.showDialog();

        // A null or empty shareText skips reporting, but the dialog has already been shown.
        if (TextUtils.isEmpty(shareText)) {
            return;
        }
        reportShare(media);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // A dismissed dialog is kept for reuse on the next onStart; a null dialog means onStart
        // never ran.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable t) {
        if (media != SHARE_MEDIA.MORE && media != SHARE_MEDIA.SMS
                && media != SHARE_MEDIA.EMAIL
                && media != SHARE_MEDIA.FLICKR
                && media != SHARE_MEDIA.FOURSQUARE
                && media != SHARE_MEDIA.TUMBLR
                && media != SHARE_MEDIA.POCKET
                && media != SHARE_MEDIA.PINTEREST

                && media != SHARE_MEDIA.LINKEDIN
                && media != SHARE_MEDIA.INSTAGRAM
                && media != SHARE_MEDIA.YNOTE
                && media != SHARE_MEDIA.EVERNOTE) {
        }
        // The dialog is dismissed after an error, whatever the platform.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        if (!media.name().equals("WEIXIN_FAVORITE")) {
            if (media != SHARE_MEDIA.MORE && media != SHARE_MEDIA.SMS
                    && media != SHARE_MEDIA.EMAIL
                    && media != SHARE_MEDIA.FLICKR
                    && media != SHARE_MEDIA.FOURSQUARE
                    && media != SHARE_MEDIA.TUMBLR
                    && media != SHARE_MEDIA.POCKET
                    && media != SHARE_MEDIA.PINTEREST

                    && media != SHARE_MEDIA.LINKEDIN
                    && media != SHARE_MEDIA.INSTAGRAM
                    && media != SHARE_MEDIA.YNOTE
                    && media != SHARE_MEDIA.EVERNOTE) {
            }
        }
        // The same dismissal runs for every platform, WEIXIN_FAVORITE included.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissDialog();
        }
    }
}
