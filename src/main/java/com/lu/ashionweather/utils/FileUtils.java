/*
 * Helpers for files under the external storage root and the app cache directories, plus opening a
 * file in another app. Most SD helpers prefix SDPATH to a relative path the caller supplies. They
 * then go through writeFile, which creates the parent directories with createDirs, copies the
 * stream in 4096-byte chunks and returns null on any failure. Cache paths come from
 * createRootPath, which picks the external cache dir when storage is mounted and the internal one
 * otherwise, and records the choice in cacheRootPath. Deletion recurses depth first, so a
 * directory is emptied before it is removed.
 */
package com.lu.ashionweather.utils;

import com.lu.weather.ads.AdUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Ends with a separator so callers pass relative paths without a leading slash; path "a/" with
     * fileName "b.png" gives the storage root followed by "/a/b.png".
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory()+"/";// SD卡根目录

    // 写到SD卡中
    public static File write2SD(String path, String fileName,
                                InputStream inputStream) {
        // Plain concatenation, so path must end with a separator; otherwise it merges into the
        // name, as "dir" plus "x" gives "dirx".
        return writeFile(SDPATH + path + fileName, inputStream);
    }

    /**
     * 写文件
     *
     * @param newFile
     * 新文件
     * @param inputStream
     * 输入流
     * @return 返回生成的文件
     */
    public static File writeFile(String newFile, InputStream inputStream) {
        File file = new File(newFile);// 创建一个新文件
        return writeFile(file, inputStream);
    }

    /**
     * Returns the same File on success or null on any exception, so callers test for null instead
     * of catching. The input stream is read to its end but not closed here; only the output stream
     * is closed in finally.
     */
    public static File writeFile(File file, InputStream inputStream) {
        OutputStream outputStream = null;
        try {
            // Parent directories must exist before createNewFile, which throws IOException for a
            // missing parent.
            createDirs(file.getParent());
            if (!file.exists()) {
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            // Copies in 4096-byte chunks; read returns -1 only at end of stream, and each write
            // uses length, so a short final chunk writes no stale buffer bytes.
            byte[] buffer = new byte[4096];
            int length = -1;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reports failure to callers; whatever was written before the exception stays on disk.
            file = null;
        } finally {
            AdUtils.closeOutputStream(outputStream);
        }
        return file;
    }

    // 判断文件是否存在
    public static Boolean isFileExist(String path) {
        File file = new File(SDPATH + path);
        return file.exists();
    }

    // 判断文件夹是否存在
    public static Boolean isDirExist(String path) {
        File file = new File(SDPATH + path);
        return file.exists();
    }

    /**
     * 判断SDcard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     *
     * @return
     */
    public static boolean isSDcardExist() {
        // MEDIA_MOUNTED means mounted readable and writable; a read-only mount counts as absent.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    // 在SD卡上创建文件
    public static File createSDfile(String fileName) throws Exception {
        // Unlike writeFile, failures propagate to the caller, for example the IOException
        // createNewFile throws when the parent directory is missing.
        File file = new File(SDPATH + fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * Returns the File whether or not mkdirs succeeded, so the return value cannot tell a caller
     * that creation failed.
     */
    public static File createDirs(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    // 在SD卡上创建目录
    public static File createSDdirs(String path) {
        return createDirs(SDPATH + path);
    }


    /**
     * Writes a drawable resource to path as PNG and returns true at once when path already exists.
     * Encoding goes into path + ".temp", which is then renamed over the target. On any Throwable
     * both the temp file and the target are deleted, so a failed call leaves nothing at path and a
     * later call tries again.
     */
    public static boolean drawable2SD(Context context, int resId, String path) {
        File file = new File(path);
        File fileTemp = new File(path + ".temp");
        FileOutputStream fos = null;
        boolean result = true;
        try {
            if (file.exists()) {
                return true;
            } else {
                // Creates an empty target first; the catch deletes it again if decoding or writing
                // fails.
                file.createNewFile();
            }
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
                    resId);
            fos = new FileOutputStream(fileTemp);
            // The quality value 100 is ignored for lossless PNG.
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fileTemp.renameTo(file);
            fos.flush();
            result = true;
        } catch (Throwable e) {
            e.printStackTrace();
            if (fileTemp != null) {
                fileTemp.delete();
            }
            file.delete();
            result = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }



    public static boolean isSdCardAvailable() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Holds the last value computed by createRootPath and is rewritten on every call.
     */
    private static String cacheRootPath = "";

    /**
     * 创建跟目录
     **/
    @SuppressLint("NewApi")
    public static String createRootPath() {
        // Evaluated on each call, so the root moves between the external and internal cache as
        // storage is mounted or removed.
        if (isSdCardAvailable()) {
            cacheRootPath = MyApplication.getApplication().getExternalCacheDir().getPath();
        } else {
            cacheRootPath = MyApplication.getApplication().getCacheDir().getPath();
        }
        return cacheRootPath;
    }

    /**
     * 获取磁盘缓存目录
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        // Makes the same choice as createRootPath but from the given context; the uniqueName
        // subdirectory is not created here.
        String cachePath = isSdCardAvailable() ? context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Returns the absolute path on success and falls back to the input string if an exception
     * occurs; File normalises away the trailing separator, so ".../img/" comes back as ".../img".
     */
    private static String createDir(String dir) {
        String temp = dir;
        try {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            temp = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 获取图片缓存路径
     *
     * @return
     */
    public static String getImageCachePath() {

        String imgDir = createRootPath() + File.separator
                + "img" + File.separator;


        return createDir(imgDir);
    }


    /**
     * 获取裁剪图片的缓存路径
     *
     * @return
     */
    public static String getImageCropCachePath() {
        String imgDir = createRootPath() + File.separator
                + "imgCrop" + File.separator;

        return createDir(imgDir);
    }





    /**
     * 删除文件夹及目录下的所有文件
     * @param file
     */
    public static void deleteFileOrDirectory(File file) {
        try {
            // Depth first, because File.delete fails on a non-empty directory. A path that is
            // neither a file nor a directory, such as one that does not exist, is ignored.
            // listFiles returns null on an I/O error, and then only deleting the directory itself
            // is attempted.
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] childFile = file.listFiles();
                if (childFile == null || childFile.length == 0) {
                    file.delete();
                } else {
                    for (int i = 0; i < childFile.length; i++) {
                        deleteFileOrDirectory(childFile[i]);
                    }
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 直接写文件到sd卡中
     * @param filePath
     * @param msg
     */
    public static void writeFileSdcard(String filePath,String msg , boolean append){
        // A null or empty message writes nothing and does not create the file; append false
        // truncates an existing file.
        if(!TextUtils.isEmpty(msg)){
            FileOutputStream fout = null;
            try {
                fout = new FileOutputStream(filePath ,append);
                byte[] bytes = msg.getBytes("UTF-8");
                fout.write(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }finally{
                if(fout != null){
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public interface FileWriteListener {
        void onFileWriteSuccess();

        void onFileWriteFail();
    }

    // 写到SD卡中，结果告诉 listener（可为 null）
    public static File write2SD(String path, String fileName, InputStream inputStream, FileWriteListener listener) {
        // The listener may be null; success is judged only by write2SD returning a non-null File.
        File file = write2SD(path, fileName, inputStream);
        if (listener != null) {
            if (file != null) {
                listener.onFileWriteSuccess();
            } else {
                listener.onFileWriteFail();
            }
        }
        return file;
    }

    // 把字符串写到SD卡中
    public static File writeStr2SD(String path, String fileName, String content, FileWriteListener listener) {
        // Content is encoded as UTF-8 in memory; a null content throws NullPointerException before
        // any file is touched.
        return write2SD(path, fileName, new java.io.ByteArrayInputStream(content.getBytes(java.nio.charset.StandardCharsets.UTF_8)), listener);
    }

    public static String readFileFromSdCard(String filePath) {
        try {
            // Reads the whole file into memory as UTF-8; any failure, including a missing file,
            // yields null.
            return new String(java.nio.file.Files.readAllBytes(new File(filePath).toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static File createSDdir(String dirPath) {
        return createDirs(dirPath);
    }

    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    public static void deleteFile(File file) {
        deleteFileOrDirectory(file);
    }

    // 下载地址的文件名（最后一个 / 之后，? 之前）
    public static String getFileNameByUrl(String url) {
        // lastIndexOf returns -1 when there is no '/', so +1 keeps the whole string; for example
        // ".../app.apk?v=2" gives "app.apk?v=2", then "app.apk".
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return query >= 0 ? name.substring(0, query) : name;
    }

    public static String getMimeType(String fileName) {
        // With no '.', lastIndexOf gives -1 and the whole lower-cased name is used as the
        // extension. APK is mapped here before MimeTypeMap is consulted, and other unknown
        // extensions give null.
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
        if ("apk".equals(extension)) {
            return "application/vnd.android.package-archive";
        }
        return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    // 用能打开它的应用打开文件
    public static void openFile(Context context, String fileName, File file) {
        try {
            // The authority is the package name plus ".SelfFileProvider", so a FileProvider must
            // be declared with exactly that authority.
            android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".SelfFileProvider", file);
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(uri, getMimeType(fileName));
            // The read grant lets the receiving app open the content URI, and NEW_TASK allows
            // starting from a non-Activity context. Any exception, such as no app handling the
            // type, is swallowed.
            intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION | android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void openDownloadFile(Context context, String fileName, File file) {
        openFile(context, fileName, file);
    }

    public static void unSubscribe(io.reactivex.disposables.Disposable disposable) {
        // Skips null and already disposed subscriptions, so calling it twice does nothing the
        // second time.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
