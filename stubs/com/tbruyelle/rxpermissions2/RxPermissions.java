/*
 * Granted names are answered at once, and the rest share one request through the fragment; concat
 * keeps the answers in the order the names were passed.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** Stand-in for RxPermissions, which no registry serves: asks Android for permissions through a
 * headless fragment and emits each answer. */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Always asks the activity, unlike RxPermissions, which answers true below Android 6.0 without
     * asking.
     */
    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission per name, in order. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            RxPermissionsFragment fragment = fragment();
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    answers.add(Observable.just(new Permission(permission, true, false)));
                } else {
                    answers.add(fragment.subjectFor(permission));
                    toAsk.add(permission);
                }
            }
            if (!toAsk.isEmpty()) {
                fragment.requestPermissions(toAsk.toArray(new String[0]));
            }
            return Observable.concat(answers);
        });
    }

    /** true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission permission : list) {
                if (!permission.granted) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(RxPermissionsFragment.TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, RxPermissionsFragment.TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }
}
