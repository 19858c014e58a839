/*
 * Single-method callback that delivers one String result to the caller.
 */
package app.channel.callback;

public interface StringListener {
    void onResult(String value);
}
