/*
 * Share callback that shows a progress dialog when sharing starts. When it was built with an event
 * id, it also records an analytics event tagged with the share channel. The dialog is created once
 * per listener and also published through a static field, so code outside this class can reach it.
 * Success is only logged.
 */
package com.lu.weather.umengshare;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.utils.Utils;
import com.lu.share.ShareProgressDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class CustomUmShareListener implements UMShareListener {
    /**
     * um事件key-分享渠道
     */
    public static final String UM_KEY = "分享渠道";
    private Activity mActivity;
    private ShareProgressDialog shareProgressDialog;
    private String um_event_id;

    public CustomUmShareListener(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public CustomUmShareListener(Activity mActivity, String um_event_id) {
        this.mActivity = mActivity;
        this.um_event_id = um_event_id;
    }

    /**
     * 分享开始的回调
     *
     * @param platform 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
        // Created the first time this listener starts a share and reused for later shares by the
        // same instance. It is also published globally, so other code can close it.
        if (shareProgressDialog == null) {
            shareProgressDialog = new ShareProgressDialog(mActivity);
            AppConstant.StaticVariable.shareProgressDialog = shareProgressDialog;
        }
        shareProgressDialog.showDialog();
        // With the one-argument constructor the id is null and nothing is counted; a platform not
        // named below is not counted either.
        if (!TextUtils.isEmpty(um_event_id)) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                Utils.addUmCount(um_event_id, UM_KEY, "微信");
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                Utils.addUmCount(um_event_id, UM_KEY, "朋友圈");
            } else if (platform == SHARE_MEDIA.QQ) {
                Utils.addUmCount(um_event_id, UM_KEY, "qq");
            } else if (platform == SHARE_MEDIA.QZONE) {
                Utils.addUmCount(um_event_id, UM_KEY, "qq空间");
            } else if (platform == SHARE_MEDIA.SINA) {
                Utils.addUmCount(um_event_id, UM_KEY, "微博");
            } else if (platform == SHARE_MEDIA.SMS) {
                Utils.addUmCount(um_event_id, UM_KEY, "短信");
            }
        }
    }

    /**
     * 分享成功的回调
     *
     * @param platform 平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        // A successful share is only logged; the dialog is not closed here.
        Log.e("分享结果","onResult: ");
    }

    /**
     * 分享失败的回调
     *
     * @param platform 平台类型
     * @param t        错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                && platform != SHARE_MEDIA.EMAIL
                && platform != SHARE_MEDIA.FLICKR
                && platform != SHARE_MEDIA.FOURSQUARE
                && platform != SHARE_MEDIA.TUMBLR
                && platform != SHARE_MEDIA.POCKET
                && platform != SHARE_MEDIA.PINTEREST
                && platform != SHARE_MEDIA.LINKEDIN
                && platform != SHARE_MEDIA.INSTAGRAM
                && platform != SHARE_MEDIA.GOOGLEPLUS
                && platform != SHARE_MEDIA.YNOTE
                && platform != SHARE_MEDIA.EVERNOTE) {
            if (t == null) {
                return;
            }
        }
    }

    /**
     * 分享取消的回调
     *
     * @param platform 平台类型
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (platform.name().equals("WEIXIN_FAVORITE")) {
        } else if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                && platform != SHARE_MEDIA.EMAIL
                && platform != SHARE_MEDIA.FLICKR
                && platform != SHARE_MEDIA.FOURSQUARE
                && platform != SHARE_MEDIA.TUMBLR
                && platform != SHARE_MEDIA.POCKET
                && platform != SHARE_MEDIA.PINTEREST
                && platform != SHARE_MEDIA.LINKEDIN
                && platform != SHARE_MEDIA.INSTAGRAM
                && platform != SHARE_MEDIA.GOOGLEPLUS
                && platform != SHARE_MEDIA.YNOTE
                && platform != SHARE_MEDIA.EVERNOTE) {
        }
    }
}
