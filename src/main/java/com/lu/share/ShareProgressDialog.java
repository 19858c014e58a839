/*
 * Loading dialog whose content is built in code: a white, vertically stacked panel holding a
 * spinner and one line of text loaded from a string resource, shown over a heavily dimmed
 * background. The text resource must be chosen with setText before the dialog is first created,
 * and showing it never throws.
 */
package com.lu.share;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.autoupdate.R;

public class ShareProgressDialog extends AlertDialog {

	private Context mContext;
	private TextView textView;

	public ShareProgressDialog(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		LinearLayout panel = new LinearLayout(mContext);
		panel.setLayoutParams(layoutParams);
		panel.setGravity(Gravity.CENTER);
		panel.setPadding(35, 20, 35, 20);
		panel.setBackgroundColor(Color.WHITE);
		panel.setOrientation(LinearLayout.VERTICAL);

		ProgressBar progressBar = new ProgressBar(mContext);
		panel.addView(progressBar);

		textView = new TextView(mContext);

		// The resource id is read only here, during the first creation, so a later setText has no
		// effect on a dialog that has already been created.
		textView.setText(mContext.getResources().getString(strRes));
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		panel.addView(textView);
		setContentView(panel);
		// Sets a dim amount of 0.85, which takes effect together with the FLAG_DIM_BEHIND flag
		// added below.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.85f;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}


	/**
	 * Defaults to the loading-news string when setText is never called.
	 */
	private int strRes = R.string.loading_news_progressbar;
	public void setText(int strRes)	{
		this.strRes = strRes;
	}

	public void showDialog() {
		show();
	}

	public void cancelDialog() {
		dismiss();
	}

	/**
	 * Any exception from showing is dropped, so a failed show leaves the dialog hidden with no
	 * error reported to the caller.
	 */
	public void show() {
		try {
			super.show();
		} catch (Exception e) {
		}
	}
}
