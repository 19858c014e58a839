/*
 * Callback that receives three float values, x, y and z, in one call.
 */
package app.ads.callback;

public interface TripleFloatCallback {
    public void onValues(float x, float y, float z);
}
