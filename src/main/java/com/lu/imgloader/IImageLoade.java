/*
 * Declares the image-loading calls: URL or resource loads with optional placeholder and error ids,
 * scaling modes, fixed sizes, circle and rounded crops, and a bitmap fetch reported through
 * LoadBitmapListener.
 */
package com.lu.imgloader;

import android.widget.ImageView;

public interface IImageLoade {

    void loadImage(String url, ImageView imageView);

    void loadImage(String url, ImageView imageView, int fallbackId);

    /**
     * In GlideModel, an id of 0 for placeholderId or fallbackId means that image is not set.
     */
    void loadImage(String url, ImageView imageView, int placeholderId, int fallbackId);

    void loadImage(int drawableId, ImageView imageView);

    void loadImageCenterCrop(int drawableId, ImageView imageView);

    void loadImageFitCenter(int drawableId, ImageView imageView);


    /**
     * In GlideModel, width and height give the decoded size in pixels.
     */
    void loadImageResize(int drawableId, ImageView imageView, int width, int height);

    void loadImageResize(String url, ImageView imageView, int fallbackId, int width, int height);

    void loadImageResize(String url, ImageView imageView, int placeholderId, int fallbackId, int width, int height);


    void loadImageCenterCrop(String url, ImageView imageView);

    void loadImageCenterCrop(String url, ImageView imageView, int fallbackId);

    void loadImageCenterCrop(String url, ImageView imageView, int placeholderId, int fallbackId);

    void loadImageFitCenter(String url, ImageView imageView);

    void loadImageFitCenter(String url, ImageView imageView, int fallbackId);

    void loadImageFitCenter(String url, ImageView imageView, int placeholderId, int fallbackId);

    void loadImageCenterInside(String url, ImageView imageView);

    void loadImageCenterInside(String url, ImageView imageView, int fallbackId);

    void loadImageCenterInside(String url, ImageView imageView, int placeholderId, int fallbackId);

    void loadImageResize(String url, ImageView imageView, int width, int height);


    void loadCircleImage(String url, ImageView imageView, int placeholderId, int fallbackId);

    /**
     * round is passed to GlideModel as the corner radius.
     */
    void loadRoundImage(String url, ImageView imageView, int round, int placeholderId, int fallbackId);

    /**
     * The result arrives later through the listener, not as a return value.
     */
    void loadBitmap(String url, LoadBitmapListener listener);
}
