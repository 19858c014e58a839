/*
 * Shows a loading dialog whose content is built in code: a white, vertically stacked panel with a
 * ProgressBar above the loading_news_progressbar text. The content is set in onCreate, which runs
 * when the dialog is first shown. showDialog and cancelDialog only wrap show and dismiss.
 */
package com.lu.weather.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.news.R;

public class ShareProgressDialog extends AlertDialog {

	private Context mContext;

	public ShareProgressDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout layout = new LinearLayout(mContext);
		layout.setLayoutParams(linearParams);
		layout.setGravity(Gravity.CENTER);
		// Padding is given in raw pixels, so it does not scale with screen density.
		layout.setPadding(35, 20, 35, 20);
		layout.setBackgroundColor(Color.WHITE);
		layout.setOrientation(LinearLayout.VERTICAL);
		ProgressBar ProgressBar = new ProgressBar(mContext);
		layout.addView(ProgressBar);
		TextView mTxtContent = new TextView(mContext);
		mTxtContent.setText(mContext.getString(R.string.loading_news_progressbar));
		mTxtContent.setTextColor(Color.BLACK);
		mTxtContent.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.addView(mTxtContent);
		setContentView(layout);
	}

	public void showDialog() {
		show();
	}

	public void cancelDialog() {
		dismiss();
	}

}
