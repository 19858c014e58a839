/*
 * Chooses how to build the inter-app banner and runs the build on a background thread. An
 * XML-based producer is used when online or when a saved XML file exists; otherwise the
 * bundled-resource producer is used. A failure report switches to the bundled producer and runs it
 * again.
 */
package com.lu.weather.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lu.ashionweather.utils.FileUtils;
import app.util.NetworkUtils;
import com.lu.figerflyads.ProduceSelfAds;
import com.lu.figerflyads.listener.TaskExecListener;
import com.lu.figerflyads.utils.Utils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 自有广告生产工具类
 */
public class ProduceMiddleAdsUtils implements TaskExecListener {

	/**
	 * Stays null until productFigerFlyAds runs, so getView must not be called before that.
	 */
	private ProduceSelfAds produceSelfAds;
	private Context context;
	private WeakReference<LinearLayout> adLayoutReference;

	public ProduceMiddleAdsUtils(Context context, WeakReference<LinearLayout> adLayoutReference) {
		this.context = context;
		this.adLayoutReference = adLayoutReference;
	}

	/**
	 * 生产自有广告
	 */
	public void productFigerFlyAds() {
		if (NetworkUtils.isNetworkConnected(context)) {
			produceSelfAds = new ProduceMiddleAdsXml(context, adLayoutReference, this);
		} else {
			//文件路径
			String xmlFilePath = FileUtils.SDPATH + "fingerFly/app/downloads/ads/middlead/";
			//文件名字
			if (Utils.isChinaMainlandUser()) {
				xmlFilePath = xmlFilePath + "self_middle_ad";
			} else {
				xmlFilePath = xmlFilePath + "self_middle_ad_en";
			}
			File file = new File(xmlFilePath);
			if (file.exists()) {
				produceSelfAds = new ProduceMiddleAdsXml(context, adLayoutReference, this);
			} else {
				produceSelfAds = new ProduceMiddleAdsLoc(context, adLayoutReference);
			}
		}
		productAds();
	}

	private void productAds() {
		new Thread() {
			// Each call starts a new thread, so the producer itself must post view changes to the
			// UI thread.
			public void run() {
				produceSelfAds.productFigerFlyAds();
			}
		}.start();
	}

	/**
	 * 获取广告条控件
	 */
	public View getView() {
		return produceSelfAds.getView();
	}

	@Override
	public void onTaskExecSuccess() {
	}

	@Override
	public void onTaskExecFail() {
		// Falls back to the bundled ads, which need neither a network nor a saved file.
		produceSelfAds = new ProduceMiddleAdsLoc(context, adLayoutReference);
		productAds();
	}

	/**
	 * 预加载xml自有广告
	 */
	public static void preLoadMiddleAds(final Context context) {
		new Thread() {
			public void run() {
				// Fills the shared list ahead of time; with a null listener, no caller is told the
				// outcome.
				MiddleXmlUtils.parseAds(context, null);
			}
		}.start();
	}

}
