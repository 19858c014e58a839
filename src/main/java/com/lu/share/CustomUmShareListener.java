/*
 * Umeng share callback that shows a progress dialog when a share starts and dismisses it on
 * cancel, error or result. The dialog is created on the first onStart, reused after that, and also
 * stored in a static slot on AppConstant. When an event id was given, onStart also records an
 * analytics event with the channel name, a China or foreign label and the text-size label.
 */
package com.lu.share;

import com.lu.utils.LanguageUtils;
import android.app.Activity;
import android.text.TextUtils;

import com.lu.AppConstant;
import com.lu.autoupdate.R;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.Maps;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

/**
 * 自定义友盟分享监听类
 */
public class CustomUmShareListener implements UMShareListener {
    public static final String ShareChannel = "SHARE_CHANNEL";
    /**
     * Null until the first onStart. The cancel, error and result callbacks check for null, so they
     * do nothing if a share never started.
     */
    private ShareProgressDialog shareProgressDialog;
    private Activity mActivity;
    /**
     * Read only when the dialog is first created. Calling setLoadingBigPic after the first onStart
     * has no effect on the dialog text.
     */
    private boolean mIsLoadingBigPicture;
    /**
     * 当需要统计事件时，通过此值传入umeng event id，用于统计，
     * 具体命名按照相应功能模块统一命名和统计
     */
    private String um_event_id;

    public CustomUmShareListener(Activity activity, String umeng_event_id) {
        this.mActivity = activity;
        this.um_event_id = umeng_event_id;
    }

    public void setLoadingBigPic(boolean isLoadingBigPic) {
        this.mIsLoadingBigPicture = isLoadingBigPic;
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        if (!media.name().equals("WEIXIN_FAVORITE") &&
                media != SHARE_MEDIA.MORE        &&
                media !=  SHARE_MEDIA.SMS        &&
                media !=  SHARE_MEDIA.EMAIL      &&
                media != SHARE_MEDIA.FLICKR      &&
                media != SHARE_MEDIA.FOURSQUARE  &&
                media != SHARE_MEDIA.TUMBLR      &&
                media != SHARE_MEDIA.POCKET      &&
                media != SHARE_MEDIA.PINTEREST   &&
                media != SHARE_MEDIA.LINKEDIN                &&
                media != SHARE_MEDIA.INSTAGRAM   &&
                media != SHARE_MEDIA.YNOTE       &&
                media != SHARE_MEDIA.EVERNOTE) {

        }
        // Dismissing only while the dialog is showing makes a repeat callback after it closed a
        // no-op.
        if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
            shareProgressDialog.cancelDialog();
        }
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable e) {
        if (media != SHARE_MEDIA.MORE        &&
                media !=  SHARE_MEDIA.SMS        &&
                media !=  SHARE_MEDIA.EMAIL      &&
                media != SHARE_MEDIA.FLICKR      &&
                media != SHARE_MEDIA.FOURSQUARE  &&
                media != SHARE_MEDIA.TUMBLR      &&
                media != SHARE_MEDIA.POCKET      &&
                media != SHARE_MEDIA.PINTEREST   &&
                media != SHARE_MEDIA.LINKEDIN                &&
                media != SHARE_MEDIA.INSTAGRAM   &&
                media != SHARE_MEDIA.YNOTE       &&
                media != SHARE_MEDIA.EVERNOTE) {

        }
        // The dialog is closed here, in onResult and in onCancel.
        if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
            shareProgressDialog.cancelDialog();
        }
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
            shareProgressDialog.cancelDialog();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
        // Lazy creation runs once per listener. Later shares reuse the same dialog and keep the
        // text chosen the first time.
        if (shareProgressDialog == null) {
            shareProgressDialog = new ShareProgressDialog(mActivity);
            if (mIsLoadingBigPicture) {
                shareProgressDialog.setText(R.string.wait_a_moment_loading_pic);
            }
            // Publishes the dialog so code outside this listener can reach it.
            AppConstant.StaticVairable.shareProgressDialog = shareProgressDialog;
        }

        shareProgressDialog.showDialog();

        // The dialog is already shown, so skipping here only drops the analytics event.
        if (TextUtils.isEmpty(um_event_id)) {
            return;
        }

        addEvent(media);
    }

    private void addEvent(SHARE_MEDIA media) {
        // Three entries are added: channel, region label and font-size label.
        HashMap<String, String> params = Maps.newHashMapWithExpectedSize(3);

        params.put(ShareChannel, getPlatFormName(media));
        params.put("语言",  getCountry());
        params.put("FontSize", TextSizeManager.getTextSizeLabel());
        UmengUtils.onEvent(mActivity, um_event_id, params);
    }

    /**
     * Six platforms map to Chinese display names. Every other media, including WEIXIN_FAVORITE,
     * gets the catch-all "other" label.
     */
    private String getPlatFormName(SHARE_MEDIA media) {
        if (media == SHARE_MEDIA.WEIXIN) {
            return "微信";
        } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return "微信朋友圈";
        } else if (media == SHARE_MEDIA.QQ) {
            return "qq";
        } else if (media == SHARE_MEDIA.QZONE) {
            return "空间";
        } else if (media == SHARE_MEDIA.SINA) {
            return "微博";
        } else if (media == SHARE_MEDIA.SMS) {
            return "短信";
        } else {
            return "其它";
        }
    }

    /**
     * The region label depends only on isChinaMainlandUser, not on the share.
     */
    private String getCountry() {
        return LanguageUtils.isChinaMainlandUser() ? "中国" : "外国";
    }
}
