/*
 * Pages news channel fragments, using channel entity names as tab titles. The channel named
 * LOCATION shows the current city instead whenever a city is set. Fragment state is never saved,
 * because saveState returns null.
 */
package com.lu.news.adapter;

import app.news.collect.ListPagerAdapter;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lu.news.fragment.AbsFragment;
import com.lu.news.uc.bean.ChannelItemEntity;

import java.util.List;

public class NewsFrgAdp extends ListPagerAdapter {

	public static final String LOCATION = "本地";
	private List<ChannelItemEntity> mTitles;
	private String city;
	
	public NewsFrgAdp(FragmentManager fm, List<AbsFragment> fragments , List<ChannelItemEntity> titles, ViewPager parent, String city) {
		super(fm, parent, fragments);
		// Keeps one page on each side of the current page alive.
		parent.setOffscreenPageLimit(1);
		this.mTitles = titles;
		this.city = city;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// A null title list or an out-of-range position falls through to an empty title.
		if (!TextUtils.isEmpty(city) && mTitles != null && mTitles.size() > position && LOCATION.equals(mTitles.get(position).getName())) {
			return city;
		}
		if (mTitles != null && mTitles.size() > position)
			return mTitles.get(position).getName();
		return "";
	}

	@Override
	public Parcelable saveState() {
		// 不去保存fragment的状态
		return null;
	}
	
	public void setCity(String city) {
		this.city = city;
	}
}
