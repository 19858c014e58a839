/*
 * Delivers a single success-or-failure outcome as a boolean.
 */
package app.callback;

public interface BooleanResultListener {
    void onResult(boolean success);
}
