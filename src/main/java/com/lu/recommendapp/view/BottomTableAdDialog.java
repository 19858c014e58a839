/*
 * Dialog that shows one image ad and becomes visible only once the image has loaded. loadAd stores
 * a tag and starts loading; on success the dialog shows itself and logs a show event. The close
 * button dismisses it and logs a close event, and a tap on the image forwards to the caller's
 * click listener before dismissing. The tag picks which of three fixed labels the analytics events
 * carry.
 */
package com.lu.recommendapp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.imgloader.ImageLoade;
import com.lu.recommendapp.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class BottomTableAdDialog extends Dialog {
    private View rootView;
    private View closeView;
    private ImageView showAdView;
    private View.OnClickListener onClickListener;
    private String tag;

    public BottomTableAdDialog(final Context context) {
        super(context, R.style.DialogStyle);
        // The layout is inflated in the constructor so the close and image listeners can be wired
        // before onCreate attaches it as the content view.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_table_ad, null);
        closeView = rootView.findViewById(R.id.iv_close);
        showAdView = (ImageView) rootView.findViewById(R.id.iv_ad);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close event is logged only when the dialog was actually showing, so a click
                // after dismissal logs nothing.
                if (BottomTableAdDialog.this.isShowing()) {
                    BottomTableAdDialog.this.dismiss();
                    addAlertCloseUmstatistics();
                }
            }
        });

		showAdView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClickListener!=null) {
					onClickListener.onClick(v);
				}
				// Tapping the ad dismisses the dialog without logging a close event.
				BottomTableAdDialog.this.dismiss();
			}
		});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
    }

    public void loadAd(String imgUrl, String _tag) {
        // The tag is stored even when the URL is empty; in that case nothing loads and the dialog
        // never shows.
        this.tag = _tag;
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        ImageLoade.getInstance().displayImage(imgUrl, showAdView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            // A failed or cancelled load leaves the dialog hidden and logs nothing.
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                show();
                // The overridden show() can fail without throwing, so the show event is logged
                // only if the dialog really appeared.
                if (isShowing()) {
                    addAlertShowUmstatistics();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

    private void addAlertShowUmstatistics() {
        // Tags other than these three log no event; the close events below use the same
        // tag-to-label mapping.
        if ("weather_news".equals(tag)) {
            UmengUtils.onEvent(getContext(), "window_show", "底部导航栏广告", "资讯");
        } else if ("weather_set".equals(tag)) {
            UmengUtils.onEvent(getContext(), "window_show", "底部导航栏广告", "设置");
        } else if ("weather_weather".equals(tag)) {
            UmengUtils.onEvent(getContext(), "window_show", "底部导航栏广告", "天气");
        }
    }

    private void addAlertCloseUmstatistics() {
        if ("weather_news".equals(tag)) {
            UmengUtils.onEvent(getContext(), "window_close", "底部导航栏广告", "资讯");
        } else if ("weather_set".equals(tag)) {
            UmengUtils.onEvent(getContext(), "window_close", "底部导航栏广告", "设置");
        } else if ("weather_weather".equals(tag)) {
            UmengUtils.onEvent(getContext(), "window_close", "底部导航栏广告", "天气");
        }
    }


    @Override
    public void show() {
        // Any exception from Dialog.show is caught and ignored, so callers get no signal besides
        // isShowing().
        try {
            super.show();
        } catch (Exception e) {

        }
    }
}
