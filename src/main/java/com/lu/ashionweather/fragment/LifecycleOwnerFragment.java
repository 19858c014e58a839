/*
 * Forwards each framework fragment callback into a LifecycleRegistry, so observers registered
 * through getLifecycle receive CREATE, START and RESUME, then PAUSE, STOP and DESTROY, in step
 * with the fragment.
 */
package com.lu.ashionweather.fragment;

import android.app.Fragment;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Viewless fragment that gives an activity which is no LifecycleOwner a lifecycle, following its
 * own.
 */
public class LifecycleOwnerFragment extends Fragment implements LifecycleOwner {
    /**
     * Built with this fragment as owner; it stays INITIALIZED until onCreate moves it on.
     */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Up-events are sent after super, so observers see a fragment that has already finished
        // the step.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        // Down-events are sent before super, mirroring the up order, so observers react while the
        // fragment is still in the earlier state.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
