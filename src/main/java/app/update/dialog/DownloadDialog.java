/*
 * Shows a download prompt at a fixed width of 284 dp converted to pixels, with a cancel control
 * that dismisses it and a themed download button. The download tap goes to a DownloadListener set
 * through setClickListener. This class does not dismiss the dialog on download and leaves that to
 * the listener.
 */
package app.update.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.autoupdate.R;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;

public class DownloadDialog extends Dialog {
    public TextView downloadButton;

    public interface DownloadListener {
        void onDownload();
    }

    public DownloadDialog(Context context) {
        super(context, R.style.fifth_dialog_style);
        ViewGroup v = (ViewGroup) View.inflate(context, R.layout.layout_dialog_download_app, null);
        setContentView(v, new ViewGroup.LayoutParams(DeviceUtils.dipToPxWithDensity(context, 284), ViewGroup.LayoutParams.WRAP_CONTENT));
        findViewById(R.id.tv_cancel_download_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        downloadButton = (TextView) findViewById(R.id.tv_download_dialog);
        ThemeHelper.applyBackground(ReadModeTheme.cornerBtnBg, downloadButton);
    }

    public void setClickListener(DownloadListener listener) {
        // listener must be non-null; the handler captures it and calls it on every tap. Calling
        // this method again replaces the previous handler.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDownload();
            }
        });
    }
}
