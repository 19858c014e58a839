package com.lu.ashionweather.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lu.ashionweather.R;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.figerflyads.FigerFlyAdsOnClickListener;
import com.lu.figerflyads.ProduceSelfAds;
import com.lu.figerflyads.utils.SameApkPkgListUtils;
import com.lu.utils.DataUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ProduceMiddleAdsLoc extends ProduceSelfAds{
	
	public ProduceMiddleAdsLoc(Context context, WeakReference<LinearLayout> adLayoutReference) {
		super(context, adLayoutReference);
	}


	@Override
	public void productFigerFlyAds() {
		try {
			
			adsNum = DataUtils.parseInt(context.getString(R.string.ads_middle_num));
			
			int index = getPkgIndex();
			if(index != -1){
				int resDrawable = 0 ;
				
				Locale locale = Locale.getDefault();
				if (locale != null && locale.getLanguage().equals("zh")
						&& locale.getCountry().equals("CN")) {
					resDrawable = R.drawable.ads_middle_1 + index;
				} else {
					resDrawable = R.drawable.ads_middle_en_1 + index;
				}
				
	

				BitmapFactory.Options options = new BitmapFactory.Options();
				final LinearLayout adLayout = adLayoutReference.get();
				if (adLayout != null) {
					ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) adLayout.getLayoutParams();
					int marginLeft = marginParams.leftMargin;
					int marginRight = marginParams.rightMargin;
					
					WeakReference<Bitmap> bitmapReference = new WeakReference<Bitmap>(
							BitmapFactory.decodeResource(context.getResources(),
									resDrawable, options));
					Bitmap bitmap = bitmapReference.get();

					int windowWidth = ((Activity) context).getWindowManager()
							.getDefaultDisplay().getWidth();
					int bitmapWidth = windowWidth - marginLeft - marginRight;
					int bitmapHeight = bitmapWidth * bitmap.getHeight()
							/ bitmap.getWidth();

					viewReference = new WeakReference<View>(new ImageView(context));
					final ImageView imageView = (ImageView) viewReference.get();
					imageView.setImageBitmap(bitmap);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(bitmapWidth, bitmapHeight));

					RecommendAppEntity recommendAppEntity = new RecommendAppEntity();
					recommendAppEntity.setId("ads_middle_"+resDrawable);
					recommendAppEntity.setPackagename(context.getString(R.string.ads_middle_pkname_1 + index));
					recommendAppEntity.setApkDownloadUrl(context.getString(R.string.ads_middle_url_1 + index));
					imageView.setOnClickListener(new FigerFlyAdsOnClickListener(context, recommendAppEntity));

					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							adLayout.addView(imageView);
						}
					});
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			System.gc();
			e.printStackTrace();
		} catch (Error e) {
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
			String pkgName = context.getString(R.string.ads_middle_pkname_1+ curIndex);
			
			if (!SameApkPkgListUtils.isAppAnyPkgInstalled(context, pkgName)) {
				break;
			} else {
				indexList.remove(listIndex);
			}
		}
		return curIndex;
	}

}
