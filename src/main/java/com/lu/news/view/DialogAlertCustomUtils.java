/*
 * Wraps a single Dialog built once from an inflated layout with a title, content text, two text
 * buttons and a close icon, colored by the read mode and sized by the text-size setting current at
 * construction. The alertDialog overloads resolve string resource ids and funnel into two String
 * methods. Those close any visible instance, fill the views, pick between a button row and the
 * close icon by which labels are non-empty, and show the dialog. Every click closes the dialog
 * before calling its optional listener, and the dismiss listener reports every close.
 */
package com.lu.news.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.news.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

public final class DialogAlertCustomUtils {
	private Context context = null;
	private Dialog dialog = null;
	private View viewDialog = null;
	/**
	 * Found once in initView and reused by every show, so text and visibility set by one call
	 * persist into the next unless that call overwrites them.
	 */
	private TextView tv_Title, tvContent, btnCancel, btnOk, tvLineHorizontal;
	private ImageView iv_delete;
	/**
	 * Optional callbacks, null until their setters run; each handler checks for null before
	 * calling.
	 */
	private OnClcikLeftListener onClcikLeftListener;
	private OnClcikRightListener onClcikRightListener;
	private OnCancelListener onCancelListener;
	private OnDismissListener onDismissListener;
	private LinearLayout llyBtn;
	private RelativeLayout rl_all;

	/**
	 * Styling is applied only here, so later read-mode or text-size changes do not reach an
	 * existing instance.
	 */
	public DialogAlertCustomUtils(Context mContext) {
		this.context = mContext;
		initView();
	}

	private void initView() {
		dialog = new Dialog(context, R.style.DialogStyle);
		viewDialog = View.inflate(context, R.layout.layout_dialog_alert, null);
		rl_all = (RelativeLayout) viewDialog.findViewById(R.id.rl_all);
		tv_Title = (TextView) viewDialog.findViewById(R.id.tv_Title);
		tvContent = (TextView) viewDialog.findViewById(R.id.tv_content);
		tvLineHorizontal = (TextView) viewDialog
				.findViewById(R.id.tvLineHorizontal);
		btnCancel = (TextView) viewDialog.findViewById(R.id.btn_cancel);
		btnOk = (TextView) viewDialog.findViewById(R.id.btn_sure);
		iv_delete = (ImageView) viewDialog.findViewById(R.id.iv_delete);
		llyBtn = (LinearLayout) viewDialog.findViewById(R.id.llyBtn);
		updateReadMode();
		changeTextSize();
		dialog.setContentView(viewDialog);

		// By default neither the back key nor an outside touch cancels; the String show methods
		// turn both on when no button label is given.
		setCancelableDialog(false);
		setOnTouchOutsideDialog(false);

		registerEvent();
	}

	/**
	 * @Title: changeTextSize
	 * @Description: 更改字体尺寸
	 */
	private void changeTextSize() {
		// MIDDLE and LARGE share the same sizes; a value matching no case leaves the layout's
		// sizes as they are.
		switch (TextSizeManager.textSizeType) {
		case SMALL:
			TextSizeUtils.setTextSize_20(tv_Title);
			TextSizeUtils.setTextSize_16(tvContent, btnCancel,
					btnOk);
			break;
		case MIDDLE:
		case LARGE:

			TextSizeUtils.setTextSize_22(tv_Title);
			TextSizeUtils.setTextSize_18(tvContent, btnCancel,
					btnOk);
			break;
		case MAX:
			TextSizeUtils.setTextSize_24(tv_Title);
			TextSizeUtils.setTextSize_20(tvContent, btnCancel,
					btnOk);
			break;
		default:
			break;
		}
	}

