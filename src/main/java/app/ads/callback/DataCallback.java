/*
 * Generic callback that hands one value of type T to its receiver.
 */
package app.ads.callback;

public interface DataCallback<T> {
    void onData(T data);
}
