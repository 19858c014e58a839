/*
 * Forwards every ImageLoader call to one static delegate and swallows any Exception it throws. A
 * failing load, or a call made before setDelegate, therefore does nothing instead of crashing. The
 * delegate is static, so all instances share it, and setDelegate must run before display calls
 * have any effect.
 */
package app.image;

import android.widget.ImageView;

public class ImageLoaderProxy implements ImageLoader {

    /**
     * Null until setDelegate runs. Calls before then throw NullPointerException inside each
     * method, and the catch discards it.
     */
    public static ImageLoader delegate;

    public static void setDelegate(ImageLoader delegate) {
        ImageLoaderProxy.delegate = delegate;
    }

    public static ImageLoaderProxy instance;

    /**
     * The first null check skips locking once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static ImageLoaderProxy getInstance(){
        if(instance==null){
            synchronized (ImageLoaderProxy.class){
                if(instance==null){
                    instance = new ImageLoaderProxy();
                }
            }
        }
        return instance;
    }

    @Override
    public void displayImage(String url, ImageView imageView) {
        try {
            // The empty catch blocks here and below log nothing, so failures leave no trace.
            delegate.displayImage(url, imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayPlain(String url, ImageView imageView, int placeHolder, int errorImg) {
        try {
            delegate.displayPlain(url, imageView, placeHolder, errorImg);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayCenterCrop(String url, ImageView imageView) {
        try {
            delegate.displayCenterCrop(url, imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayResourceCenterCrop(int res, ImageView imageView) {
        try {
            delegate.displayResourceCenterCrop(res, imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayCenterCropWithPlaceholder(String url, ImageView imageView, int placeHolder, int errorImg) {
        try {
            delegate.displayCenterCropWithPlaceholder(url, imageView, placeHolder, errorImg);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayCenterInside(String url, ImageView imageView) {
        try {
            delegate.displayCenterInside(url, imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayCenterInsideWithPlaceholder(String url, ImageView imageView, int placeHolder, int errorImg) {
        try {
            delegate.displayCenterInsideWithPlaceholder(url, imageView, placeHolder, errorImg);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayCircle(String url, ImageView imageView, int placeHolder, int errorImg) {
        try {
            delegate.displayCircle(url, imageView, placeHolder, errorImg);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayRounded(String url, ImageView imageView, int round, int errorImg, int placeholder) {
        try {
            // Arguments pass through in the interface's order, error id before placeholder id.
            delegate.displayRounded(url, imageView, round, errorImg, placeholder);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayFitCenter(String url, ImageView imageView, int placeHolder, int errorView) {
        try {
            delegate.displayFitCenter(url, imageView, placeHolder, errorView);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayResource(int res,ImageView imageView){
        try{
            delegate.displayResource(res,imageView);
        }catch (Exception e){
        }
    }


}
