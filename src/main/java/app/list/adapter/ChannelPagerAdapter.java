/*
 * Pages a list of fragments in a ViewPager and titles each page with the name of the channel entry
 * at the same index. The titles list must have an entry for every page, since getPageTitle indexes
 * it by page position. One page is kept on each side of the current one, and saveState returns
 * null, so the adapter saves no state.
 */
package app.list.adapter;

import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lu.news.fragment.AbsFragment;
import com.lu.news.uc.bean.ChannelItemEntity;

import java.util.List;

import app.news.collect.ListPagerAdapter;

public class ChannelPagerAdapter extends ListPagerAdapter {

    public List<ChannelItemEntity> titles;

    public ChannelPagerAdapter(FragmentManager fm, ViewPager viewPager, List<AbsFragment> fragments, List<ChannelItemEntity> channelItemEntities){
        super(fm,viewPager,fragments);
        this.viewPager.setOffscreenPageLimit(1);
        titles = channelItemEntities;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getName();
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
