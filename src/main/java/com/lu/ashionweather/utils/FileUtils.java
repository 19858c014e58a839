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
    public static final String SDPATH = Environment.getExternalStorageDirectory()+"/";// SD卡根目录

    // 写到SD卡中
    public static File write2SD(String path, String fileName,
                                InputStream inputStream) {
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
        writeFile(file, inputStream);
        return file;
    }

    public static File writeFile(File file, InputStream inputStream) {
        OutputStream outputStream = null;
        try {
            createDirs(file.getParent());
            if (!file.exists()) {
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int length = -1;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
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
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    // 在SD卡上创建文件
    public static File createSDfile(String fileName) throws Exception {
        File file = new File(SDPATH + fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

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


    public static boolean drawable2SD(Context context, int resId, String path) {
        File file = new File(path);
        File fileTemp = new File(path + ".temp");
        FileOutputStream fos = null;
        boolean result = true;
        try {
            if (file.exists()) {
                return true;
            } else {
                file.createNewFile();
            }
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
                    resId);
            fos = new FileOutputStream(fileTemp);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fileTemp.renameTo(file);
            fos.flush();
            result = true;
        } catch (Throwable e) {
            e.printStackTrace();
            if (fileTemp != null) {
                fileTemp.delete();
            }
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

    private static String cacheRootPath = "";

    /**
     * 创建跟目录
     **/
    @SuppressLint("NewApi")
    public static String createRootPath() {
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
        String cachePath = isSdCardAvailable() ? context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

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
}
