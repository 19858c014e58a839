/*
 * Generic callback that delivers a single value of type T.
 */
package app.receiver;

public interface ValueListener<T> {

    /** 值通知 */
    void onValue(T value);
}
