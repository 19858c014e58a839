/*
 * Shows the guide pages in a ViewPager and leads on to the next screen from a button on the last
 * page. initView builds one page, chosen by the user's language check, and wires the button.
 * initListener, which BaseActivity runs after initView, adds a touch listener that turns a short
 * tap into a page advance. The button opens the add-city screen when no city is saved, otherwise
 * the main tab screen, and then closes this guide.
 */
package com.lu.weather.activity;

import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.weather.adpater.GuidAdapter;
import com.lu.utils.LanguageUtils;
import com.lu.ashionweather.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导图
 */
public class GuidActivity extends BaseActivity {
	
	private ViewPager viewPager;

	@Override
	public void initView() {
		setContentView(R.layout.layout_activity_guid);
		viewPager=(ViewPager)findViewById(R.id.viewPager);
		GuidAdapter mAdapter=new GuidAdapter();
		viewPager.setAdapter(mAdapter);
		
		//填充view数据
		List<View> mData=new ArrayList<View>();
		// Only one page is inflated: a Chinese-language layout when the check passes, otherwise an
		// English one.
		if(LanguageUtils.isChinaContainsTWUser())
			mData.add(LayoutInflater.from(this).inflate(R.layout.layout_adapter_guid_item3, null));
		else
       	    mData.add(LayoutInflater.from(this).inflate(R.layout.layout_adapter_guid_item1_en, null));
		mAdapter.update(mData);
		
		//初始化点击事件
		View lastView = mData.get(mData.size()-1);
		lastView.findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mainIntent=null;
				// Both targets receive isFromStartActivity=true, and finish closes the guide so it
				// is not returned to.
				if(Utils.getCityList().size()==0){
					mainIntent=new Intent(GuidActivity.this,AddCityActivity.class);
					mainIntent.putExtra("isFromStartActivity", true);
				}else{
					mainIntent=new Intent(GuidActivity.this,MainTabActivity.class);
					mainIntent.putExtra("isFromStartActivity", true);
				}	
				startActivity(mainIntent);
				finish();
			}
		});
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initListener() {
		//触摸事件
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			private int startX;
			private int startY;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 记录触摸时的x
					startX = (int) event.getX();
					// 记录触摸时的y
					startY = (int) event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
					int endX = (int) event.getX();// 获得抬起时的x
					int endY = (int) event.getY();
					// 位移较小时视为点击，翻到下一页
					if (startY == endY || startX == endX
							|| Math.abs(endX - startX) < 50) {
						int currentItem = viewPager.getCurrentItem();// 当前item
						viewPager.setCurrentItem(currentItem+ 1);
					}

					break;
				}
				return false;// 如果设置成true，则ontouch方法消费点击事件剩余的集合动作
			}
		});
	}

	@Override
	public void initAd() {
		
	}

	@Override
	public String getPageName() {
		return "引导图";
	}
}
