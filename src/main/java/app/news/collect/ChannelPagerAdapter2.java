/*
 * Supplies ViewPager page titles from the channel list at the same index, and shows localTitle
 * instead of the name for the channel named 本地 when localTitle is set. It also saves no ViewPager
 * state.
 */
package app.news.collect;

import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lu.news.fragment.AbsFragment;
import com.lu.news.uc.bean.ChannelItemEntity;

import java.util.List;

/**
 * 频道PagerAdapter 用于ViewPager的适配。
 */
public class ChannelPagerAdapter2 extends ListPagerAdapter {
	
	/**
	 * Read on each getPageTitle call rather than copied, and may be null.
	 */
	public List<ChannelItemEntity> channels;
	
	/** 动态修改"本地"频道标题 */
	public String localTitle;
	
	public ChannelPagerAdapter2(FragmentManager fm,List<AbsFragment> fragments, List<ChannelItemEntity> mChannelItems,ViewPager vp, String localTitle) {
		super(fm, vp, fragments);
		
		// Keeps one page on each side of the current one alive; the constructor changes the
		// ViewPager it is given.
		vp.setOffscreenPageLimit(1);
		
		this.channels = mChannelItems;
		this.localTitle = localTitle;
		
	}

	public void setLocalTitle(String localTitle) {
		this.localTitle = localTitle;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Example: channels [推荐, 本地] with localTitle "Hangzhou" give "Hangzhou" at position 1,
		// while an empty localTitle falls through to 本地.
		if (!TextUtils.isEmpty(localTitle) && 
				(channels != null && channels.size() > position && "本地".equals(channels.get(position).getName()))) {
			return localTitle;
		}
		// A null list or a position past its end gives an empty title instead of an exception.
		return (channels != null && channels.size() > position) ? channels.get(position).getName() : "";
	}

	/**
	 * 默认不保存ViewPager状态
	 */
	@Override
	public Parcelable saveState() {
		// Returning null means no adapter state is kept with the ViewPager's saved state.
		return null;
	}

	
}