	private void updateReadMode() {

		ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,
				tv_Title, tvContent, btnOk);
		ReadModeUtils.setTextColor(ReadModeResource.TEXT_COLOR_bb_ff_32,
				btnCancel);
		ReadModeUtils
				.setBackgroundResource(
						ReadModeResource.BACKGROUND_ff_33_d3,
						rl_all);
		// The divider view is looked up by id here and in the show methods instead of being kept
		// in a field.
		ReadModeUtils.setBackgroundResource(
				ReadModeResource.BACKGROUND_f4_00_c1, 
				tvLineHorizontal, viewDialog.findViewById(R.id.viewLine));
	}

	private void registerEvent() {
		// Button clicks dismiss first, so the dismiss listener runs for them as well as the left
		// or right callback.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelAlert();
				if (onClcikLeftListener != null) {
					onClcikLeftListener.onClickLeft();
				}
			}
		});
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
		// On back key or outside touch the framework already dismisses, and cancelAlert checks
		// isShowing, so no second dismiss happens; the user OnCancelListener is called only from
		// the close icon.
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
			// A missing resource id makes getString throw; it is caught and printed, and nothing
			// is shown.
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
			// Empty labels select the no-button layout: close icon visible and the dialog
			// cancelable by back key and outside touch.
			alertDialog(content, "", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Title: alertDialog
	 * @Description:显示自定义提示框
	 */
	public void alertDialog(String content, int leftBtnString, int rightBtnString) {
		try {
			// If either id fails to resolve, the call stops before any view changes.
			alertDialog(content, context.getResources().getString(leftBtnString),
					context.getResources().getString(rightBtnString));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Title: alertDialog
	 * @Description: 显示自定义提示框
	 */
	public void alertDialog(int contentId, int leftBtnString, int rightBtnString) {
		try {
			alertDialog(context.getResources().getString(contentId),
					context.getResources().getString(leftBtnString),
					context.getResources().getString(rightBtnString));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Title: alertDialog
	 * @Description: 显示自定义提示框
	 */
	public void alertDialog(int contentId, String leftBtnString,
			String rightBtnString) {
		try {
			alertDialog(context.getResources().getString(contentId),
					leftBtnString, rightBtnString);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Title: alertDialog
	 * @Description:显示自定义提示框
	 */
	public void alertDialog(String content, String leftBtnString,
			String rightBtnString) {
		try {
			// Closing first lets a call on a visible dialog show it again with new content.
			cancelAlert();
			// Empty or null content keeps whatever text the view already had.
			if (!TextUtils.isEmpty(content))
				tvContent.setText(content);
			if (!TextUtils.isEmpty(leftBtnString)) {
				btnCancel.setVisibility(View.VISIBLE);
				btnCancel.setText(leftBtnString);
			} else {
				btnCancel.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(rightBtnString)) {
				btnOk.setVisibility(View.VISIBLE);
				btnOk.setText(rightBtnString);
			} else {
				btnOk.setVisibility(View.GONE);
			}
			// For example, ("Delete?", "No", "Yes") shows both buttons and the divider between
			// them, while ("Done", "", "OK") hides the divider and the left button and shows only
			// OK in the row.
			if (!TextUtils.isEmpty(leftBtnString)
					&& !TextUtils.isEmpty(rightBtnString)) {
				llyBtn.setVisibility(View.VISIBLE);
				viewDialog.findViewById(R.id.viewLine).setVisibility(
						View.VISIBLE);
				iv_delete.setVisibility(View.GONE);
			} else {
				viewDialog.findViewById(R.id.viewLine).setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(leftBtnString)
					&& TextUtils.isEmpty(rightBtnString)) {
				iv_delete.setVisibility(View.VISIBLE);
				tvLineHorizontal.setVisibility(View.GONE);
				llyBtn.setVisibility(View.GONE);
				// These are not reset in the branch with buttons, so after one no-button show the
				// dialog stays cancelable for later shows unless setCancelableDialog and
				// setOnTouchOutsideDialog are called again.
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
			} else {
				iv_delete.setVisibility(View.GONE);
				tvLineHorizontal.setVisibility(View.VISIBLE);
				llyBtn.setVisibility(View.VISIBLE);
			}

			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description : 显示自定义提示框
	 */
	public void alertDialog(String title, String content, String leftBtnString,
			String rightBtnString) {
		// Uses the same layout logic as the three-String version, plus the title; that version
		// never touches the title, so it keeps what the last four-argument call set.
		try {
			cancelAlert();
			if (TextUtils.isEmpty(title)) {
				 // 没有标题时保持占位
				tv_Title.setVisibility(View.INVISIBLE);
			} else {
				tv_Title.setVisibility(View.VISIBLE);
				// getDimension returns pixels as a float, truncated to int for the top padding.
				tv_Title.setPadding(0, (int) context.getResources()
						.getDimension(R.dimen.activity_vertical_margin), 0, 0);
				tv_Title.setText(title);
			}
			if (!TextUtils.isEmpty(content))
				tvContent.setText(content);
			if (!TextUtils.isEmpty(leftBtnString)) {
				btnCancel.setVisibility(View.VISIBLE);
				btnCancel.setText(leftBtnString);
			} else {
				btnCancel.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(rightBtnString)) {
				btnOk.setVisibility(View.VISIBLE);
				btnOk.setText(rightBtnString);
			} else {
				btnOk.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(leftBtnString)
					&& !TextUtils.isEmpty(rightBtnString)) {
				llyBtn.setVisibility(View.VISIBLE);
				viewDialog.findViewById(R.id.viewLine).setVisibility(
						View.VISIBLE);
				iv_delete.setVisibility(View.GONE);
			} else {
				viewDialog.findViewById(R.id.viewLine).setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(leftBtnString)
					&& TextUtils.isEmpty(rightBtnString)) {
				iv_delete.setVisibility(View.VISIBLE);
				tvLineHorizontal.setVisibility(View.GONE);
				llyBtn.setVisibility(View.GONE);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
			} else {
				iv_delete.setVisibility(View.GONE);
				tvLineHorizontal.setVisibility(View.VISIBLE);
				llyBtn.setVisibility(View.VISIBLE);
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
		// Does nothing when the dialog is not showing or has been nulled by destroyDialog.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	/**
	 * @Title: destroyDialog
	 * @Description: 销毁
	 */
	public void destroyDialog() {
		// Any call that uses the dialog after this fails on the null field. Those failures are
		// caught and logged inside alertDialog's catch.
		cancelAlert();
		if (dialog != null) {
			dialog = null;
		}
	}

	/**
	 * 左边按钮监听
	 */
	public static interface OnClcikLeftListener {
		void onClickLeft();
	}

	/**
	 * 设置点击事件监听
	 */
	public void setOnClcikLeftListener(
			OnClcikLeftListener onClcikLeftListener) {
		this.onClcikLeftListener = onClcikLeftListener;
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
	 * Fired from the Dialog's own dismiss listener, so it covers button clicks, the close icon,
	 * back key, outside touch and cancelAlert.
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
