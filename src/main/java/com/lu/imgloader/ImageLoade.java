/*
 * Extends Universal Image Loader's ImageLoader with a one-time setup and convenience overloads
 * that supply default display options. init builds the configuration, with a size-limited memory
 * cache and an LRU disk cache in the given directory, and installs it on the shared instance from
 * getInstance. init has to run before the display and load methods use that instance. The
 * overloads add options that cache in memory and on disk and decode with RGB_565 and power-of-two
 * sampling.
 */
package com.lu.imgloader;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;

public class ImageLoade extends ImageLoader {

    /**
     * Created lazily by getInstance and then reused for every call.
     */
    private static ImageLoade instance;

    public static void init(File cacheDir, Application application) {
        // The memory cache is capped at 2 * 1024 * 1024 = 2097152 bytes, and the disk cache at 50
        // * 1024 * 1024 = 52428800 bytes or 100 files. Three download threads run at NORM_PRIORITY
        // - 2 = 3, and LIFO order serves the newest request first. The downloader times out after
        // 5000 ms to connect and 30000 ms to read.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(application)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100)
                .discCache(createDiscCache(cacheDir))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(application, 5 * 1000, 30 * 1000))
                .writeDebugLogs()
                .build();
        ImageLoade.getInstance().init(config);
    }

    /**
     * Uses no reserve directory, and returns null when the LRU disk cache cannot be opened in
     * cacheDir.
     */
    private static DiskCache createDiscCache(File cacheDir) {
        try {
            return new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 50 * 1024 * 1024, 100);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * This static method hides the parent's getInstance, so ImageLoade.getInstance() returns the
     * subclass instance that init configures.
     */
    public static ImageLoade getInstance() {
        if (instance == null) {
            instance = new ImageLoade();
        }
        return instance;
    }

    /**
     * 显示图片
     *
     * @param imageUri
     * @param imageView
     * @param errorUri  加载中、地址为空及出错时显示的图片
     */
    public void displayImage(String imageUri, ImageView imageView, int errorUri) {
        displayImage(imageUri, imageView, getOption(errorUri));
    }

    /**
     * The same resource shows while loading, for an empty URI and on failure. RGB_565 takes 2
     * bytes a pixel, so a 480 x 800 image needs 768000 bytes, against 1536000 with ARGB_8888.
     */
    public static DisplayImageOptions getOption(int imgResource) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(imgResource) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(imgResource) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(imgResource)  // 设置图片加载/解码过程中错误时候显示的图片
                .resetViewBeforeLoading(false)  // 设置图片在加载前是否重置、复位
                .cacheInMemory(true)  // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)  // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2) // 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)  // 设置图片的解码类型
                .build();
        return options;
    }

    /**
     * 显示图片
     *
     * @param imageUri
     * @param imageView
     */
    public void displayImage(String imageUri, ImageView imageView) {
        displayImage(imageUri, imageView, getOption());
    }

    /**
     * Same caching and decoding as getOption(int), but with no placeholder or error image.
     */
    public static DisplayImageOptions getOption() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)  // 设置图片在加载前是否重置、复位
                .cacheInMemory(true)  // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)  // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2) // 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)  // 设置图片的解码类型
                .build();
        return options;
    }

    /**
     * 同步加载图片
     *
     * @param imageUri
     * @return
     */
    public Bitmap loadImageSync(String imageUri) {
        // Blocks the calling thread until the image is loaded and decoded with the default
        // options.
        return loadImageSync(imageUri, getOption());
    }

    /**
     * 显示图片，并监听显示过程
     *
     * @param imageUri
     * @param imageView
     * @param listener
     */
    public void displayImage(String imageUri, ImageView imageView,
                             ImageLoadingListener listener) {
        displayImage(imageUri, imageView, getOption(), listener);
    }

    /**
     * 加载图片，并监听加载过程
     *
     * @param imageUri
     * @param imageLoadingListener
     */
    @Override
    public void loadImage(String imageUri, ImageLoadingListener imageLoadingListener) {
        // Hands the loaded bitmap to the listener without an ImageView, using the default options.
        loadImage(imageUri, getOption(), imageLoadingListener);
    }

}
