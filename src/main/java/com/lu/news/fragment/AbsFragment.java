/*
 * Base fragment that builds its content view once and keeps it across view recreation. onAttach
 * stores the activity, and the first onCreateView inflates getLayoutId through createContentView,
 * which then calls initViews and initData in that order. Later onCreateView calls detach the
 * cached view from its old parent and return it again. startActivity adds a transition animation
 * unless overrideAnimation is cleared.
 */
package com.lu.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lu.news.R;
import com.lu.recommendapp.base.BaseFragment;

public abstract class AbsFragment extends BaseFragment {
    public Activity hostActivity;
    public View contentView;
    public boolean pendingLoad;
    public boolean userVisible2;
    public boolean overrideAnimation = true;

    public void releaseViews() {
        contentView = null;
        hostActivity = null;
    }

    /**
     * Unchecked cast to whatever type the caller assigns; a mismatch fails with ClassCastException
     * where the result is used.
     */
    public <T> T findView2(View rootView, int resId) {
        return (T) rootView.findViewById(resId);
    }

    public void createContentView(LayoutInflater layoutInflater) {
        // Inflates nothing until onAttach has stored a host activity; onCreateView then returns
        // null. A null root means the layout's own top-level params are not resolved against a
        // parent.
        if (contentView == null && hostActivity != null && layoutInflater != null) {
            contentView = layoutInflater.inflate(getLayoutId(), null);
            initViews();
            initData();
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public void afterViewCreated() {
    }

    public void onRefresh() {
    }

    public void setUserVisible(boolean userVisible) {
        userVisible2 = userVisible;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
        getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            createContentView(inflater);
        } else {
            // A view can have only one parent, so the cached view is detached from its previous
            // container before being returned. removeAllViews clears every child of that
            // container, not only this view.
            ViewGroup viewGroup = (ViewGroup) contentView.getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
        }
        return contentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void startActivity(Intent intent) {
        // Runs after the launch so the enter and exit animations replace the default transition.
        super.startActivity(intent);
        if (overrideAnimation) {
            getActivity().overridePendingTransition(R.anim.activity_trans_anim_enter, R.anim.activity_trans_anim_out);
        }
    }
}
