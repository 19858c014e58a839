/*
 * Generic single-method callback that delivers one value of type T to the implementer.
 */
package app.ads.callback;

public interface ValueCallback2<T> {
    void onValue(T value);
}
