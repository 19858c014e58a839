package com.huawei.hms.location;

import android.content.Context;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

/** Stand-in for the Huawei Location Kit, which no registry serves: there is no HMS Core location service here, so
 * each request fails through the task's failure listener and no location is delivered. */
public class FusedLocationProviderClient {
    FusedLocationProviderClient(Context context) {
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return Task.failed(new IllegalStateException("HMS Core location service is not available"));
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Task.failed(new IllegalStateException("HMS Core location service is not available"));
    }
}
