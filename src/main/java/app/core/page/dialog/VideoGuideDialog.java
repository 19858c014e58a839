package app.core.page.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lu.ashionweather.R;

/**
 * Asks whether to open video mode for news pages; the confirm button reports to the listener,
 * which decides whether to dismiss.
 */
public class VideoGuideDialog extends Dialog {

    public OnConfirmListener onConfirmListener;

    public VideoGuideDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_video_guide);
        findViewById(R.id.btn_video_guide_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmListener != null) {
                    onConfirmListener.onClick();
                }
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public interface OnConfirmListener {
        void onClick();
    }
}
