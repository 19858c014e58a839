/*
 * Process-wide switches for overscroll and fling, both enabled by default.
 */
package widget.scroll;

public class ScrollConfig {
    public static boolean overscrollEnabled = true;
    public static boolean flingEnabled = true;
}
