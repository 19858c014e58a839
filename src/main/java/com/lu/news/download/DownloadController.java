/*
 * Drives a download status label through a small state pattern. setEvent turns an event flag into
 * a DownloadState, and setState stores that state and paints its text and colour at once.
 * handleClick asks the current state which Callback action a tap should trigger. The constructor
 * installs Normal first, so mState is set before any click arrives. Each state reads
 * ReadModeManager.readMode only when it paints, so a later change of mode shows only after the
 * next setState.
 */
package com.lu.news.download;

import android.widget.TextView;

import com.lu.news.R;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeUtils;
import com.lu.rxdownload.entity.DownloadEvent;

public class DownloadController {
    /**
     * This is the current state, and it is replaced only through setState, so the label always
     * matches it.
     */
    private DownloadState mState;
    private TextView mStatus;


    public DownloadController(TextView statusView) {
        this.mStatus = statusView;
        setState(new Normal());
    }

    public void setState(DownloadState downloadState) {
        this.mState = downloadState;
        // Painting here rather than in setEvent puts updates from the constructor and from events
        // on the same path.
        downloadState.setText(mStatus);
    }


    // maps the download event flag to the matching state
    public void setEvent(DownloadEvent event) {
        // A flag with no case changes nothing and leaves the previous state and label in place;
        // each listed flag builds a new state object.
        switch (event.getFlag()) {
            case 9990:
                setState(new Normal());
                break;
            case 9991:
                setState(new Waiting());
                break;
            case 9992:
                setState(new Started());
                break;
            case 9993:
                setState(new Paused());
                break;
            case 8889:
                setState(new Failed());
                break;
            case 9995:
                setState(new Completed());
                break;
            case 9994:
                setState(new Canceled());
                break;
            case 9999:
                setState(new Deleted());
                break;
        }
    }

    /**
     * Taps map like this: Started pauses, Waiting cancels, Completed calls click, and every other
     * state starts the download.
     */
    public void handleClick(Callback callback) {
        mState.handleClick(callback);
    }


    //下载过程中会有的几种状态，初始化，开始，暂停，等待，完成，失败等
    public static abstract class DownloadState {

        /**
         * The constructor is package-private, so only classes in this package can subclass
         * DownloadState.
         */
        DownloadState() {
        }

        /**
         * Implementations set the text and then pick a colour from ReadModeManager.readMode,
         * with night mode going through ReadModeUtils.
         */
        abstract void setText(TextView textView);

        abstract void handleClick(Callback callback);
    }

    /**
     * Shows the same label as Canceled and, like it, starts the download again when tapped.
     */
    public static class Deleted extends DownloadState {

        @Override
        void setText(TextView textView) {
            textView.setText(R.string.label_cancelled);
            switch (ReadModeManager.readMode) {
                case NIGHT:
                    ReadModeUtils.setTextColor(R.color.color_e0e0e0, textView);
                    break;
                default:
                    // Day mode resolves the colour from the view's own resources instead of going
                    // through ReadModeUtils.
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_999999));
                    break;
            }
        }

        @Override
        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }

    public static class Completed extends DownloadState {

        @Override
        void setText(TextView textView) {
            textView.setText(R.string.label_download_comlete);
            switch (ReadModeManager.readMode) {
                case NIGHT:
                    ReadModeUtils.setTextColor(R.color.color_e0e0e0, textView);
                    break;
                default:
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_999999));
                    break;
            }
        }

        @Override
        void handleClick(Callback callback) {
            // A finished item no longer controls the download, so the tap goes to the item's own
            // click action.
            callback.click();
        }
    }

    public static class Canceled extends DownloadState {

        @Override
        void setText(TextView textView) {
            textView.setText(R.string.label_cancelled);
            switch (ReadModeManager.readMode) {
                case NIGHT:
                    ReadModeUtils.setTextColor(R.color.color_e0e0e0, textView);
                    break;
                default:
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_999999));
                    break;
            }
        }

        @Override
        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }

    public static class Failed extends DownloadState {

        @Override
        void setText(TextView textView) {
            textView.setText(R.string.label_download_failed);
            switch (ReadModeManager.readMode) {
                case NIGHT:
                    ReadModeUtils.setTextColor(R.color.color_e0e0e0, textView);
                    break;
                default:
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_999999));
                    break;
            }
        }

        @Override
        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }

    public static class Paused extends DownloadState {

        @Override
        void setText(TextView textView) {
            textView.setText(R.string.label_download_pause);
            // Paused is the one state with its own colour pair, and it sends both modes through
            // ReadModeUtils.
            switch (ReadModeManager.readMode) {
                case NIGHT:
                    ReadModeUtils.setTextColor(R.color.color_ff9999, textView);
                    break;
                default:
                    ReadModeUtils.setTextColor(R.color.color_f95a59, textView);
                    break;

            }
        }

        @Override
        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }

    public static class Started extends DownloadState {

        @Override
        void setText(TextView textView) {
            textView.setText(R.string.label_downloading);
            // The ellipsis is appended after setText so that it follows the resolved label.
            textView.append("...");
            switch (ReadModeManager.readMode) {
                case NIGHT:
                    ReadModeUtils.setTextColor(R.color.color_e0e0e0, textView);
                    break;
                default:
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_999999));
                    break;
            }
        }

        @Override
        void handleClick(Callback callback) {
            // Tapping while downloading pauses the download rather than cancelling it.
            callback.pauseDownload();
        }
    }

    public static class Waiting extends DownloadState {

        @Override
        void setText(TextView textView) {
            textView.setText(R.string.label_download_status_waiting);
            textView.append("...");
            switch (ReadModeManager.readMode) {
                case NIGHT:
                    ReadModeUtils.setTextColor(R.color.color_e0e0e0, textView);
                    break;
                default:
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_999999));
                    break;
            }
        }

        @Override
        void handleClick(Callback callback) {
            // Tapping a waiting item cancels it instead of starting it again.
            callback.cancelDownload();
        }
    }

    public static class Normal extends DownloadState {

        @Override
        void setText(TextView textView) {
            // Uses the waiting label without the ellipsis that Waiting appends, yet a tap starts
            // the download instead of cancelling it.
            textView.setText(R.string.label_download_status_waiting);
            switch (ReadModeManager.readMode) {
                case NIGHT:
                    ReadModeUtils.setTextColor(R.color.color_e0e0e0, textView);
                    break;
                default:
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_999999));
                    break;
            }
        }

        @Override
        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }

    /**
     * Implemented by the caller of handleClick; the states only choose which of these methods
     * runs.
     */
    public interface Callback {

        /**
         * handle event when click item
         */
        void click();

        /**
         * start download this item
         */
        void startDownload();

        /**
         * pause download this item
         */
        void pauseDownload();

        /**
         * cancel download this item
         */
        void cancelDownload();
    }
}
