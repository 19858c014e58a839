/*
 * Downloads one image over HTTP into the app's image download folder on external storage. execute
 * takes two strings: the file name first, then the URL. The bytes are written under a ".temp" name
 * and renamed only after the write returns. On success the UI thread inserts the image into the
 * media store, asks the media scanner to index it and shows a toast.
 */
package com.lu.news.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.lu.ashionweather.utils.FileUtils;
import com.lu.utils.Toast;
import com.lu.weather.ads.AdUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * functions : 异步下载图片
 */
public class DownloadImagTask extends AsyncTask<String, Void, Boolean> {
	/**
	 * Used only in onPostExecute, for the content resolver, the scan broadcast and the toast.
	 */
	private Context context;
	/**
	 * fileName and file are set by downLoad on the worker thread and read later in onPostExecute,
	 * so they are kept as fields.
	 */
	private String fileName;
	private File file;

	public DownloadImagTask(Context context){
		this.context = context;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// A task cancelled before it starts skips the network entirely and reports failure.
		if (isCancelled()) {
			return false;
		}
		boolean isSuccess = downLoad(params);
		return isSuccess;
	}

	private boolean downLoad(String... params) {
		File tempFile = null;
		HttpURLConnection connection = null;
		InputStream fileStream = null;
		try {
			fileName = params[0];
			String jpgFileUrl = params[1];
			// Both cut points come from the raw name, and the length check on the second cut skips
			// an '@' that lay only in the removed query. For example, "b@2x?s=1" becomes "b@2x",
			// then "b", then "b.jpg".
			int index = fileName.indexOf("?");
			int atIndex = fileName.indexOf("@");
			if(index>0 && index < fileName.length()){
				fileName = fileName.substring(0,index);
			}
			if(atIndex>0 && atIndex < fileName.length()){
				fileName = fileName.substring(0,atIndex);
			}
			if (!fileName.endsWith(".jpg") && !fileName.endsWith(".png")) {
				fileName += ".jpg";
			}
			file = new File(FileUtils.SDPATH + "fingerFly/app/downloads/image/"+ fileName);
			SoftReference<File> softFileRef = new SoftReference<>(file);
			URL url = new URL(jpgFileUrl);
			SoftReference<HttpURLConnection> softHttpRef = new SoftReference<>(
					(HttpURLConnection) url.openConnection());
			connection = softHttpRef.get();
			if (connection == null)
				return false;
			// Timeouts are in milliseconds: 3 s to connect and 10 s between reads.
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(10000);
			connection.setInstanceFollowRedirects(true);
			fileStream = connection.getInputStream();
			SoftReference<InputStream> sreInputStream = new SoftReference<InputStream>(
					fileStream);
			// The write goes to a ".temp" file first, so the final name appears only once the
			// stream has been fully copied.
			tempFile = FileUtils.write2SD("fingerFly/app/downloads/image/",
					fileName + ".temp", sreInputStream.get());
			tempFile.renameTo(softFileRef.get());
			connection.disconnect();
			fileStream.close();
			return true;
		} catch (Exception e) {
			// On any exception the partial temp file is removed, the stream and connection are
			// closed, and false is returned.
			if (tempFile != null) tempFile.delete();
			AdUtils.closeInputStream(fileStream);
			if (connection != null) connection.disconnect();
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// Media registration and the toast run only after a successful download, because file is
		// set only by then.
		if (result) {
			try {
				MediaStore.Images.Media.insertImage(context.getContentResolver(),
						file.getAbsolutePath(), fileName, null);
				// 通知媒体库更新文件夹
				context.sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
				Toast.makeText(context,"下载成功",Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
		}
	}

	private void checkFileName(){
	}
}
