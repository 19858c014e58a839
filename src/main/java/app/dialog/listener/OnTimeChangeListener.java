/*
 * Two callbacks, each taking a time as a long, for time and date selection.
 */
package app.dialog.listener;

public interface OnTimeChangeListener {
    void onTimeSelected(long time);

    void onDateSelected(long time);
}
