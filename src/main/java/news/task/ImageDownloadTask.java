/*
 * Downloads an image from a URL into an image folder on external storage and, on success, adds it
 * to the media store, broadcasts a scan request and shows a toast. doInBackground takes the file
 * name and the URL, cleans the name, checks that the resulting path stays inside the download
 * folder, writes the response through FileUtils.write2SD to a .temp file and renames that file to
 * the target. doInBackground sets the fileName and target fields and onPostExecute reads them, so
 * both calls must run in that order on the same instance.
 */
package news.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

import com.lu.ashionweather.utils.FileUtils;
import com.lu.weather.ads.AdUtils;
import app.util.ToastWrapper;

public class ImageDownloadTask extends AsyncTask<String, Void, Boolean> {

    public Context context;
    public String fileName;
    public File target;

    public ImageDownloadTask(Context context) {
        this.context = context;
    }

    @Override
    public Boolean doInBackground(String... params) {
        if (isCancelled()) {
            return Boolean.FALSE;
        }
        return downloadImage(params);
    }

    public final boolean downloadImage(final String... params) {
        String urlStr;
        HttpURLConnection connection = null;
        InputStream in = null;
        File temp = null;
        try {
            // params must hold the file name at index 0 and the URL at index 1; if there are
            // fewer, the exception is caught and false is returned.
            fileName = params[0];
            urlStr = params[1];

            // Everything from the first "?" and then from the first "@" is cut off, but only when
            // it is past index 0; for example, "pic.png?x=1" becomes "pic.png", and "pic@2x"
            // becomes "pic" and then "pic.jpg".
            int end = fileName.indexOf("?");
            int end2 = fileName.indexOf("@");
            if (end > 0 && end < fileName.length()) {
                fileName = fileName.substring(0, end);
            }
            if (end2 > 0 && end2 < fileName.length()) {
                fileName = fileName.substring(0, end2);
            }
            if (!fileName.endsWith(".jpg") && !fileName.endsWith(".png")) {
                fileName += ".jpg";
            }
            target = new File(FileUtils.SDPATH + "fingerFly/app/downloads/image/" + fileName);
            // A name whose canonical path resolves outside the download folder, for example
            // through "../", makes the method return false before any connection is opened.
            if (!isInsideDir(new File(FileUtils.SDPATH + "fingerFly/app/downloads/image/"), target)) {
                return false;
            }
            SoftReference<File> sf_target = new SoftReference<>(target);

            SoftReference<HttpURLConnection> sf_connection = new SoftReference<>((HttpURLConnection) new URL(urlStr).openConnection());
            connection = sf_connection.get();
            if (connection == null) {
                return false;
            }
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(10000);
            connection.setInstanceFollowRedirects(true);

            SoftReference<InputStream> sf_in = new SoftReference<>(connection.getInputStream());
            in = sf_in.get();

            // The data goes to a .temp file first and is renamed to the final name only after the
            // write returns.
            temp = FileUtils.write2SD("fingerFly/app/downloads/image/", fileName + ".temp", in);
            temp.renameTo(sf_target.get());
            connection.disconnect();
            in.close();
            return true;
        } catch (Exception e) {
            // On any failure the temp file, if created, is deleted, the stream and the connection
            // are closed, and false returned.
            if (temp != null) temp.delete();
            AdUtils.closeInputStream(in);
            if (connection != null) connection.disconnect();
            return false;
        }
    }

    /**
     * Canonical paths drop the trailing separator, so one is added back; otherwise a sibling
     * folder such as "image2" would pass the prefix test.
     */
    private static boolean isInsideDir(File dir, File file) throws java.io.IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    @Override
    public void onPostExecute(Boolean isSaved) {
        // isSaved is false for a cancelled or failed download, so nothing is inserted or
        // broadcast; any exception raised while registering the file is swallowed.
        if (isSaved) {
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        target.getAbsolutePath(), fileName, null);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(target)));
                ToastWrapper.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {}
        }
    }
}
