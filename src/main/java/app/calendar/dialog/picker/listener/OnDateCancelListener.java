package app.calendar.dialog.picker.listener;

import java.util.Date;

/**
 * The date picker was closed without confirming; gets the date it showed.
 */
public interface OnDateCancelListener {
    void onCancel(Date date);
}
