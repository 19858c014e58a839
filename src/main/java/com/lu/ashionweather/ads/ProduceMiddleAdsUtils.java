package com.lu.ashionweather.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lu.utils.LanguageUtils;
import com.lu.ashionweather.utils.FileUtils;
import app.util.NetworkUtils;
import com.lu.figerflyads.ProduceSelfAds;
import com.lu.figerflyads.listener.TaskExecListener;

import java.io.File;
import java.lang.ref.WeakReference;

public class ProduceMiddleAdsUtils implements TaskExecListener{
	
	private Context context;
	private WeakReference<LinearLayout> adLayoutReference;
	private ProduceSelfAds produceSelfAds;
	
	public ProduceMiddleAdsUtils(Context context, WeakReference<LinearLayout> adLayoutReference) {
		super();
		this.context = context;
		this.adLayoutReference = adLayoutReference;
	}


	public void productFigerFlyAds() {
		if(NetworkUtils.isNetworkConnected(context))
			produceSelfAds = new ProduceMiddleAdsXml(context, adLayoutReference, this);
		else{
			String path = FileUtils.SDPATH + "skyApp/app/downloads/ads/middlead/";
			String fileName = "self_middle_ad";
			if (!LanguageUtils.isChinaContainsTWUser())
				fileName += "_en";
			path += fileName;
			File file = new File(path);
			if(file.exists())
				produceSelfAds = new ProduceMiddleAdsXml(context, adLayoutReference, this);
			else
				produceSelfAds = new ProduceMiddleAdsLoc(context, adLayoutReference);
		}
		productAds();
	}
	
	private void productAds() {
		new Thread(){
			@Override
			public void run() {
				produceSelfAds.productFigerFlyAds();
			}
		}.start();
	}
	
	public View getView(){
		return produceSelfAds.getView();
	}

	@Override
	public void onTaskExecSuccess() {
	}

	@Override
	public void onTaskExecFail() {
		produceSelfAds = new ProduceMiddleAdsLoc(context, adLayoutReference);
		productAds();
	}
	
	public static void preLoadMiddleAds(final Context context) {
		new Thread(){
			@Override
			public void run() {
				MiddleXmlUtils.parseAds(context, null);
			}
		}.start();
	}
	
}
