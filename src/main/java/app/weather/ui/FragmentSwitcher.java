/*
 * Keeps one visible fragment in a container, chosen from tabs registered by tag. setCurrentTab, or
 * selectTabByTag through it, hides the previous fragment and shows or adds the new one in a single
 * transaction; picking the current tab again only reports a reselection. Fragments are created
 * lazily by ensureFragment, on first display or through getFragment, and each creation is reported
 * to the instantiation listener. currentTab and each TabInfo's fragment and attached flag are
 * state that these methods read and update.
 */
package app.weather.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import androidx.fragment.app.FragmentTransaction;

public class FragmentSwitcher<Extra> {
    public Context context;
    public FragmentManager fragmentManager;
    public int containerId;
    public TabChangeListener<Extra> tabChangeListener;
    /**
     * Keyed by tag; registering the same tag again replaces the earlier TabInfo.
     */
    public HashMap<String, TabInfo<Extra>> tabs = new HashMap<>();
    public TabInfo<Extra> currentTab;
    public OnFragmentInstantiatedListener fragmentListener;

    public FragmentSwitcher(Context context, FragmentManager manager, int containerId) {
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
    }

    public void registerTab(String tag, TabInfo<Extra> tabInfo) {
        // The tag is also stored on the TabInfo so that listener callbacks can report it.
        tabInfo.setTag(tag);
        tabs.put(tag, tabInfo);
    }

    public final void setCurrentTab(TabInfo<Extra> newTab) {
        TabInfo<Extra> prevTab = null;

        if (currentTab != null) {
            // Compares identity, so a different TabInfo with the same fragment class still counts
            // as a change.
            if (currentTab == newTab) {
                notifyTabReselected(newTab);
                return;
            }
            prevTab = currentTab;
        }

        // currentTab is updated before the transaction, so code run from the tab-change callback
        // already sees the new tab as current.
        currentTab = newTab;
        switchFragment(prevTab, newTab);
    }

    public final void switchFragment(final TabInfo<Extra> prevTab, final TabInfo<Extra> newTab) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // detach the previous fragment, then re-attach or add the new one
        if (prevTab != null && prevTab.fragment != null) {
            transaction.hide(prevTab.fragment);
        }

        if (newTab != null) {
            // A fragment created earlier by getFragment but never added still goes through add.
            // The attached flag stops a second add once it is in the container. The add tag is the
            // fragment class name, so two tabs with the same class share a tag in the manager.
            if (newTab.fragment == null || !newTab.isAttached()) {
                Fragment fragment = ensureFragment(newTab);
                transaction.add(containerId, fragment, newTab.getClazz().getName());
                newTab.setAttached(true);
            } else {
                transaction.show(newTab.fragment);
            }
        }

        // commitAllowingStateLoss lets the switch run even after the activity state is saved, but
        // the change can be lost on restore. The commit runs later, so the listener is called
        // before the fragment is actually shown.
        transaction.commitAllowingStateLoss();
        notifyTabChanged(prevTab, newTab);
    }

    public final Fragment ensureFragment(final TabInfo<Extra> tabInfo) {
        if (tabInfo.fragment == null) {
            // The fragment is built by class name with null arguments; the tab's Bundle is set
            // afterwards, and only when it is non-null.
            tabInfo.fragment = Fragment.instantiate(context, tabInfo.getClazz().getName(), null);
            if (tabInfo.getArguments() != null) {
                tabInfo.fragment.setArguments(tabInfo.getArguments());
            }
            notifyFragmentInstantiated(tabInfo);
        }
        return tabInfo.fragment;
    }

    /**
     * Returns null for an unknown tag. For a known tag it creates the fragment if needed, but does
     * not add it to the container.
     */
    public Fragment getFragment(String tag) {
        Fragment result = null;
        if (tabs.containsKey(tag)) {
            result = ensureFragment(tabs.get(tag));
        }
        return result;
    }

    public final void notifyFragmentInstantiated(TabInfo<Extra> tab) {
        if (fragmentListener != null) {
            fragmentListener.onFragmentInstantiated(tab.getTag(), tab.fragment);
        }
    }

    public final void notifyTabReselected(TabInfo<Extra> newTab) {
        if (tabChangeListener != null) {
            tabChangeListener.onTabReselected(newTab);
        }
    }

    public final void notifyTabChanged(TabInfo<Extra> fromTab, TabInfo<Extra> toTab) {
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(fromTab, toTab);
        }
    }

    /**
     * An unknown tag returns false and leaves the current tab unchanged.
     */
    public boolean selectTabByTag(String tag) {
        TabInfo<Extra> tabInfo = this.tabs.get(tag);
        if (tabInfo != null) {
            setCurrentTab(tabInfo);
            return true;
        } else {
            return false;
        }
    }

    public void setFragmentListener(OnFragmentInstantiatedListener fragmentInstantiatedListener) {
        this.fragmentListener = fragmentInstantiatedListener;
    }

    public static class TabInfo<Extra> {
        public String tag;
        public Class<? extends Fragment> clazz;
        public Bundle arguments;
        public Fragment fragment;
        public Extra extra;
        /**
         * Set to true once the fragment has been added to the container; nothing here sets it back
         * to false.
         */
        public boolean attached;

        public TabInfo(Class<? extends Fragment> clazz, Extra extra) {
            this(clazz, null, extra);
        }

        public TabInfo(Class<? extends Fragment> clazz, Bundle arguments, Extra extra) {
            this.clazz = clazz;
            this.extra = extra;
            this.arguments = arguments;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isAttached() {
            return attached;
        }

        public void setAttached(boolean attached) {
            this.attached = attached;
        }

        public Class getClazz() {
            return clazz;
        }

        public Bundle getArguments() {
            return arguments;
        }
    }

    public interface OnFragmentInstantiatedListener {
        void onFragmentInstantiated(String tag, Fragment fragment);
    }

    public interface TabChangeListener<T> {
        void onTabReselected(TabInfo<T> newTab);
        void onTabChanged(TabInfo<T> fromTab, TabInfo<T> toTab);
    }
}
