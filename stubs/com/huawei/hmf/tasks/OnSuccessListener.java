package com.huawei.hmf.tasks;

/** Stand-in for the Huawei HMF tasks library, which no registry serves. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
