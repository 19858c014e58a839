/*
 * Pages weather fragments held by reference and tracks the fragment currently shown. Item ids are
 * fragment hash codes, and two maps from id to position string let getItemPosition compare the
 * list before and after a change. Call refresh or setFragments after changing the list so the
 * pager rebuilds moved or removed pages.
 */
package app.city.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lu.ashionweather.fragment.weather.AbsWeatherFragment;

import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

public class WeatherFragmentAdapter extends FragmentPagerAdapter {

    public List<AbsWeatherFragment> fragments;
    public SparseArray<String> newIdPositions;
    public SparseArray<String> oldIdPositions;
    public AbsWeatherFragment currentFragment;

    public WeatherFragmentAdapter(FragmentManager fm, List<AbsWeatherFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        newIdPositions = new SparseArray<>();
        oldIdPositions = new SparseArray<>();
        updateNewIdPositions();
        updateOldIdPositions();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    public AbsWeatherFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * The order matters. oldIdPositions is rebuilt from the current list before
     * notifyDataSetChanged, while newIdPositions still holds the previous list's positions during
     * the notify and is updated only afterwards.
     */
    public final void refresh() {
        updateOldIdPositions();
        notifyDataSetChanged();
        updateNewIdPositions();
    }

    public void setFragments(List<AbsWeatherFragment> fragments) {
        this.fragments = fragments;
        refresh();
    }

    public final void updateNewIdPositions() {
        newIdPositions.clear();
        for (int i = 0; i < fragments.size(); i++) {
            newIdPositions.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    public final void updateOldIdPositions() {
        oldIdPositions.clear();
        for (int i = 0; i < fragments.size(); i++) {
            oldIdPositions.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: going from [A, B] to [B] leaves A with no entry in oldIdPositions, so it
        // returns -2 and is removed. B is at 0 now but at 1 in newIdPositions, so it also returns
        // -2 and is rebuilt in its new place. A fragment found at the same position returns -1.
        int key = object.hashCode();
        String oldPosition = oldIdPositions.get(key);
        if (oldPosition == null) {
            return -2; // POSITION_NONE
        }
        int size = newIdPositions.size();
        for (int i = 0; i < size; i++) {
            int keyAt = newIdPositions.keyAt(i);
            if (keyAt == key) {
                if (oldPosition.equals(newIdPositions.get(keyAt))) {
                    return -1; // POSITION_UNCHANGED
                }
                return -2;
            }
        }
        return -1;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        currentFragment = (AbsWeatherFragment) super.instantiateItem(container, position);
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // instantiateItem may set currentFragment to a page being preloaded; this call points it
        // back at the page the pager shows.
        currentFragment = (AbsWeatherFragment) object;
    }

}
