/*
 * Process-wide forwarder for image loading: every IImageLoade call is passed unchanged to one
 * static delegate installed by init, and the proxy itself is created lazily by obtain. Because the
 * delegate is static, init may run before or after obtain, and a later init replaces the delegate
 * for every caller. Each forward is wrapped in a try/catch that drops any exception. A call made
 * before init, or one whose delegate throws, therefore just returns without reporting anything.
 */
package com.lu.imgloader;

import android.widget.ImageView;

public class LoadeImageProxy implements IImageLoade {

    /**
     * Shared by all callers and read without synchronization; it is null until init runs.
     */
    private static IImageLoade mImageLoade;

    private static LoadeImageProxy mInstance;

    private LoadeImageProxy() {
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from building two proxies.
     */
    public static LoadeImageProxy obtain() {
        if (mInstance == null) {
            synchronized (LoadeImageProxy.class) {
                if (mInstance == null) {
                    mInstance = new LoadeImageProxy();
                }
            }
        }
        return mInstance;
    }

    /**
     * There is no null check, so passing null makes every load a silent no-op.
     */
    public static void init(IImageLoade imageLoade) {
        mImageLoade = imageLoade;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        // Catching Exception covers the NullPointerException from a missing delegate as well as
        // runtime failures inside it; nothing is logged or rethrown.
        try {
            mImageLoade.loadImage(url, imageView);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadImageCenterCrop(String url, ImageView imageView) {
        try {
            mImageLoade.loadImageCenterCrop(url, imageView);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadImageFitCenter(String url, ImageView imageView) {
        try {
            mImageLoade.loadImageFitCenter(url, imageView);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadImageResize(String url, ImageView imageView, int width, int height) {
        try {
            mImageLoade.loadImageResize(url, imageView, width, height);
        } catch (Exception e) {

        }
    }

    /**
     * Resource-id overloads forward the drawable id exactly as given; the proxy does no validation
     * of it.
     */
    @Override
    public void loadImage(int resId, ImageView imageView) {
        try {
            mImageLoade.loadImage(resId, imageView);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadImageCenterCrop(int resId, ImageView imageView) {
        try {
            mImageLoade.loadImageCenterCrop(resId, imageView);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadImageFitCenter(int resId, ImageView imageView) {
        try {
            mImageLoade.loadImageFitCenter(resId, imageView);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadImageResize(int resId, ImageView imageView, int width, int height) {
        try {
            mImageLoade.loadImageResize(resId, imageView, width, height);
        } catch (Exception e) {

        }
    }

    /**
     * errId is handed through untouched; when it is shown is decided by the delegate.
     */
    @Override
    public void loadImage(String url, ImageView imageView, int errId) {
        try {
            mImageLoade.loadImage(url, imageView, errId);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadImageCenterCrop(String url, ImageView imageView, int errId) {
        try {
            mImageLoade.loadImageCenterCrop(url, imageView, errId);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadImageFitCenter(String url, ImageView imageView, int errId) {
        try {
            mImageLoade.loadImageFitCenter(url, imageView, errId);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadImageResize(String url, ImageView imageView, int errId, int width, int height) {
        try {
            mImageLoade.loadImageResize(url, imageView, errId, width, height);
        } catch (Exception e) {

        }
    }

    /**
     * errId and defaultId are both plain ints, so their position is the only thing that keeps them
     * apart; they are passed in the same order they arrive.
     */
    @Override
    public void loadImage(String url, ImageView imageView, int errId, int defaultId) {
        try {
            mImageLoade.loadImage(url, imageView, errId, defaultId);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadImageCenterCrop(String url, ImageView imageView, int errId, int defaultId) {
        try {
            mImageLoade.loadImageCenterCrop(url, imageView, errId, defaultId);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadImageFitCenter(String url, ImageView imageView, int errId, int defaultId) {
        try {
            mImageLoade.loadImageFitCenter(url, imageView, errId, defaultId);
        } catch (Exception e) {

        }
    }

    /**
     * The CenterInside overloads mirror the CenterCrop and FitCenter ones and swallow failures the
     * same way.
     */
    @Override
    public void loadImageCenterInside(String url, ImageView imageView) {
        try {
            mImageLoade.loadImageCenterInside(url, imageView);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadImageCenterInside(String url, ImageView imageView, int errId) {
        try {
            mImageLoade.loadImageCenterInside(url, imageView, errId);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadImageCenterInside(String url, ImageView imageView, int errId, int defaultId) {
        try {
            mImageLoade.loadImageCenterInside(url, imageView, errId, defaultId);
        } catch (Exception e) {

        }
    }

    /**
     * The four ints after the view arrive as errId, defaultId, width, height and are forwarded in
     * that order.
     */
    @Override
    public void loadImageResize(String url, ImageView imageView, int errId, int defaultId, int width, int height) {
        try {
            mImageLoade.loadImageResize(url, imageView, errId, defaultId, width, height);
        } catch (Exception e) {

        }
    }

    /**
     * width and color are forwarded as raw ints; their units are fixed by the delegate.
     */
    @Override
    public void loadCircleImage(String url, ImageView imageView, int width, int color) {
        try {
            mImageLoade.loadCircleImage(url, imageView, width, color);
        } catch (Exception e) {

        }
    }

    /**
     * roundingRadius comes before errId and defaultId, matching the delegate's parameter order.
     */
    @Override
    public void loadRoundImage(String url, ImageView imageView, int roundingRadius, int errId, int defaultId) {
        try {
            mImageLoade.loadRoundImage(url, imageView, roundingRadius, errId, defaultId);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadBitmap(String path, LoadBitmapListener listener) {

    }


}
