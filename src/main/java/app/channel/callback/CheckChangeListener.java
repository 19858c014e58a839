/*
 * Callback forwarding a compound button and its new checked state.
 */
package app.channel.callback;

import android.widget.CompoundButton;

public interface CheckChangeListener {

    void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
}
