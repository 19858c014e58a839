package app.ads.callback;

/**
 * onSuccess carries the result; onStart carries no data.
 */
public interface ResultCallback<T> {
    void onSuccess(T t);
    void onStart();
}
