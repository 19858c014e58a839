package app.ads.callback;

/**
 * onSuccess carries the result; onFailure carries no data.
 */
public interface ResultCallback<T> {
    void onSuccess(T t);
    void onFailure();
}
