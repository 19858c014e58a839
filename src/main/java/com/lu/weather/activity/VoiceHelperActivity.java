/*
 * Shows a grid of voice assistant items from VoiceHelperGridViewAdapter and a back button that
 * goes through onBackPressed.
 */
package com.lu.weather.activity;

import android.view.View;
import android.widget.GridView;

import com.lu.ashionweather.R;
import com.lu.weather.adpater.VoiceHelperGridViewAdapter;

public class VoiceHelperActivity extends BaseActivity{
	private GridView voiceGridView;
	private VoiceHelperGridViewAdapter adapter;
	@Override
	public void initView() {
		setContentView(R.layout.activity_voice_helper);
		voiceGridView = (GridView) findViewById(R.id.voice_helper_gridview);
		// The adapter is created on the first call; if initView runs again, the existing one is
		// refreshed and reused.
		if (adapter == null) {
			adapter = new VoiceHelperGridViewAdapter(this);
		}else {
			adapter.notifyDataSetChanged();
		}
		voiceGridView.setAdapter(adapter);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
		findViewById(R.id.backLayout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void initAd() {
		
	}

	@Override
	public String getPageName() {
		return "语音助手页面";
	}

}
