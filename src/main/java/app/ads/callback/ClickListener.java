/*
 * Callback with one no-argument method, called to signal a click.
 */
package app.ads.callback;

public interface ClickListener {
    public void onClick();
}
