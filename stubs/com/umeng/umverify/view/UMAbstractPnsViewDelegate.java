package com.umeng.umverify.view;

import android.view.View;

/** Stand-in for the Umeng one-tap sign-in (verify) SDK, which no registry serves: fills the custom part of the sign-in page. */
public abstract class UMAbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public void setRootView(View view) {
        rootView = view;
    }

    public View getRootView() {
        return rootView;
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
