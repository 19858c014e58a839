/*
 * Callback with no arguments, signalling that some task has completed.
 */
package app.receiver;

public interface ResultCallback {

    /** 任务完成 */
    void onResult();
}
