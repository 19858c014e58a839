/*
 * Switches between fragments in one container, selected by string keys, creating each fragment the
 * first time it is shown and afterwards only hiding and showing it. Tabs are registered with
 * addTab and chosen with performClick. Selecting the current tab again reports a reselect instead
 * of touching fragments. Otherwise a single transaction hides the old fragment and shows or adds
 * the new one, and then listeners hear of the change.
 */
package com.lu.ashionweather.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

public class FragmentHelper<Extra> {

    /**
     * Keys are unique; adding a tab under an existing key replaces the earlier one.
     */
    private HashMap<String, Tab<Extra>> mTabs = new HashMap<>();
    /**
     * Null until the first successful performClick.
     */
    private Tab<Extra> mCurrentTab;
    private Context mContext;
    private int mContainerId;
    private FragmentManager mFragmentManager;
    private OnTabClickedListener<Extra> mOnTabClickedListener;
    private OnCreateFragmentListener mOnCreateFragmentListener;


    public FragmentHelper(Context mContext, FragmentManager mFragmentManager, int mContainerId){
        this.mContext = mContext;
        this.mFragmentManager = mFragmentManager;
        this.mContainerId = mContainerId;
    }
    public void addTab(String key, Tab<Extra> tab){
        tab.key = key;
        mTabs.put(key, tab);
    }
    /**
     * Returns false and changes nothing for an unknown key.
     */
    public boolean performClick(String key){
        Tab<Extra> tab = mTabs.get(key);
        if(tab != null){
            doSelect(tab);
            return true;
        }
        return false;
    }


    private void doSelect(Tab<Extra> tab){
        Tab<Extra> oldTab = null;
        if(mCurrentTab != null){
            oldTab = mCurrentTab;
            if(mCurrentTab == tab){
                notifyReselect(tab);
                return;
            }
        }
        mCurrentTab = tab;
        doTabChanged(oldTab, tab);
    }

    /**
     * Hiding and showing happen in one transaction, so the old and new fragments switch together.
     * Listeners are notified after the commit is scheduled, not after it has run.
     */
    private void doTabChanged(Tab<Extra> old, Tab<Extra> tab){
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if(old != null){
            if(old.mFragment != null){
                ft.hide(old.mFragment);
            }
        }
        if(tab != null){
            //重复添加会出现布局报错问题
            if(tab.mFragment != null && tab.isShow){
                ft.show(tab.mFragment);
            }else{
                Fragment fragment = getFragment(tab);
                ft.add(mContainerId, fragment, tab.mClazz.getName());
                tab.isShow = true;
            }

        }
        // Allows the commit after the activity has saved its state; that change can be lost if the
        // state is later restored.
        ft.commitAllowingStateLoss();
        notifyTabChanged(old, tab);
    }
    /**
     * Creates the fragment only on first use and reuses it afterwards; the creation listener fires
     * once per tab.
     */
    private Fragment getFragment(Tab<Extra> tab){
        if(tab.mFragment == null){
            tab.mFragment = Fragment.instantiate(mContext, tab.mClazz.getName(), null);
            if(tab.mBundle != null){//必须在add之前设置
                tab.mFragment.setArguments(tab.mBundle);
            }
            notifyFragmentCreated(tab);
        }
        return tab.mFragment;
    }

    private void notifyFragmentCreated(Tab<Extra> tab){
        if(mOnCreateFragmentListener != null){
            mOnCreateFragmentListener.onCreate(tab.key, tab.mFragment);
        }
    }

    private void notifyTabChanged(Tab<Extra> old, Tab<Extra> tab){
        if(mOnTabClickedListener != null){
            mOnTabClickedListener.onTabChanged(old, tab);
        }
    }
    private void notifyReselect(Tab<Extra> tab){
        if(mOnTabClickedListener != null){
            mOnTabClickedListener.onResetSelected(tab);
        }
    }

    /**
     * Must be called only after a tab has been selected, since it reads the current tab directly.
     */
    public Fragment getCurrentFragment(){
        return mCurrentTab.mFragment;
    }
    /**
     * Only drops the key from the map; the fragment stays in the container and the current tab is
     * left unchanged.
     */
    public void remove(String key){
        mTabs.remove(key);
    }
    public Tab<Extra> getTab(String key){
        return mTabs.get(key);
    }
    public Fragment getFragment(String key){
        if(mTabs.containsKey(key)){
            Tab<Extra> tab = mTabs.get(key);
            return getFragment(tab);
        }
        return null;
    }
    public Extra getExtra(String key){
        Tab<Extra> tab= mTabs.get(key);
        if(tab != null){
            return tab.mExtra;
        }
        return null;
    }
    public void setOntabClickedListener(OnTabClickedListener<Extra> l){
        mOnTabClickedListener = l;
    }
    public void setOnCreateFragmentListener(OnCreateFragmentListener l){
        mOnCreateFragmentListener = l;
    }

    public interface OnTabClickedListener<T>{
        public void onTabChanged(Tab<T> tab1, Tab<T> tab2);
        public void onResetSelected(Tab<T> current);
    }
    public interface OnCreateFragmentListener{
        public void onCreate(String key, Fragment fragment);
    }


    /**
     * Holds one tab's fragment class, optional arguments, caller data and the lazily created
     * fragment; isShow records that the fragment has been added to the container.
     */
    public static class Tab<Extra>{
        private String key;
        private boolean isShow; // 是否显示
        private Class<? extends Fragment> mClazz;
        public Fragment mFragment;
        private Bundle mBundle;
        private Extra mExtra;
        public Tab(Class<? extends Fragment> clazz, Extra extra){
            this(clazz, null, extra);
        }
        public Tab(Class<? extends Fragment> clazz, Bundle bundle, Extra extra){
            mClazz = clazz;
            mExtra = extra;
            mBundle = bundle;
        }
    }

}
