/*
 * Loads images into ImageViews through Glide, from a URL or a drawable resource. Loads can add a
 * placeholder, an error image, a scaling mode, a fixed size, or a circle or rounded-corner crop,
 * and a plain bitmap can be fetched for a listener. Shorter overloads fill the missing ids with 0
 * and call the fuller ones. Each method that builds RequestOptions hands them to a private loader
 * that adds a 300 ms cross-fade. The request manager comes from the Activity behind the view's
 * context when there is one, otherwise from the view itself.
 */
package com.lu.imgloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.lu.base.BaseApplication;

public class GlideModel implements IImageLoade {
    @Override
    public void loadImage(String url, ImageView imageView) {
        // Passes 0 as the fallback, which the four-argument overload reads as no error image.
        loadImage(url, imageView, 0);
    }

    @Override
    public void loadImage(String url, ImageView imageView, int fallbackId) {
        // Only the fallback is passed on; the placeholder is always 0 here, so nothing shows while
        // loading.
        loadImage(url, imageView, 0, fallbackId);
    }

    @Override
    public void loadImage(String url, ImageView imageView, int placeholderId, int fallbackId) {
        RequestOptions options = new RequestOptions();
        // An id of 0 means not set: a call with placeholder 0 and a nonzero fallback adds only the
        // error image, and with both at 0 the options stay empty.
        if (placeholderId != 0) {
            options.placeholder(placeholderId);
        }
        if (fallbackId != 0) {
            options.error(fallbackId);
        }
        loadImage(options, url, imageView);
    }

    @Override
    public void loadImage(int drawableId, ImageView imageView) {
        // Unlike the other loads, this one goes straight to Glide.with(imageView) rather than
        // through getRequestManager, and it applies no RequestOptions.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                .setCrossFadeEnabled(true)
                .build();
        Glide.with(imageView).load(drawableId).transition(DrawableTransitionOptions.with(factory)).into(imageView);
    }

    @Override
    public void loadImageCenterCrop(int drawableId, ImageView imageView) {
        // Resource loads with a scaling mode go through the private int loader, so they get the
        // cross-fade and the Activity-based request manager.
        loadImage(new RequestOptions().centerCrop(), drawableId, imageView);
    }

    @Override
    public void loadImageFitCenter(int drawableId, ImageView imageView) {
        loadImage(new RequestOptions().fitCenter(), drawableId, imageView);
    }

    @Override
    public void loadImageResize(int drawableId, ImageView imageView, int width, int height) {
        loadImage(new RequestOptions().override(width, height), drawableId, imageView);
    }

    @Override
    public void loadImageResize(String url, ImageView imageView, int fallbackId, int width, int height) {
        // Keeps the size and the fallback, and sets the placeholder to 0.
        loadImageResize(url, imageView, 0, fallbackId, width, height);
    }

    @Override
    public void loadImageResize(String url, ImageView imageView, int placeholderId, int fallbackId, int width, int height) {
        // override fixes the decoded size in pixels at width by height, whatever the size of the
        // view.
        RequestOptions options = new RequestOptions().override(width, height);
        if (placeholderId != 0) {
            options.placeholder(placeholderId);
        }
        if (fallbackId != 0) {
            options.error(fallbackId);
        }
        loadImage(options, url, imageView);
    }

    @Override
    public void loadImageCenterCrop(String url, ImageView imageView) {
        loadImageCenterCrop(url, imageView, 0);
    }

    @Override
    public void loadImageCenterCrop(String url, ImageView imageView, int fallbackId) {
        loadImageCenterCrop(url, imageView, 0, fallbackId);
    }

    @Override
    public void loadImageCenterCrop(String url, ImageView imageView, int placeholderId, int fallbackId) {
        RequestOptions options = new RequestOptions().centerCrop();
        if (placeholderId != 0) {
            options.placeholder(placeholderId);
        }
        if (fallbackId != 0) {
            options.error(fallbackId);
        }
        loadImage(options, url, imageView);
    }

    @Override
    public void loadImageFitCenter(String url, ImageView imageView) {
        loadImageFitCenter(url, imageView, 0);
    }

