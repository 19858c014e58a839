/*
 * Callback interface with two no-argument methods, one for success and one for failure.
 */
package com.lu.figerflyads.listener;

public interface TaskExecListener {
    void onTaskExecSuccess();

    void onTaskExecFail();
}
