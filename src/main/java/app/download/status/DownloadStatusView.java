/*
 * Tracks the download state shown by one status TextView. Each state subclass writes its label and
 * a colour that depends on the global read mode, and maps a tap to one StatusCallback method.
 * onDownloadEvent turns an event flag into a new state, and notifyCallback dispatches to the owner
 * according to whichever state was set last.
 */
package app.download.status;

import android.widget.TextView;

import com.lu.news.R;
import com.lu.readmode.ReadModeManager;
import com.lu.rxdownload.entity.DownloadEvent;

import app.readmode.theme.ThemeHelper;

public class DownloadStatusView {
    public TextView statusView;
    public DownloadState state;

    /**
     * Renders WaitingState at once, so state is never null and notifyCallback works before any
     * event arrives.
     */
    public DownloadStatusView(TextView statusView) {
        this.statusView = statusView;
        setState(new WaitingState());
    }

    public void notifyCallback(StatusCallback callback) {
        state.apply(callback);
    }

    /**
     * Flags 9994 and 9999 map to two classes with the same label and tap behaviour. Any unlisted
     * flag leaves the state and text unchanged.
     */
    public void onDownloadEvent(DownloadEvent event) {
        switch (event.getFlag()) {
            case 9990:
                setState(new WaitingState());
                break;
            case 9991:
                setState(new PendingState());
                break;
            case 9992:
                setState(new DownloadingState());
                break;
            case 9993:
                setState(new PausedState());
                break;
            case 9994:
                setState(new CancelledStatus());
                break;
            case 9995:
                setState(new CompleteState());
                break;
            case 8889:
                setState(new FailedState());
                break;
            case 9999:
                setState(new CancelledState());
                break;
        }
    }

    /**
     * Each call re-renders, even if the new state is of the same kind as the old one.
     */
    public void setState(DownloadState state) {
        this.state = state;
        state.render(statusView);
    }

    /**
     * render draws the label and colour; apply calls exactly one StatusCallback method for a tap.
     */
    public static abstract class DownloadState {
        public abstract void render(TextView statusView);
        public abstract void apply(StatusCallback callback);
    }

    /**
     * Grey label by day and color_e0e0e0 at night; a tap calls onCancel, which the adapter uses to
     * restart the download.
     */
    public static class CancelledState extends DownloadState {
        public CancelledState() {
        }

        public void render(TextView statusView) {
            statusView.setText(R.string.label_cancelled);
            switch (ReadModeManager.readMode) {
                case NIGHT: ThemeHelper.applyTextColor(R.color.color_e0e0e0, statusView);
                    break;
                default: statusView.setTextColor(statusView.getContext().getResources().getColor(R.color.color_999999));
                    break;
            }
        }

        public void apply(StatusCallback callback) {
            callback.onCancel();
        }
    }

    /**
     * The only state whose tap calls onComplete.
     */
    public static class CompleteState extends DownloadState {
        public CompleteState() {
        }

        @Override
        public void render(TextView statusView) {
            statusView.setText(R.string.label_download_comlete);
            switch (ReadModeManager.readMode) {
                case NIGHT: ThemeHelper.applyTextColor(R.color.color_e0e0e0, statusView);
                    break;
                default: statusView.setTextColor(statusView.getContext().getResources().getColor(R.color.color_999999));
                    break;
            }
        }

        @Override
        public void apply(StatusCallback callback) {
            callback.onComplete();
        }
    }

    /**
     * Renders and reacts exactly like CancelledState; onDownloadEvent uses it for flag 9994.
     */
    public static class CancelledStatus extends DownloadState {
        public CancelledStatus() {
        }

        @Override
        public void render(TextView statusView) {
            statusView.setText(R.string.label_cancelled);
            switch (ReadModeManager.readMode) {
                case NIGHT: ThemeHelper.applyTextColor(R.color.color_e0e0e0, statusView);
                    break;
                default: statusView.setTextColor(statusView.getContext().getResources().getColor(R.color.color_999999));
                    break;
            }
        }

