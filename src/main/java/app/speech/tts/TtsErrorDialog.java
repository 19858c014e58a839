/*
 * Shows a warning dialog saying the voice module failed to load, with a single confirm button that
 * closes it.
 */
package app.speech.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;

import app.update.dialog.ThirdPartyDialog;
import app.util.Logger;

public class TtsErrorDialog {
    public static void showErrorDialog(final Context context) {
        Logger.errorAt("SynthesizerManager", "-showErrorDialog->");
        // Posting to the main looper lets callers on any thread request the dialog, since views
        // must be created and shown on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() { // from class: app.speech.tts.TtsErrorDialog.1
            @Override // java.lang.Runnable
            public void run() {
                // Any exception while building or showing the dialog is swallowed, so the request
                // then ends with only the log line.
                try {
                    Logger.errorAt("SynthesizerManager", "-showErrorDialog->");
                    final ThirdPartyDialog dialog = new ThirdPartyDialog(context);
                    dialog.setTexts(context.getString(R.string.warning), context.getString(R.string.voice_module_load_fail), context.getString(R.string.in_own_voice));
                    // Hiding the close button leaves the confirm button as the dialog's own way to
                    // dismiss it.
                    dialog.closeButton.setVisibility(View.GONE);
                    dialog.setListeners(null, new ThirdPartyDialog.ConfirmListener() { // from class: app.speech.tts.TtsErrorDialog.1.1
                        @Override // app.update.dialog.ThirdPartyDialog.ConfirmListener
                        public void onClick(View v) {
                            if (FastClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                }
            }
        });
    }
}
