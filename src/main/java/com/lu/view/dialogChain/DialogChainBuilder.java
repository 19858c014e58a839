/*
 * Collects interceptors in insertion order, skipping any already present by equals, and records an
 * optional Activity and Fragment. build passes these to a new DialogChain without copying the
 * list. The count given to create is only the ArrayList's starting capacity, not a limit.
 */
package com.lu.view.dialogChain;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 新弹窗拦截器建造者
 * 建造者起到一个附加弹窗拦截器的作用:通过传入拦截器数量作为list初始化容量，
 * 通过开关和弹窗条件控制list中的拦截器来动态达到链式拦截的目的。
 */
public class DialogChainBuilder {

    private List<DialogInterceptor> interceptors;
    private int initialCapacity;
    private Activity activity;
    private Fragment fragment;

    protected DialogChainBuilder(int interceptorCount) {
        initialCapacity = interceptorCount;
        interceptors = new ArrayList<>(interceptorCount);
    }

    public DialogChainBuilder addInterceptor(DialogInterceptor interceptor) {
        // Adding the same instance twice keeps only one entry, so it runs once in the chain.
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
        return this;
    }
    public DialogChainBuilder attach(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public DialogChainBuilder attach(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * 构建弹窗责任链
     * @return DialogChain
     */
    public DialogChain build() {
        // Chains built from one builder share this list, and when any of them finishes, it empties
        // the builder's list as well.
        return new DialogChain(activity,fragment,interceptors);
    }
}
