/*
 * Supplies page titles for a pager of fragments, taking each title from the channel entry at the
 * same position.
 */
package app.news.collect;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lu.news.fragment.AbsFragment;
import com.lu.news.uc.bean.ChannelItemEntity;

import java.util.List;

public class ChannelPagerAdapter extends ListPagerAdapter {
    public List<ChannelItemEntity> channelItems;
    public String localTitle;

    public ChannelPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<AbsFragment> pages, List<ChannelItemEntity> channelItems, String localTitle) {
        super(fragmentManager, viewPager, pages);
        this.channelItems = channelItems;
        this.localTitle = localTitle;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null list or a position past its end yields the fixed title 综合.
        if (this.channelItems == null || this.channelItems.size() <= position) {
            return "综合";
        }
        String channelName = this.channelItems.get(position).name;
        // The channel named 本地 shows localTitle instead, unless localTitle is null or empty.
        if ("本地".equals(channelName) && !TextUtils.isEmpty(this.localTitle)) {
            channelName = this.localTitle;
        }
        return channelName;
    }
}
