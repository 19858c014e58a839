/*
 * Callable that has a BaseAd prepare a bitmap and then returns that same bitmap, so the work can
 * run on an executor.
 */
package ads.loader;

import android.graphics.Bitmap;

import com.lu.figerflyads.base.BaseAd;

import java.util.concurrent.Callable;

public final class BitmapPrepareTask implements Callable<Bitmap> {
    public final BaseAd ad;
    public final Bitmap bitmap;

    public BitmapPrepareTask(BaseAd baseAd, Bitmap bitmap) {
        this.ad = baseAd;
        this.bitmap = bitmap;
    }

    @Override
    public final Bitmap call() {
        ad.prepareBitmapSafely(bitmap);
        return bitmap;
    }
}
