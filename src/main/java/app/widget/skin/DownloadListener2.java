package app.widget.skin;

/**
 * Reports the failure, progress value and success of a download.
 */
public interface DownloadListener2 {

    void onFailure();

    void onProgress(int progress);

    void onSuccess();
}
