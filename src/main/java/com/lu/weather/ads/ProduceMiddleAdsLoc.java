/*
 * Builds one image banner promoting another app from resources bundled with the app. getPkgIndex
 * picks at random an ad whose package is not installed. productFigerFlyAds finds that ad's
 * drawable, package name and download URL by adding the index to base resource ids. It then scales
 * the image to the layout's width, attaches a click handler, and adds the view to the layout on
 * the UI thread. Nothing is added when every advertised app is installed.
 */
package com.lu.weather.ads;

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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 生产应用间广告（本地）
 */
public class ProduceMiddleAdsLoc extends ProduceSelfAds {

	public ProduceMiddleAdsLoc(Context context, WeakReference<LinearLayout> adLayoutReference) {
		super(context, adLayoutReference);
	}

	@Override
	public void productFigerFlyAds() {
		try {
			// 应用间广告数量
			adsNum = Integer.parseInt(context.getString(R.string.ads_middle_num));
			// 随机获取数组中的一个值
			int index = getPkgIndex();
			if (index != -1) {
				// 获取广告图片的id
				int bitmapRId = 0;
				Locale loc = Locale.getDefault();
				if (loc != null && loc.getLanguage().equals("zh") && loc.getCountry().equals("CN")) {
					// Adding the index to a base drawable id assumes the resources have
					// consecutive ids; zh_CN and other locales use separate image sets.
					bitmapRId = R.drawable.weather_w4ca_com + index;
				} else {
					bitmapRId = R.drawable.weather_she_com + index;
				}
				BitmapFactory.Options opt = new BitmapFactory.Options();
				final LinearLayout ll_ad_layout = adLayoutReference.get();
				// 获取ll_ad_layout的左右的margin值
				ViewGroup.MarginLayoutParams llParams = (ViewGroup.MarginLayoutParams) ll_ad_layout.getLayoutParams();
				int ll_ad_layout_marginLeft = llParams.leftMargin;
				int ll_ad_layout_marginRight = llParams.rightMargin;
				// 获取图片
				WeakReference<Bitmap> bitmapReference = new WeakReference<Bitmap>(BitmapFactory.decodeResource(context.getResources(), bitmapRId, opt));
				Bitmap adBitmap = bitmapReference.get();
				// 广告条控件的宽度
				int imageViewW = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - ll_ad_layout_marginLeft - ll_ad_layout_marginRight;
				// 广告条的高度
				int imageViewH = imageViewW * adBitmap.getHeight() / adBitmap.getWidth();
				// 为广告条布局变量赋值
				viewReference = new WeakReference<View>(new ImageView(context));
				final ImageView imageView = (ImageView) viewReference.get();
				imageView.setImageBitmap(adBitmap);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(imageViewW, imageViewH));
				//应用间广告应用点击方法
				RecommendAppEntity appAdsEntity = new RecommendAppEntity();
				// The id includes the drawable id, so it differs between the two locale image
				// sets.
				appAdsEntity.setId("ads_middle_" + bitmapRId);
				appAdsEntity.setPackagename(context.getString(R.string.packagename_self_middle_ad01 + index));
				appAdsEntity.setApkDownloadUrl(context.getString(R.string.url_self_middle_ad01 + index));
				imageView.setOnClickListener(new FigerFlyAdsOnClickListener(context, appAdsEntity));
				// 开启UI线程
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 将自有广告添加到LayOut
						ll_ad_layout.addView(imageView);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			// When decoding runs out of memory, a collection is requested and no ad is shown.
			System.gc();
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	/**
	 * 随机获取一个未安装应用的广告索引
	 * 
	 * @return 广告应用全部已安装或没有广告时返回-1
	 */
	@Override
	protected int getPkgIndex() {
		// The candidates are indexes 0 to adsNum-1, and each installed pick is removed so it is
		// not drawn again.
		List<Integer> listArray = new ArrayList<Integer>();
		for (int i = 0; i < adsNum; i++) {
			listArray.add(i);
		}
		// 索引值 -1;
		int index = -1;
		// The loop makes at most adsNum draws plus a last pass that returns -1. With adsNum 3,
		// drawing 1 (installed) and then 0 (not installed) returns 0, while three installed draws
		// reach i == 3 and return -1; adsNum 0 returns -1 at once.
		for (int i = 0; i <= adsNum; i++) {
			if (i == adsNum) {
				// 全部已安装
				return -1;
			} else {
				// 随机值即广告条的索引
				int randomPos = new Random().nextInt(listArray.size());
				// 索引值
				index = listArray.get(randomPos);
				// 对应的广告条对应的pkgName
				String pkgName = context.getString(R.string.packagename_self_middle_ad01 + index);
				// 判断这个应用是否安装
				boolean isInstall = SameApkPkgListUtils.isAppAnyPkgInstalled(context, pkgName);
				// 未安装跳出循环
				if (!isInstall) {
					break;
				}
				// 移除已安装的广告标记
				listArray.remove(randomPos);
			}
		}
		return index;
	}

}
