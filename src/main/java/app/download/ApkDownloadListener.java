/*
 * Turns a WebView download request for an APK into an install or download through AppUpdater.
 * onDownloadStart filters APK downloads, fills in the entity's name and calls startDownload.
 * startDownload keys the entity by a SHA-256 of the URL and tries a cached install first.
 * Otherwise it hands the entity to AppUpdater with this object as the callback. The public context
 * and entity fields are shared across these steps, and each callback shows a long toast except
 * cancel.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.lu.autoupdate.R;
import com.lu.downloadapp.entity.RecommendAppEntity;

import app.recommend.download.AppUpdater;
import com.lu.utils.SHAUtils;
import app.util.ToastWrapper;

/**
 * apk下载回调监听
 */
public class ApkDownloadListener implements DownloadListener, AppUpdater.DownloadCallback {

    public Context context;
    public RecommendAppEntity entity;

    /**
     * Id is SHAUtils.getSHA256StrJava(url), the same id startDownload sets.
     */
    public ApkDownloadListener(Context context, String url) {
        this.context = context;
        this.entity = new RecommendAppEntity();
        entity.setApkDownloadUrl(url);
        String sha1 = SHAUtils.getSHA256StrJava(url);
        entity.setId(sha1);
    }

    /**
     * The caller's entity is used as is until startDownload replaces its URL and id.
     */
    public ApkDownloadListener(Context context, RecommendAppEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        // APK执行下载
        if (contentDisposition != null && contentDisposition.contains(".apk")
                || mimetype.equalsIgnoreCase(
                "application/vnd.android.package-archive") && entity != null) {
            // startDownload later overwrites the id with SHAUtils.getSHA256StrJava(url), so this hashCode id
            // only serves as the fallback name.
            if (TextUtils.isEmpty(entity.getId())) {
                entity.setId(url.hashCode() + "");
            }
            if (contentDisposition != null && contentDisposition.contains("filename=")) {
                // Keeps the text after the first "filename=", so the header attachment;
                // filename="a.apk" yields "a.apk" with its quotes still included.
                String fileName = contentDisposition.split("filename=")[1];
                entity.setName(fileName);
            } else {
                // Without a filename, the name is the current id: the SHA-256 from the URL
                // constructor or the hashCode fallback above.
                entity.setName(entity.getId());
            }
            startDownload(url);
        }
    }

    public final void startDownload(String url) {
        entity.setApkDownloadUrl(url);
        entity.setId(SHAUtils.getSHA256StrJava(url));
        // When AppUpdater reports a cached APK was handled, nothing is downloaded, and a hosting
        // Activity is finished.
        if (AppUpdater.installCachedApk(context, entity, null)) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else {
            // Only this path reaches onSuccess, onError or onCancel below.
            AppUpdater.installOrDownloadSimple(context, entity, this);
        }
    }


    @Override
    public void onSuccess() {
        ToastWrapper.makeTextRes(context, R.string.download_complete, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError() {
        ToastWrapper.makeTextRes(context, R.string.download_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel() {

    }
}