        @Override
        public void apply(StatusCallback callback) {
            callback.onCancel();
        }
    }

    /**
     * A tap goes to onCancel as for a cancelled download, so the adapter restarts failed downloads
     * on tap.
     */
    public static class FailedState extends DownloadState {
        public FailedState() {
        }

        @Override
        public void render(TextView statusView) {
            statusView.setText(R.string.label_download_failed);
            switch (ReadModeManager.readMode) {
                case NIGHT: ThemeHelper.applyTextColor(R.color.color_e0e0e0, statusView);
                    break;
                default: statusView.setTextColor(statusView.getContext().getResources().getColor(R.color.color_999999));
                    break;
            }
        }

        @Override
        public void apply(StatusCallback callback) {
            callback.onCancel();
        }
    }

    /**
     * The only state with its own colours, color_ff9999 at night and color_f95a59 by day; a tap
     * calls onCancel.
     */
    public static class PausedState extends DownloadState {
        public PausedState() {
        }

        @Override
        public void render(TextView statusView) {
            statusView.setText(R.string.label_download_pause);
            switch (ReadModeManager.readMode) {
                case NIGHT: ThemeHelper.applyTextColor(R.color.color_ff9999, statusView);
                    break;
                default: ThemeHelper.applyTextColor(R.color.color_f95a59, statusView);
                    break;
            }
        }

        @Override
        public void apply(StatusCallback callback) {
            callback.onCancel();
        }
    }

    /**
     * Appends "..." to the label; the only state whose tap calls onDownloading.
     */
    public static class DownloadingState extends DownloadState {
        public DownloadingState() {
        }

        @Override
        public void render(TextView statusView) {
            statusView.setText(R.string.label_downloading);
            statusView.append("...");
            switch (ReadModeManager.readMode) {
                case NIGHT: ThemeHelper.applyTextColor(R.color.color_e0e0e0, statusView);
                    break;
                default: statusView.setTextColor(statusView.getContext().getResources().getColor(R.color.color_999999));
                    break;
            }
        }

        @Override
        public void apply(StatusCallback callback) {
            callback.onDownloading();
        }
    }

    /**
     * Same label as WaitingState but with "..." appended, and its tap calls onWaiting instead of
     * onCancel.
     */
    public static class PendingState extends DownloadState {
        public PendingState() {
        }

        @Override
        public void render(TextView statusView) {
            statusView.setText(R.string.label_download_status_waiting);
            statusView.append("...");
            switch (ReadModeManager.readMode) {
                case NIGHT: ThemeHelper.applyTextColor(R.color.color_e0e0e0, statusView);
                    break;
                default: statusView.setTextColor(statusView.getContext().getResources().getColor(R.color.color_999999));
                    break;
            }
        }

        @Override
        public void apply(StatusCallback callback) {
            callback.onWaiting();
        }
    }

    /**
     * The initial state set by the constructor; a tap calls onCancel.
     */
    public static class WaitingState extends DownloadState {
        public WaitingState() {
        }

        @Override
        public void render(TextView statusView) {
            statusView.setText(R.string.label_download_status_waiting);
            switch (ReadModeManager.readMode) {
                case NIGHT: ThemeHelper.applyTextColor(R.color.color_e0e0e0, statusView);
                    break;
                default: statusView.setTextColor(statusView.getContext().getResources().getColor(R.color.color_999999));
                    break;
            }
        }

        @Override
        public void apply(StatusCallback callback) {
            callback.onCancel();
        }
    }

     /**
      * notifyCallback invokes exactly one of these per tap; onCancel covers the cancelled, failed,
      * paused and waiting states.
      */
     public interface StatusCallback {
        void onCancel();
        void onWaiting();
        void onDownloading();
        void onComplete();
    }
}
