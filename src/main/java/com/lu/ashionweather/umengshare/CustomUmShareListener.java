/*
 * Share callbacks. onStart lazily creates and shows a progress dialog and publishes it in
 * AppConstant.StaticVariable.shareProgressDialog. onCancel, onError and onResult read only that
 * static to dismiss it, so they close whichever dialog was published most recently, possibly by
 * another listener. When an event id was given, onStart also records a count tagged with the
 * channel name, for six platforms.
 */
package com.lu.ashionweather.umengshare;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.lu.ashionweather.AppConstant;
import com.lu.share.ShareProgressDialog;
import com.lu.autoupdate.utils.UmengUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class CustomUmShareListener implements UMShareListener {
    /**
     * Attribute key under which the share channel label is recorded with the event.
     */
    public static final String UM_KEY = "分享渠道";
    private Activity mActivity;
    /**
     * Stays null with the one-argument constructor, and then onStart records no count.
     */
    private String um_event_id;
    private ShareProgressDialog shareProgressDialog;

    public CustomUmShareListener(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public CustomUmShareListener(Activity activity, String event_id) {
        mActivity = activity;
        um_event_id = event_id;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // Reads the shared static rather than this listener's own field, so it dismisses the
        // latest published dialog.
        if (AppConstant.StaticVariable.shareProgressDialog != null) {
            AppConstant.StaticVariable.shareProgressDialog.cancelDialog();
        }
        if (platform.name().equals("WEIXIN_FAVORITE")
                || platform == SHARE_MEDIA.MORE
                || platform == SHARE_MEDIA.SMS
                || platform == SHARE_MEDIA.EMAIL
                || platform == SHARE_MEDIA.FLICKR
                || platform == SHARE_MEDIA.FOURSQUARE
                || platform == SHARE_MEDIA.TUMBLR
                || platform == SHARE_MEDIA.POCKET
                || platform == SHARE_MEDIA.PINTEREST
                || platform == SHARE_MEDIA.LINKEDIN
                || platform == SHARE_MEDIA.INSTAGRAM
                || platform == SHARE_MEDIA.GOOGLEPLUS
                || platform == SHARE_MEDIA.YNOTE
                || platform == SHARE_MEDIA.EVERNOTE) {

        }

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (AppConstant.StaticVariable.shareProgressDialog != null) {
            AppConstant.StaticVariable.shareProgressDialog.cancelDialog();
        }
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (AppConstant.StaticVariable.shareProgressDialog != null) {
            AppConstant.StaticVariable.shareProgressDialog.cancelDialog();
        }
        Log.e("分享结果", "onResult: ");
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // One dialog per listener. A second share through the same listener reshows the existing
        // dialog and does not republish it.
        if (shareProgressDialog == null) {
            shareProgressDialog = new ShareProgressDialog(mActivity);
            AppConstant.StaticVariable.shareProgressDialog = shareProgressDialog;
        }
        shareProgressDialog.showDialog();
        // Platforms not matched below, such as EMAIL or MORE, show the dialog but record nothing.
        if (!TextUtils.isEmpty(um_event_id)) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                UmengUtils.addUmengCountListener(mActivity, um_event_id, UM_KEY, "微信");
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                UmengUtils.addUmengCountListener(mActivity, um_event_id, UM_KEY, "朋友圈");
            } else if (platform == SHARE_MEDIA.QQ) {
                UmengUtils.addUmengCountListener(mActivity, um_event_id, UM_KEY, "qq");
            } else if (platform == SHARE_MEDIA.QZONE) {
                UmengUtils.addUmengCountListener(mActivity, um_event_id, UM_KEY, "qq空间");
            } else if (platform == SHARE_MEDIA.SINA) {
                UmengUtils.addUmengCountListener(mActivity, um_event_id, UM_KEY, "微博");
            } else if (platform == SHARE_MEDIA.SMS) {
                UmengUtils.addUmengCountListener(mActivity, um_event_id, UM_KEY, "短信");
            }
        }
    }

}
