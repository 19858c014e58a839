/*
 * Builds a notification-colour picker dialog. On construction it scans the inflated layout's
 * direct children and records each qualifying row with the text colour of its first TextView. It
 * then pre-selects the row whose colour matches the saved notification colour, falling back to the
 * default-colour button. A click reports the row's colour to the listener, moves the selection and
 * dismisses, so setOnNotifiColorListener must be called before the user can click.
 */
package com.lu.weather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.utils.DeviceUtil;
import com.lu.ashionweather.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class NotifiColorDialog extends Dialog {
	private NotifiColorListener onNotifiColorListener;

	/**
	 * Keys are the clickable rows. Values are each row's text colour, so a row's text colour is
	 * also the colour it selects.
	 */
	Map<View, Integer> map = new HashMap<View, Integer>();
	/**
	 * The row currently shown as selected; each click clears it before taking its place.
	 */
	View perView;

	public NotifiColorDialog(Context context) {
		super(context, R.style.dialog_style_notifi);

		ViewGroup vg = (ViewGroup) View.inflate(context, R.layout.layout_dialog_notifi, null);
		setContentView(vg, new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 261), DeviceUtil.dip2px(
				context, 352)));

		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		for (int i = 0; i < vg.getChildCount(); i++) {
			View v = vg.getChildAt(i);
			// Only ViewGroup children that have an id (-1 is View.NO_ID) are collected, so
			// wrappers without an id and plain views get no click handler.
			if (v instanceof ViewGroup && v.getId() != -1) {
				View childView = ((ViewGroup) v).getChildAt(0);
				if (childView instanceof TextView) {
					TextView textView = (TextView) childView;
					map.put(v, textView.getTextColors().getDefaultColor());
				}
			}
		}
		// Fallback selection used when no row's colour equals the saved one.
		perView = findViewById(R.id.btn_defaultColor);
		for (View v : map.keySet()) {
			// If several rows share the saved colour, the last one iterated wins, and HashMap
			// iteration order is unspecified.
			if (map.get(v).intValue() == Utils.getNotifColor(context, -1)) {
				perView = v;
			}
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The default-colour row reports null instead of its text colour; it only
					// receives this handler if it passed the scan above.
					onNotifiColorListener.onItem(v.getId() == R.id.btn_defaultColor ? null : map.get(v));
					perView.setSelected(false);
					v.setSelected(true);
					perView = v;
					dismiss();
				}
			});
		}
		perView.setSelected(true);
	}

	public void setOnNotifiColorListener(NotifiColorListener onNotifiColorListener) {
		this.onNotifiColorListener = onNotifiColorListener;
	}

	public interface NotifiColorListener {
		void onItem(Integer color);
	}

}
