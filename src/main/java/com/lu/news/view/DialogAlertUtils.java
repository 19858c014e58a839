/*
 * Wraps a single Dialog showing a title, content text, an optional image, one button and a close
 * icon, styled once for the read mode at construction. Every alertDialog overload ends in the
 * four-argument method, which closes any visible instance, fills the views and shows the dialog.
 * Overloads without a title supply the label_tips string, and the three-String one also
 * substitutes it for an empty title. The button and close icon each dismiss before calling their
 * optional listener, and the dismiss listener reports every close.
 */
package com.lu.news.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.news.R;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;

public final class DialogAlertUtils {
	private Context context = null;
	private Dialog dialog = null;
	private View viewDialog = null;
	private TextView tv_Title, tvContent, btnOk;
	private ImageView iv_delete, ivContent;
	private OnClcikRightListener onClcikRightListener;
	private OnCancelListener onCancelListener;
	private OnDismissListener onDismissListener;
	private LinearLayout llyBtn, llyAll;

	/**
	 * Styling happens only here, so a read-mode change afterwards does not reach an existing
	 * instance.
	 */
	public DialogAlertUtils(Context mContext) {
		this.context = mContext;
		initView();
	}

	private void initView() {
		dialog = new Dialog(context, R.style.DialogStyle);

		viewDialog = View.inflate(context, R.layout.dialog_alert, null);
		tv_Title = (TextView) viewDialog.findViewById(R.id.tv_Title);
		tvContent = (TextView) viewDialog.findViewById(R.id.tv_content);
		btnOk = (TextView) viewDialog.findViewById(R.id.btn_sure);
		ivContent = (ImageView) viewDialog.findViewById(R.id.iv_content);
		iv_delete = (ImageView) viewDialog.findViewById(R.id.iv_delete);
		llyBtn = (LinearLayout) viewDialog.findViewById(R.id.llyBtn);
		llyAll = (LinearLayout) viewDialog.findViewById(R.id.ll_all);
		dialog.setContentView(viewDialog);

		// By default neither the back key nor an outside touch cancels, and no show method changes
		// this.
		setCancelableDialog(false);
		setOnTouchOutsideDialog(false);

		registerEvent();
		updateReadMode();
	}

