/*
 * Callbacks for month navigation, returning to today, settings and sharing.
 */
package app.calendar.callback;

public interface CalendarActionListener {
    void onPreviousMonth();

    void onNextMonth();

    void onToday();

    void onSettingsClick();

    void onShareClick();
}
