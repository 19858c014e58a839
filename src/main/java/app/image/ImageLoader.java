/*
 * Declares the image display operations callers use, leaving the loading library to the
 * implementation. Each call takes a URL or drawable resource id plus the target ImageView.
 * Placeholder and error drawables are passed as resource ids, and GlideImageLoader treats 0 as
 * none. displayRounded takes the error id before the placeholder id.
 */
package app.image;

import android.widget.ImageView;

public interface ImageLoader {

    /**
     * Shows the image with no transform and no placeholder or error drawable chosen by the caller.
     */
    void displayImage(final String url, final ImageView imageView);

    /**
     * 以默认方式显示图片
     */
    void displayPlain(final String url, final ImageView imageView, final int placeHolder, final int errorImg);

    /**
     * 以CenterCrop 方式显示图片
     */
    void displayCenterCrop(final String url, final ImageView imageView);

    /**
     * 以CenterCrop 形式显示本地图片
     */
    void displayResourceCenterCrop(int res,ImageView imageView);

    /**
     * 以CenterCrop方式显示图片，带占位图
     */
    void displayCenterCropWithPlaceholder(final String url, final ImageView imageView, final int placeHolder, final int errorImg);

    /**
     * 以CenterInside 方式显示图片
     */
    void displayCenterInside(final String url, final ImageView imageView);

    /**
     * 以CenterInside 方式显示图片
     */
    void displayCenterInsideWithPlaceholder(final String url, final ImageView imageView, final int placeHolder, final int errorImg);

    /**
     * 以圆形样式显示图片
     */
    void displayCircle(final String url, final ImageView imageView, final int placeHolder, final int errorImg);

    /**
     * 以圆角样式显示图片
     */
    void displayRounded(final String url, final ImageView imageView, final int round, final int errorImg, final int placeHolder);

    /**
     * fit center
     */
    void displayFitCenter(final String url, final ImageView imageView, final int placeHolder, final int errorImg);


    /**
     * 以渐变方式显示本地图片
     */
    void displayResource(int res,ImageView imageView);

}
