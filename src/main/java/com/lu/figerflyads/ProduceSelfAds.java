package com.lu.figerflyads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

/**
 * 自有广告
 * <p>
 * One of the app's own ads put into adLayout. A subclass picks one of its adsNum ads with
 * getPkgIndex (-1 for none) and keeps the view it shows in viewReference.
 */
public abstract class ProduceSelfAds {
	protected Context context;
	protected WeakReference<LinearLayout> adLayoutReference;
	protected WeakReference<View> viewReference;
	protected int adsNum;

	public ProduceSelfAds(Context context, WeakReference<LinearLayout> adLayoutReference) {
		this.context = context;
		this.adLayoutReference = adLayoutReference;
	}

	public abstract void productFigerFlyAds();

	protected abstract int getPkgIndex();

	/**
	 * The view shown, or null before productFigerFlyAds has made one.
	 */
	public View getView() {
		return viewReference == null ? null : viewReference.get();
	}
}
