package weather.background.scenes;

/**
 * Receives the stages and outcome of a weather-background load.
 */
public interface BackgroundCallback {
    void onStart();

    void onError(String imgPath);

    void onProgress(int progress);

    void onSuccess(String imgPath);

    void onFailure();
}
