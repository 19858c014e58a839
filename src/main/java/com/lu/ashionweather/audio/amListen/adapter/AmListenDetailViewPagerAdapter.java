/*
 * Supplies fragment pages to a ViewPager and a title for each page from a list that runs parallel
 * to the fragment list.
 */
package com.lu.ashionweather.audio.amListen.adapter;

import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.news.collect.ListPagerAdapter;
import com.lu.news.fragment.AbsFragment;

import java.util.ArrayList;
import java.util.List;

public class AmListenDetailViewPagerAdapter extends ListPagerAdapter
{

	private final List<String> titleList;

	public AmListenDetailViewPagerAdapter(FragmentManager fm, ViewPager viewPager, List<AbsFragment> datas, List<String> titleList)
	{
		super(fm, viewPager, datas);
		// The titles are copied, so changing the caller's list later does not change the tab
		// titles.
		this.titleList = new ArrayList<>();
		this.titleList.addAll(titleList);
	}


	/**
	 * Returning null means this adapter adds nothing to the pager's saved state.
	 */
	@Override
	public Parcelable saveState()
	{
		return null;
	}

	/**
	 * Titles are looked up by the page index, so titleList needs at least one entry per page; a
	 * shorter list throws IndexOutOfBoundsException.
	 */
	@Override
	public CharSequence getPageTitle(int position)
	{
		return titleList.get(position);
	}

}
