/*
 * Fragment that only supplies its layout id; initViews and initData do nothing.
 */
package com.lu.ashionweather.xima.fragment;

import com.lu.news.fragment.AbsFragment;

/**
 * 听单
 */
public class XiMaListenerFragment extends AbsFragment {


    @Override
    public int getLayoutId() {
        return 2131493194;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }
}
