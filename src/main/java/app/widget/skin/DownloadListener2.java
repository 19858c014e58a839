package app.widget.skin;

/**
 * Reports the start, progress value and success of a download.
 */
public interface DownloadListener2 {

    void onStart();

    void onProgress(int progress);

    void onSuccess();
}
