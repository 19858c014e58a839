package com.lu.listener;

/**
 * Called on the UI thread with the result of a finished task.
 */
public interface OnTaskFinishedListener<T> {

    void onTaskFinished(T data);
}