	private void updateReadMode() {
		ReadModeUtils.setBackgroundResource(
				ReadModeResource.READ_MODE_BACKGROUND, llyBtn);
		ReadModeUtils
				.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND,
						llyAll);
		ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,
				tv_Title, tvContent);
		// Only the close icon's image depends on the mode; a mode matching none of the three cases
		// keeps the layout's image.
		switch (ReadModeManager.readMode) {
		case DAY:
		case PRODUCT:
			ReadModeUtils.setImageResource(iv_delete,
					R.drawable.new_discuss_close_black);
			break;
		case NIGHT:
			ReadModeUtils.setImageResource(iv_delete,
					R.drawable.new_discuss_close_night);
			break;
		}
		// Checked once at construction; when true, the button's background is replaced with a
		// drawable.
		if (ApplicationUtils.isWeatherBanner()) {
			ReadModeUtils.setBackgroundResource(R.drawable.bg_frame_0099ff_radius, btnOk);
		}
	}

	private void registerEvent() {
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelAlert();
				if (onClcikRightListener != null) {
					onClcikRightListener.onClickRight();
				}
			}
		});
		iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelAlert();
				if (onCancelListener != null) {
					onCancelListener.onCancel();
				}
			}
		});
		// The back key or an outside touch only closes the dialog; OnCancelListener is called only
		// from the close icon.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				cancelAlert();
			}
		});

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (onDismissListener != null) {
					onDismissListener.onDismiss();
				}
			}
		});
	}

	/**
	 * @Title: setOnTouchOutsideDialog
	 * @Description:点击空白区域是否取消
	 * @param outside
	 */
	public void setOnTouchOutsideDialog(boolean outside) {
		dialog.setCanceledOnTouchOutside(outside);
	}

	/**
	 * @Title: setCancelableDialog
	 * @Description: 是否允许返回键取消
	 * @param isCancelable
	 */
	public void setCancelableDialog(boolean isCancelable) {
		dialog.setCancelable(isCancelable);
	}

	/**
	 * @Title: alertDialog
	 * @Description: 显示自定义提示框
	 */
	public void alertDialog(int contentId) {
		try {
			alertDialog(context.getResources().getString(contentId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Title: alertDialog
	 * @Description: 显示自定义提示框
	 */
	public void alertDialog(String content) {
		try {
			// An empty button label makes the show method hide the button.
			alertDialog(content, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Title: alertDialog
	 * @Description:显示自定义提示框
	 */
	public void alertDialog(String content, int rightBtnString) {
		try {
			alertDialog(content, context.getResources().getString(rightBtnString));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Title: alertDialog
	 * @Description: 显示自定义提示框
	 */
	public void alertDialog(int contentId, int rightBtnString) {
		try {
			alertDialog(context.getResources().getString(contentId),
					context.getResources().getString(rightBtnString));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void alertDialog(int content, String rightBtnString) {
		try {
			alertDialog(context.getResources().getString(content), rightBtnString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Title: alertDialog
	 * @Description: 显示自定义提示框
	 */
	public void alertDialog(String content, String rightBtnString) {
		alertDialog(context.getString(R.string.label_tips), content, rightBtnString);
	}

	/**
	 * @Title: alertDialog
	 * @Description: 显示自定义提示框
	 */
	public void alertDialog(String title, String subTitle,
			String rightBtnString) {
		// For example, alertDialog("Saved") passes ("Saved","") then (label_tips,"Saved","") then
		// (label_tips,"Saved","",0), showing the default title, no image and no button. Because of
		// this substitution, the hidden-title branch below is reached only by calling the
		// four-argument method directly.
		alertDialog(TextUtils.isEmpty(title) ? context
				.getString(R.string.label_tips) : title, subTitle,
				rightBtnString, 0);
	}

	/**
	 * @Title: alertDialog
	 * @Description:显示自定义提示框
	 */
	public void alertDialog(String title, String subTitle,
			String rightBtnString, int resId) {
		try {
			cancelAlert();
			if (TextUtils.isEmpty(title)) {
				// 没有标题时保持占位
				tv_Title.setVisibility(View.INVISIBLE);
			} else {
				tv_Title.setVisibility(View.VISIBLE);
				// Top padding comes from a dimension resource in pixels, truncated to int.
				tv_Title.setPadding(0, (int) context.getResources()
						.getDimension(R.dimen.activity_vertical_margin), 0, 0);
				tv_Title.setText(title);
			}
			// Empty or null text keeps what the view showed before.
			if (!TextUtils.isEmpty(subTitle))
				tvContent.setText(subTitle);
			// Zero means no image, but the view is never hidden here, so an image set by an
			// earlier call stays visible on later calls with 0.
			if (resId != 0) {
				ivContent.setVisibility(View.VISIBLE);
				ivContent.setImageResource(resId);
			}
			if (!TextUtils.isEmpty(rightBtnString)) {
				btnOk.setVisibility(View.VISIBLE);
				btnOk.setText(rightBtnString);
			} else {
				btnOk.setVisibility(View.GONE);

			}
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Title: cancelAlert
	 * @Description: 取消自定义提示框
	 */
	public void cancelAlert() {
		// Does nothing when the dialog is not showing or after destroyDialog has nulled it.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	/**
	 * @Title: destroyDialog
	 * @Description: 销毁
	 */
	public void destroyDialog() {
		// Clears the only reference to the dialog; the show methods then fail on it and print the
		// error from their catch.
		cancelAlert();
		if (dialog != null) {
			dialog = null;
		}
	}

	/**
	 * 是否显示删除按钮
	 * 
	 * @param visible
	 */
	public void setDeleteVisible(boolean visible) {
		// Takes effect on the current and later shows, since no show method changes the icon's
		// visibility.
		if (iv_delete != null) {
			iv_delete.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 右边按钮监听
	 */
	public static interface OnClcikRightListener {
		void onClickRight();
	}

	/**
	 * 设置点击事件监听
	 */
	public void setOnClcikRightListener(
			OnClcikRightListener onClcikRightListener) {
		this.onClcikRightListener = onClcikRightListener;
	}

	/**
	 * 取消事件监听
	 */
	public static interface OnCancelListener {
		void onCancel();
	}

	/**
	 * 设置点击事件监听
	 */
	public void setOnCancelListener(OnCancelListener onCancelListener) {
		this.onCancelListener = onCancelListener;
	}

	/**
	 * Fired by the Dialog's own dismiss listener, so it covers the button, close icon, back key,
	 * outside touch and cancelAlert.
	 */
	public static interface OnDismissListener {
		void onDismiss();
	}

	/**
	 * 设置关闭事件监听
	 */
	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}
}
