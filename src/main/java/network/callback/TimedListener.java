/*
 * Receives a response body with server epoch time, or an error text.
 */
package network.callback;

public interface TimedListener<T> {
    void onSuccess(T response, long serverTime);

    void fail(String errorMessage);
}
