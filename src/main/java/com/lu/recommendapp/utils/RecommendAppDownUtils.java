/*
 * Downloads the logo of every entry in AppConstant.RecommendAppSetting.recommendAppList one after
 * another and reports a single success or failure to the caller's listener. downloadImage checks
 * connectivity and starts the chain at index 0. downloadLogoFile hands one entity to downloadFile
 * and, on its success, recurses with the next index. downloadFile skips entities whose logo file
 * already exists and otherwise fetches the logo on a lazily created shared thread pool.
 */
package com.lu.recommendapp.utils;

import android.content.Context;

import com.lu.recommendapp.AppConstant;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.ashionweather.utils.FileUtils;
import app.util.NetworkUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载 应用推荐
 */

public class RecommendAppDownUtils {
	/**
	 * Created on first use with three threads and kept afterwards; each download starts only after
	 * the previous one has finished, so one chain occupies one thread at a time.
	 */
	private static ExecutorService executorService;
	public static void downloadImage(final Context context, final RecommendAppDownloadListener listener){
		//检查网络
		if(!NetworkUtils.isNetworkConnected(context)){
			if(listener != null){
				listener.onFailedToLoad();
			}
			return;
		}
		final int position=0;
		downloadLogoFile(position, listener);
	}
	private static void downloadLogoFile(final int position, final RecommendAppDownloadListener listener) {
		// An empty list reports success at once; the first failure stops the chain, and later
		// entries are not tried.
		if(position >= AppConstant.RecommendAppSetting.recommendAppList.size()){//下载完成
			if(listener != null){
				listener.onLoaded();
			}
			return;
		}
		// This inner listener is never null, so downloadFile calls it without checks, while the
		// caller's listener may be null and is checked here.
		downloadFile(AppConstant.RecommendAppSetting.recommendAppList.get(position), new RecommendAppDownloadListener() {
			public void onLoaded() {
				downloadLogoFile(position+1, listener);
			}
			
			public void onFailedToLoad() {
				if(listener != null){
					listener.onFailedToLoad();
				}
			}
		});
	}
	private static void downloadFile(final RecommendAppEntity entity, final RecommendAppDownloadListener listener) {
		try {
			// One folder per entity id, e.g. id 12 gives
			// "fingerFly/app/downloads/12/browser_logo".
			final String filePath = "fingerFly/app/downloads/"+entity.getId()+"/";
			final String url = entity.getAppLogoDownloadUrl();
			final String fileName = "browser_logo";
			// When every logo already exists, the whole chain completes on the calling thread
			// before downloadImage returns; otherwise listeners may be called from a pool thread.
			boolean isExistLogoFile = FileUtils.isFileExist(filePath+fileName);
			if(!isExistLogoFile){
				//logo 不存在 去下载
				if(executorService==null){
					executorService = Executors.newFixedThreadPool(3);
				}
				executorService.submit(new Runnable() {
					@Override
					public void run() {
						try {
							URL urlImg = new URL(url);//url是你要获取图片的路径
							HttpURLConnection conn = (HttpURLConnection) urlImg.openConnection();
							// Only the connect phase is limited, to 3000 ms; redirects are
							// followed.
							conn.setConnectTimeout(3000);
							conn.setInstanceFollowRedirects(true);
							InputStream is = conn.getInputStream();
							//把图片放到手机的SD卡
							FileUtils.write2SD(filePath,fileName, is,new FileUtils.FileWriteListener() {
								@Override
								public void onFileWriteSuccess() {
									listener.onLoaded();
								}
								
								@Override
								public void onFileWriteFail() {
									listener.onFailedToLoad();
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
							// Any failure in opening the URL or reading its stream, including a
							// malformed URL, reports failure for this entity.
							listener.onFailedToLoad();
						}
					}
				});
			}else{
				listener.onLoaded();
			}
			
		} catch (Exception e) {
			listener.onFailedToLoad();
			e.printStackTrace();
		}
	}
    public interface RecommendAppDownloadListener {
        public void onLoaded();

        public void onFailedToLoad();
    }
}
