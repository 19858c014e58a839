package com.tbruyelle.rxpermissions;

import android.app.Activity;

import rx.Observable;

/** Stand-in for RxPermissions, which no registry serves (its RxJava 1 form): asks Android through
 * the RxJava 2 form and emits each answer. */
public class RxPermissions {
    private final com.tbruyelle.rxpermissions2.RxPermissions delegate;

    private RxPermissions(Activity activity) {
        delegate = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
    }

    public static RxPermissions getInstance(Activity activity) {
        return new RxPermissions(activity);
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(subscriber -> delegate.requestEach(permissions).subscribe(
                p -> subscriber.onNext(new Permission(p.name, p.granted, p.shouldShowRequestPermissionRationale)),
                subscriber::onError, subscriber::onCompleted));
    }
}
