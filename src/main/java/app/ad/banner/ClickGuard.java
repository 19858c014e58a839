/*
 * Reports whether a tap comes within 400 ms of the previous one; every caller shares one static
 * timestamp.
 */
package app.ad.banner;

public class ClickGuard {

    public static long lastClickTime;

    /**
     * 检查快速点击
     */
    public static boolean isRapidClick() {
        long now = System.currentTimeMillis();
        boolean rapid = (now - lastClickTime) <= 400L;
        lastClickTime = now;
        return rapid;
    }
}
