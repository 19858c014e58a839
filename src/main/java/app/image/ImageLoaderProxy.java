package app.image;

import android.widget.ImageView;

/**
 * Forwards each call to the static delegate and swallows every exception. That includes
 * NullPointerException before setDelegate is called, so failures show nothing and log nothing.
 */
public class ImageLoaderProxy implements ImageLoader {

    /**
     * Shared by every caller. setDelegate replaces it for all later calls, including those on an
     * existing instance.
     */
    public static ImageLoader delegate;

    public static void setDelegate(ImageLoader delegate) {
        ImageLoaderProxy.delegate = delegate;
    }

    public static ImageLoaderProxy instance;

    /**
     * Lazily created. The proxy holds no state of its own, so its behaviour depends only on
     * delegate.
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
    public void displayImage(String str, ImageView imageView) {
        try {
            delegate.displayImage(str, imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayPlain(String str, ImageView imageView, int placeHolder, int errorImg) {
        try {
            delegate.displayPlain(str, imageView, placeHolder, errorImg);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayCenterCrop(String str, ImageView imageView) {
        try {
            delegate.displayCenterCrop(str, imageView);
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
    public void displayCenterCropWithPlaceholder(String str, ImageView imageView, int placeHolder, int errorImg) {
        try {
            delegate.displayCenterCropWithPlaceholder(str, imageView, placeHolder, errorImg);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayCenterInside(String str, ImageView imageView) {
        try {
            delegate.displayCenterInside(str, imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayCenterInsideWithPlaceholder(String str, ImageView imageView, int placeHolder, int errorImg) {
        try {
            delegate.displayCenterInsideWithPlaceholder(str, imageView, placeHolder, errorImg);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayCircle(String str, ImageView imageView, int placeHolder, int errorImg) {
        try {
            delegate.displayCircle(str, imageView, placeHolder, errorImg);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayRounded(String str, ImageView imageView, int round, int errorImg, int placeholder) {
        try {
            delegate.displayRounded(str, imageView, round, errorImg, placeholder);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayFitCenter(String str, ImageView imageView, int placeHolder, int errorView) {
        try {
            delegate.displayFitCenter(str, imageView, placeHolder, errorView);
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
