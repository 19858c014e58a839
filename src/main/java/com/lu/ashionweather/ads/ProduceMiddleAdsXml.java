package com.lu.ashionweather.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lu.ashionweather.AppConstant;
import com.lu.figerflyads.FigerFlyAdsOnClickListener;
import com.lu.figerflyads.ProduceSelfAds;
import com.lu.figerflyads.bean.AdsInfo;
import com.lu.figerflyads.listener.TaskExecListener;
import com.lu.figerflyads.utils.DownloadUtils;
import com.lu.figerflyads.utils.SameApkPkgListUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ProduceMiddleAdsXml extends ProduceSelfAds{
	private TaskExecListener listener;
	private List<AdsInfo> adsList;
	
	public ProduceMiddleAdsXml(Context context, WeakReference<LinearLayout> adLayoutReference, TaskExecListener listener) {
		super(context, adLayoutReference);
		this.listener = listener;
	}

	@Override
	public void productFigerFlyAds() {
		adsList = AppConstant.StaticVariable.adsMiddleList;
		if (adsList == null || adsList.size() == 0)
			MiddleXmlUtils.parseAds(context, new TaskExecListener() {
				
				@Override
				public void onTaskExecSuccess() {
					productAds();
				}
				
				@Override
				public void onTaskExecFail() {
					listener.onTaskExecFail();
				}
			});
		else
			productAds();
	}
	
	private void productAds(){
		try {
			adsList = AppConstant.StaticVariable.adsMiddleList;
			if(adsList != null && adsList.size() > 0){
				adsNum = adsList.size();
				int index = getPkgIndex();
				if(index == -1){
					listener.onTaskExecFail();
				}else{
					final AdsInfo adsInfo = adsList.get(index);

					final LinearLayout adLayout = adLayoutReference.get();
					ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) adLayout.getLayoutParams();
					int marginLeft = marginParams.leftMargin;
					int marginRight = marginParams.rightMargin;
					
					BitmapFactory.Options options = new BitmapFactory.Options();
					String path = adsInfo.getIconPath()+adsInfo.getIconName();
					Bitmap bitmap = BitmapFactory.decodeFile(path, options);
					WeakReference<Bitmap> bitmapReference = new WeakReference<Bitmap>(bitmap);
					
					int windowWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();  
					int bitmapWidth = windowWidth - marginLeft - marginRight;
					int bitmapHeight = bitmapWidth * bitmap.getHeight() / bitmap.getWidth();
					
					final ImageView imageView = new ImageView(context);
					viewReference = new WeakReference<View>(imageView);
					imageView.setImageBitmap(bitmap);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(bitmapWidth, bitmapHeight));
					
					imageView.setOnClickListener(new FigerFlyAdsOnClickListener(context, adsInfo.getRecommendAppEntity()));
					
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							adLayout.addView(imageView);
						}
					});
				}
			}
		} catch (Exception e) {
			listener.onTaskExecFail();
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			listener.onTaskExecFail();
			System.gc();
			e.printStackTrace();
		} catch (Error e) {
			listener.onTaskExecFail();
			e.printStackTrace();
		}
	}

	@Override
	protected int getPkgIndex(){
		int curIndex = 0;
		
		List<Integer> indexList = new ArrayList<Integer>();
		for(int i = 0; i < adsNum; i++){
			indexList.add(i);
		}
		Random rr ;
		for (int i = 0; i <= adsNum; i++) {
			if (i == adsNum){ 
				curIndex = -1;
				break ;
			}
			
			rr = new Random();
			int listIndex = rr.nextInt(indexList.size());
			curIndex = indexList.get(listIndex);
			AdsInfo adsInfo = adsList.get(curIndex);
			String pkgName = adsInfo.getPackagename();
			String iconPath = adsInfo.getIconPath();
			String iconName = adsInfo.getIconName();
			File file = new File(iconPath+iconName);
			if(!file.exists()){
				indexList.remove(listIndex);
				DownloadUtils.downAdsIcon(adsInfo);
				continue;
			}
			if (!SameApkPkgListUtils.isAppAnyPkgInstalled(context, pkgName)) {
				break;
			} else {
				indexList.remove(listIndex);
			}
		}
		return curIndex;
	}

}
