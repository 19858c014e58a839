/*
 * One-method callback that SkinDownloader.download takes alongside its DownloadListener2.
 */
package app.widget.skin;

public interface CompleteCallback {
    void onComplete();
}
