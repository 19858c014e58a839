/*
 * Extends Universal Image Loader's ImageLoader with shortcut display and load methods that use
 * fixed options, plus a static init that builds the configuration. init must run before any
 * display or load call, because it configures the instance returned by this class's getInstance.
 * Both option sets cache in memory and on disk, keep the old image until the load finishes, ignore
 * EXIF and decode in RGB_565. optionsWithResource also shows the given drawable while loading, for
 * an empty URI and on failure.
 */
package app.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;

public class UniversalImageLoader extends ImageLoader {

    /**
     * rid serves as the loading, empty-URI and failure image through optionsWithResource.
     */
    public void displayWithResource(String url, ImageView imageView, int rid){
        displayImage(url,imageView, optionsWithResource(rid));
    }

    public void displayWithListener(String url, ImageView imageView, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener){
        displayImage(url,imageView,defaultOptions(),listener);
    }

    /**
     * loadImage decodes without a target view, so the bitmap is only delivered to the listener.
     */
    public void loadWithListener(String url, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener){
        loadImage(url,defaultOptions(),listener);
    }

    public static UniversalImageLoader instance;

    /**
     * Creates the instance lazily without locking. It hides the library's static getInstance, so
     * init configures this object, not the one ImageLoader.getInstance() returns.
     */
    public static UniversalImageLoader getInstance(){
        if(instance==null){
            instance = new UniversalImageLoader();
        }
        return instance;
    }

    public static DisplayImageOptions defaultOptions(){
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.resetViewBeforeLoading(false);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(false);
        // Images are subsampled by a power of two during decoding. RGB_565 below uses 2 bytes per
        // pixel and has no alpha channel.
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        return builder.build();
    }

    public static DisplayImageOptions optionsWithResource(int rid){
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(rid);
        builder.showImageForEmptyUri(rid);
        builder.showImageOnFail(rid);
        builder.resetViewBeforeLoading(false);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(false);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        return builder.build();
    }

    public static void init(File cacheDir, Application appContext){

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(appContext);
        // Bitmaps kept in the memory cache are decoded to at most 480 by 800 pixels.
        builder.memoryCacheExtraOptions(480,800);
        builder.threadPoolSize(3);
        builder.threadPriority(Thread.NORM_PRIORITY -2);
        // Keeps only one decoded size per URI in memory.
        builder.denyCacheImageMultipleSizesInMemory();
        // 2 * 1024 * 1024 = 2,097,152 bytes, a 2 MB limit for the frequency-limited memory cache.
        builder.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024* 1024));
        builder.memoryCacheSize(2* 1024* 1024);
        // 50 * 1024 * 1024 = 52,428,800 bytes, with at most 100 files set just below.
        builder.diskCacheSize(50* 1024* 1024);
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());

        // LIFO runs the most recently queued requests first.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.diskCacheFileCount(100);
        try {
            // LruDiskCache uses cacheDir with no reserve directory, MD5 file names, 50 MB and 100
            // files. Its constructor can throw IOException.
            builder.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 50 * 1024 * 1024, 100));
        } catch (IOException e) {
            // The builder then makes its default cache with the size and count limits above.
        }
        builder.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
        // Connect timeout is 5000 ms and read timeout 30 * 1000 = 30,000 ms.
        builder.imageDownloader(new BaseImageDownloader(appContext, 5000, 30 * 1000));
        builder.writeDebugLogs();
        ImageLoaderConfiguration config = builder.build();
        // Applies the configuration to this class's singleton.
        getInstance().init(config);
    }
}
