/*
 * Base for screens with a share button: initListener binds getShareView's button to shareUrl,
 * which collects the subclass's URL, title and type id for YmShareUtils.
 */
package com.lu.weather.activity;

import android.view.View;

import com.lu.weather.utils.YmShareUtils;

public abstract class ShareActivity extends BaseActivity {
	public View shareView;

	@Override
	public void initListener() {
		// getShareView must return non-null here; share failures are caught and logged.
		shareView = getShareView();
		shareView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					shareUrl();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public abstract View getShareView();

	public abstract int getShareTypeId();

	public abstract String getUrlShareTitle();

	public abstract String getShareWord();

	public abstract String getShareUrl();

	protected void shareUrl() {
		String url = getShareUrl();
		String title = getUrlShareTitle();
		YmShareUtils ymShareUtils = new YmShareUtils(this);
		ymShareUtils.shareUrlByUm(url, title, getShareTypeId());

	}
}
