/*
 * Help screen whose rows open help web pages, the feedback screen and an update check.
 * initListener compares the installed version code with the "new_version" value kept in shared
 * preferences to label the update row. It shows the current version in grey, or an update notice
 * in blue when the stored version is newer. The web rows go through jump2web, which opens
 * NewsDetailActivity in display mode with the given title and URL.
 */
package com.lu.weather.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lu.ashionweather.R;
import com.lu.autoupdate.utils.UpdateUtils;
import app.stat.PackageUtil;
import com.lu.weather.news.NewsInfo;
import com.lu.utils.LanguageUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.recommendapp.view.SettingItem;

/**
 * 使用帮助
 */
public class UseHelpActivity extends BaseActivity implements View.OnClickListener{
	private SettingItem si_update;
	@Override
	public void initView() {
		setContentView(R.layout.activity_use_help);
	}

	@Override
	public void initData() {
		
	}

	private int getNewVersion(){
		return SharedPreferenceUtils.getInt(this, "new_version", 0);
	}
	
	@Override
	public void initListener() {
		findViewById(R.id.si_feedback).setOnClickListener(this);
		findViewById(R.id.si_problem).setOnClickListener(this);
		findViewById(R.id.si_solve).setOnClickListener(this);
		findViewById(R.id.si_wedgit).setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		
		si_update = (SettingItem)findViewById(R.id.si_update);
		
		// With no stored value the default 0 makes the installed version count as up to date.
		int version = getNewVersion();
		
		if(PackageUtil.getAppVersionCode(this) >= version){
			si_update.getTv_right().setText(getResources().getString(R.string.current_version_num) + PackageUtil.getVersionName(this));
			int color = Color.parseColor("#bbbbbb");
			si_update.getTv_right().setTextColor(color);
		}else{
			si_update.getTv_right().setText(getResources().getString(com.lu.news.R.string.app_has_update));
			si_update.getTv_right().setTextColor(Color.parseColor("#03a9f4"));
		}
		si_update.setOnClickListener(this);
	}

	@Override
	public void initAd() {
		
	}

	@Override
	public String getPageName() {
		return "使用帮助";
	}

	@Override
	public void onClick(View v) {
		// Every row except back and the solution page records a statistics event before
		// navigating.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.si_wedgit:
			//添加插件
			Utils.addUmCount("mePlug-inunit", "语言", "中国");
			jump2web(getString(R.string.set_desktop_weather_dialog_title),"http://www.app-help.example/page/my/addPlugin_my.html");
			break;
		case R.id.si_solve:
			//解决方案
			jump2web(getString(R.string.set_desktop_solution),"http://www.app-help.example/page/my/solution_my.html");
			break;
		case R.id.si_problem:
			//常见问题
			Utils.addUmCountListener("mePluginproblem");
			jump2web(getString(R.string.set_desktop_issue),"http://www.app-help.example/page/my/issue_my.html");
			break;
		case R.id.si_update:
			//检查更新
			Utils.addUmCount("meCheckupdate", "语言","中国");
			// The manual update check passes StartActivity as the launch target, the app name and
			// the logo.
			UpdateUtils.checkUpdate(this, StartActivity.class.getName(), getString(com.lu.news.R.string.app_name),R.drawable.weather_logo,true);
			break;
		case R.id.si_feedback:
			//意见反馈
			if(LanguageUtils.isChinaMainlandUser()){
				Utils.addUmCount("mefeedback", "语言","中国");				
			}else{
				Utils.addUmCount("mefeedback", "语言","外国");
			}
			Intent intent = new Intent(this, WeatherFeedBackActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	private void jump2web(String title,String url){
		Intent intent = new Intent(UseHelpActivity.this, NewsDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("DisNews", true);
		intent.putExtra("TITLE_KEY",title);
		intent.putExtra("CLOSEAD_KEY",true);
		intent.putExtra("SHOWSHARE_KEY",true);
		intent.putExtra("DisNewsUrl", url);
		// Only a title equal to the beautiful_girl_live string adds a NewsInfo with id 100 to the
		// intent. For such a URL ending in ".apk", a short toast about downloading a plugin is
		// shown too; duration 0 is Toast.LENGTH_SHORT.
		if(getResources().getString(R.string.beautiful_girl_live).equals(title)){
			NewsInfo item = new NewsInfo();
			item.setId(100);
			item.setTitle(title);
			item.setUrlDetail(url);
			intent.putExtra("NewsInfo", item);
			if(!TextUtils.isEmpty(url)&&url.endsWith(".apk"))
				Toast.makeText(UseHelpActivity.this, getResources().getString(com.lu.news.R.string.download_video_plugin), 0).show();
		}
		startActivity(intent);
	}
}
