/*
 * Base for the app's activities: it runs a fixed setup sequence after the platform creates the
 * activity, and it reports page start and end to Umeng analytics under the name each subclass
 * supplies.
 */
package com.lu.weather.activity;

import android.os.Bundle;

import com.lu.ashionweather.AppConstant;
import com.lu.recommendapp.activity.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */
public abstract class BaseActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		originalInit();
	}

	/**
	 * 原始控制流程初始化方法<br>
	 * 初始化Action控制流程
	 */
	private void originalInit() {
		// Order matters: initData fills the fields that initView reads, and initListener can use
		// the views that initView created.
		initData();
		initView();
		initListener();
		initAd();
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPageEnd(getPageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cancels the shared progress dialog, if one is set, whenever any subclass resumes.
		if(AppConstant.StaticVariable.shareProgressDialog != null){
			AppConstant.StaticVariable.shareProgressDialog.cancelDialog();
		}
			
		try {
			MobclickAgent.onPageStart(getPageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化数据功能参数<br>
	 * 例如intent传值和页面跳转带来的数据获取
	 */
	public abstract void initData();

	/**
	 * 初始化View功能模块<br>
	 * 例如控件显示、label赋值、组件及控件初始化
	 */
	public abstract void initView();

	/**
	 * 初始化监听功能模块<br>
	 * 例如控件单击事件、选中事件、页面跳转
	 */
	public abstract void initListener();

	/**
	 * 初始化广告
	 */
	public abstract void initAd();
	
	public abstract String getPageName();
}
