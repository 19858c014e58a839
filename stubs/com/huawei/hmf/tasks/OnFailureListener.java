package com.huawei.hmf.tasks;

/** Stand-in for the Huawei HMF tasks library, which no registry serves. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
