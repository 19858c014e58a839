/*
 * Base for presenters that hold a view, Retrofit calls and Rx disposables, and release all three
 * when their lifecycle owner is destroyed.
 */
package com.lu.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public abstract class BasePresenter<T> implements LifecycleObserver {
    public LifecycleOwner lifecycleOwner;
    public List<Call> activeCalls = new ArrayList<>();
    public CompositeDisposable disposables = new CompositeDisposable();
    public T view;

    /**
     * Registers as an observer only when an owner is given; without one, onDestroy must be called
     * by hand.
     */
    public BasePresenter(T view, LifecycleOwner lifecycleOwner) {
        this.view = view;
        this.lifecycleOwner = lifecycleOwner;
        if(lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    /**
     * Drops the view so later callbacks see null, then cancels calls not yet cancelled and
     * disposes the Rx subscriptions. The call list is not emptied, and a disposed
     * CompositeDisposable disposes anything added later.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if(lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }

        if(view != null) {
            view = null;
        }

        for(int i=0; i < activeCalls.size(); i++) {
            Call call = activeCalls.get(i);
            if(call !=null && !call.isCanceled()) {
                call.cancel();
            }
        }

        if(disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
