/*
 * Shows a bottom-anchored input dialog with an edit field and a send label, animated and without
 * dimming the screen behind. show opens the dialog and shortly after focuses the field and toggles
 * the soft keyboard. Any dismissal toggles the keyboard again, and a resize reported by MyEditText
 * dismisses the dialog. The send label's color follows whether the field is empty.
 */
package com.lu.news.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lu.news.R;

public class EdittextDialog {
	private Context context = null;
	private Dialog dialog = null;
	private View viewDialog = null;
	private MyEditText editText;
	private TextView sendText;

	public EdittextDialog(Context mContext) {
		this.context = mContext;
		initView();
	}

	private void initView() {
		dialog = new Dialog(context, R.style.DialogStyle);
		// Clearing FLAG_DIM_BEHIND keeps the content behind the dialog at full brightness.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialog = View.inflate(context, R.layout.layout_edittext_dialog, null);
		editText = (MyEditText) viewDialog.findViewById(R.id.et_discuss);
		sendText = (TextView) viewDialog.findViewById(R.id.tv_send);

		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.share_DialogStyle);
		window.setGravity(Gravity.BOTTOM);
		dialog.setContentView(viewDialog);
		initListener();
	}

	/**
	 * 监听事件
	 */
	private void initListener() {
		// Closes the dialog, which in turn runs the dismiss listener below.
		editText.setOnResizeListener(new MyEditText.OnResizeListener() {

			@Override
			public void onResize() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// This second toggle pairs with the one in showSoftKeyboard, so a keyboard opened
				// on show is toggled back when the dialog closes.
				showOrHide();
			}
		});

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The label gets one color when the field is empty and another once it has text;
				// this is rechecked after every edit.
				if (TextUtils.isEmpty(editText.getText().toString())) {
					sendText.setTextColor(Color.parseColor("#aaaaaa"));
				} else {
					sendText.setTextColor(Color.parseColor("#03a9f4"));
				}
			}
		});
		sendText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String input = editText.getText().toString();
				if (TextUtils.isEmpty(input)) {
					return;
				}
			}
		});
	}

	/**
	 * <p>
	 * 显示Dialog
	 * </p>
	 */
	public void show() {
		try {
			if (dialog != null) {
				dialog.show();
				// Posted 10 ms later on the view's queue, so focusing and the keyboard toggle run
				// after show returns.
				viewDialog.postDelayed(new Runnable() {
					@Override
					public void run() {
						showSoftKeyboard();
					}
				}, 10);
			}
		} catch (Exception e) {
		}
	}

	private void showSoftKeyboard() {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		showOrHide();
	}

	private void showOrHide() {
		// toggleSoftInput flips the current keyboard state: a shown keyboard is hidden and a
		// hidden one is shown.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
