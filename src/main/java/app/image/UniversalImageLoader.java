package app.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class UniversalImageLoader extends m.r.a.b.d {

    public void displayWithResource(String str, ImageView imageView, int rid){
        c(str,imageView, optionsWithResource(rid));
    }

    public void displayWithListener(String str, ImageView imageView, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener){
        d(str,imageView,defaultOptions(),listener);
    }

    public void loadWithListener(String str, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener){
        h(str,defaultOptions(),listener);
    }

    public static UniversalImageLoader instance;

    /**
     * Created on first call and reused afterwards.
     */
    public static UniversalImageLoader getInstance(){
        if(instance==null){
            instance = new UniversalImageLoader();
        }
        return instance;
    }

    public static m.r.a.b.c defaultOptions(){
        m.r.a.b.c.b builder = new m.r.a.b.c.b();
        builder.A(false);
        builder.v(true);
        builder.w(true);
        builder.y(false);
        // IN_SAMPLE_POWER_OF_2 downsamples by powers of two. RGB_565 stores 2 bytes per pixel with
        // no alpha.
        builder.z(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.t(Bitmap.Config.RGB_565);
        return builder.u();
    }

    public static m.r.a.b.c optionsWithResource(int rid){
        m.r.a.b.c.b builder = new m.r.a.b.c.b();
        // Same settings as defaultOptions, plus rid passed to three builder calls.
        builder.D(rid);
        builder.B(rid);
        builder.C(rid);
        builder.A(false);
        builder.v(true);
        builder.w(true);
        builder.y(false);
        builder.z(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.t(Bitmap.Config.RGB_565);
        return builder.u();
    }

    public static void init(File cacheDir, Application appContext){

        m.r.a.b.e.b builder = new m.r.a.b.e.b(appContext);
        builder.H(480,800);
        builder.K(3);
        // Thread.NORM_PRIORITY - 2 = 5 - 2 = 3.
        builder.L(Thread.NORM_PRIORITY -2);
        builder.v();
        // 2 * 1024 * 1024 = 2097152, the same value as the next call. The later 50 * 1024 * 1024 =
        // 52428800.
        builder.G(new m.r.a.a.b.e.c(2 * 1024* 1024));
        builder.I(2* 1024* 1024);
        builder.z(50* 1024* 1024);
        builder.y(new m.r.a.a.a.d.c());

        // LIFO processes the newest queued requests first.
        builder.J(QueueProcessingType.LIFO);
        builder.x(100);
        builder.w(new m.r.a.a.a.c.b(cacheDir));
        builder.u(m.r.a.b.c.t());
        // 30 * 1000 = 30000, passed after 5000.
        builder.E(new m.r.a.b.k.a_2(appContext, 5000, 30 * 1000));
        builder.M();
        m.r.a.b.e config = builder.t();
        // The built configuration goes to the shared instance, not a new one.
        getInstance().g(config);
    }
}
