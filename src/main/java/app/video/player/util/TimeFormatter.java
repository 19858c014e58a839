package app.video.player.util;

import java.util.Locale;

/**
 * Formats a play position in milliseconds as mm:ss, or h:mm:ss from one hour on.
 */
public class TimeFormatter {

    public static String format(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
