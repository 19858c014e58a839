/*
 * Handles a WebView download request by picking out APK files and passing them to
 * AppDownloadUtils. AppDownloadUtils either finds the file already present or downloads it, with
 * this object as the callback. onDownloadStart fills in the entity's id and name. setDownloadApp
 * then overwrites the URL and replaces the id with the SHA-256 of the URL actually downloaded. The
 * callbacks show a long toast on failure or completion, and a cancel does nothing.
 */
package com.lu.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.lu.autoupdate.R;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.downloadapp.utils.AppDownloadUtils;
import com.lu.utils.SHAUtils;
import com.lu.utils.Toast;

public class MyWebViewDownLoadListener implements DownloadListener, AppDownloadUtils.DownLoadListener {
    public Context mContext;
    private RecommendAppEntity mRecommendAppEntity;
    /**
     * This text is passed to String.split, which treats it as a regex; it holds no regex
     * metacharacters, so it matches literally.
     */
    private final String SPLITE_FILENAME = "filename=";

    public MyWebViewDownLoadListener(Context context, RecommendAppEntity recommendAppEntity) {
        this.mContext = context;
        this.mRecommendAppEntity = recommendAppEntity;
    }

    /**
     * The id set here is a SHA-256 of this URL. It serves as the fallback file name in
     * onDownloadStart, and setDownloadApp replaces it with the hash of the URL the WebView
     * actually downloads.
     */
    public MyWebViewDownLoadListener(Context context, String downLoadUrl) {
        this.mContext = context;
        mRecommendAppEntity = new RecommendAppEntity();
        mRecommendAppEntity.setApkDownloadUrl(downLoadUrl);
        mRecommendAppEntity.setId(SHAUtils.getSHA256StrJava(downLoadUrl));
    }


    /**
     * @param url                下载链接
     * @param userAgent          请求网页时使用的userAgent
     * @param contentDisposition content-disposition用来激活浏览器的下载，要好一点通过它来取出文件名字不过有些网站不提供这个值
     * @param mimetype           服务器返回的content-type
     * @param contentLength      文件长度
     */
    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {
        //当文件类型为apk时，下载应用
        if (contentDisposition.contains(".apk") || mimetype.equalsIgnoreCase("application/vnd.android.package-archive")) {
            // This point is reached only for APKs. The hashCode id set below lasts only until
            // setDownloadApp replaces it, so it matters only as the fallback name when the
            // disposition carries no filename.
            if (mRecommendAppEntity != null) {
                if (TextUtils.isEmpty(mRecommendAppEntity.getId())) {
                    mRecommendAppEntity.setId(String.valueOf(url.hashCode()));
                }
                if (contentDisposition.contains(SPLITE_FILENAME)) {
                    // Takes the text after the first filename= up to any second one, quotes
                    // included: attachment; filename="a.apk" yields "a.apk" with its quote marks.
                    String fileName = contentDisposition.split(SPLITE_FILENAME)[1];
                    mRecommendAppEntity.setName(fileName);
                } else {
                    mRecommendAppEntity.setName(mRecommendAppEntity.getId());
                }
                setDownloadApp(url);
            }
        }
    }

    private void setDownloadApp(String url) {
        mRecommendAppEntity.setApkDownloadUrl(url);
        mRecommendAppEntity.setId(SHAUtils.getSHA256StrJava(url));
        // If the APK already exists, no download starts and a hosting Activity is closed; any
        // other kind of context is left open.
        if (AppDownloadUtils.exists(mContext, mRecommendAppEntity, null)) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        } else {
            // Passing this registers the download callbacks defined below.
            AppDownloadUtils.downloadApk(mContext, mRecommendAppEntity, this);
        }
    }

    @Override
    public void onDownLoadFail() {
        Toast.makeText(mContext, R.string.download_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDownLoadSuccess() {
        Toast.makeText(mContext, R.string.download_complete, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDownLoadCancel() {

    }
}
