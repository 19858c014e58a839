/*
 * Shows a fixed-width download prompt whose cancel text dismisses it and whose download text calls
 * back into the caller.
 */
package com.lu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.DeviceUtil;

public class DownLoadAppDialog extends Dialog {

	private final TextView tvDownload;

	public DownLoadAppDialog(Context context) {
		super(context, R.style.fifth_dialog_style);
		ViewGroup contentView = (ViewGroup) View.inflate(context, R.layout.layout_dialog_download_app, null);
		setContentView(contentView, new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 284f), ViewGroup.LayoutParams.WRAP_CONTENT));
		// Cancel only dismisses; it makes no callback.
		findViewById(R.id.tv_cancel_download_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DownLoadAppDialog.this.dismiss();
			}
		});
		this.tvDownload = findViewById(R.id.tv_download_dialog);

		ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_10_BLUE_SELECTOR,tvDownload);
	}

	/**
	 * Until this is called, the download text has no click handler, and each call replaces the
	 * previous one. The click does not dismiss the dialog, so it stays open unless the listener
	 * closes it.
	 */
	public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
		tvDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onDownloadListener.download();
			}
		});
	}

	public interface OnDownloadListener{
		void download();
	}

}