    @Override
    public void loadImageFitCenter(String url, ImageView imageView, int fallbackId) {
        loadImageFitCenter(url, imageView, 0, fallbackId);
    }

    @Override
    public void loadImageFitCenter(String url, ImageView imageView, int placeholderId, int fallbackId) {
        RequestOptions options = new RequestOptions().fitCenter();
        if (placeholderId != 0) {
            options.placeholder(placeholderId);
        }
        if (fallbackId != 0) {
            options.error(fallbackId);
        }
        loadImage(options, url, imageView);
    }

    @Override
    public void loadImageCenterInside(String url, ImageView imageView) {
        loadImageCenterInside(url, imageView, 0);
    }

    @Override
    public void loadImageCenterInside(String url, ImageView imageView, int fallbackId) {
        loadImageCenterInside(url, imageView, 0, fallbackId);
    }

    @Override
    public void loadImageCenterInside(String url, ImageView imageView, int placeholderId, int fallbackId) {
        // Builds its request inline rather than through the private URL loader, but with the same
        // 300 ms cross-fade.
        RequestOptions options = new RequestOptions().centerInside();
        if (placeholderId != 0) {
            options.placeholder(placeholderId);
        }
        if (fallbackId != 0) {
            options.error(fallbackId);
        }
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                .setCrossFadeEnabled(true)
                .build();
        getRequestManager(imageView).load(url).apply(options).transition(DrawableTransitionOptions.with(factory)).into(imageView);
    }

    @Override
    public void loadImageResize(String url, ImageView imageView, int width, int height) {
        loadImage(new RequestOptions().override(width, height), url, imageView);
    }

    @Override
    public void loadCircleImage(String url, ImageView imageView, int placeholderId, int fallbackId) {
        // bitmapTransform starts the options from the circle transform; placeholder and error ids
        // are then added as in the other methods.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        if (placeholderId != 0) {
            options.placeholder(placeholderId);
        }
        if (fallbackId != 0) {
            options.error(fallbackId);
        }
        loadImage(options, url, imageView);
    }

    @Override
    public void loadRoundImage(String url, ImageView imageView, int round, int placeholderId, int fallbackId) {
        // round is the corner radius in pixels given to RoundedCorners.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(round));
        if (placeholderId != 0) {
            options.placeholder(placeholderId);
        }
        if (fallbackId != 0) {
            options.error(fallbackId);
        }
        loadImage(options, url, imageView);
    }

    @Override
    public void loadBitmap(String url, LoadBitmapListener listener) {
        // Loaded with the application context, so the request is not bound to any activity
        // lifecycle. listener.error is called when the load fails or onResourceReady delivers null.
        Glide.with(BaseApplication.getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (listener != null) {
                    if (resource != null) {
                        listener.success(resource);
                    } else {
                        listener.error();
                    }
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (listener != null) {
                    listener.error();
                }
            }
        });
    }

    /**
     * Every URL load ends here: the caller's options are applied first, then a cross-fade with
     * fading enabled, so the placeholder fades out as the image fades in over 300 ms.
     */
    private void loadImage(RequestOptions options, String url, ImageView imageView) {
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                .setCrossFadeEnabled(true)
                .build();
        getRequestManager(imageView).load(url).apply(options).transition(DrawableTransitionOptions.with(factory)).into(imageView);
    }

    /**
     * Same as the URL loader, but it loads a drawable resource id.
     */
    private void loadImage(RequestOptions options, int drawableId, ImageView imageView) {
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                .setCrossFadeEnabled(true)
                .build();
        getRequestManager(imageView).load(drawableId).apply(options).transition(DrawableTransitionOptions.with(factory)).into(imageView);
    }

    /**
     * With an Activity, Glide ties the request to that Activity's lifecycle; without one, it uses
     * the view.
     */
    private RequestManager getRequestManager(ImageView imageView) {
        Activity activity = findActivity(imageView.getContext());
        if (activity == null) {
            return Glide.with(imageView);
        } else {
            return Glide.with(activity);
        }
    }

    /**
     * Unwraps ContextWrapper layers recursively until it reaches an Activity: a
     * ContextThemeWrapper around an Activity yields that Activity, while a chain ending in a
     * context that is neither returns null.
     */
    private Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }
}
