package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Huawei HMF tasks library, which no registry serves: the outcome of an
 * asynchronous call, handed to its listeners on the main thread once it is known. */
public class Task<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private boolean complete;
    private T result;
    private Exception exception;

    /** A task that has failed with the given exception. */
    public static <T> Task<T> failed(Exception e) {
        Task<T> task = new Task<>();
        task.complete = true;
        task.exception = e;
        return task;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (complete && exception == null) {
            MAIN.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (complete && exception != null) {
            MAIN.post(() -> listener.onFailure(exception));
        }
        return this;
    }
}
