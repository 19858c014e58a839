/*
 * Displays remote or resource images through Glide. Each display variant builds a RequestOptions
 * with a scale or shape transform and adds placeholder and error drawables only when their
 * resource id is nonzero, so 0 means "none" throughout. It then hands the options to loadUrl or
 * loadResource, which attach a 300 ms cross-fade and start the request through requestManager. The
 * shorter overloads forward to longer ones, filling 0 for the ids they lack.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayRounded(String url, ImageView imageView, int round, int errorResId, int placeHolderResId) {
        // round is the corner radius given to RoundedCorners. Unlike the other methods, this
        // signature takes the error id before the placeholder id, so callers must keep that order.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(round));
        if (errorResId != 0) {
            options.error(errorResId);
        }
        if (placeHolderResId != 0) {
            options.placeholder(placeHolderResId);
        }
        loadUrl(options, url, imageView);
    }

    @Override
    public void displayImage(String url, ImageView imageView) {
        // Chains through displayImageWithError to displayPlain with placeholder 0 and error 0, so
        // the image loads with no transform, placeholder or error drawable.
        displayImageWithError(url, imageView, 0);
    }

    public void displayImageWithError(String url, ImageView imageView, int errorResId) {
        displayPlain(url, imageView, 0, errorResId);
    }

    @Override
    public void displayCenterCrop(String url, ImageView imageView) {
        // Ends in displayCenterCropWithPlaceholder with placeholder 0 and error 0.
        displayCenterCropWithError(url, imageView, 0);
    }

    public void displayCenterCropWithError(String url, ImageView imageView, int errorImg) {
        displayCenterCropWithPlaceholder(url, imageView, 0, errorImg);
    }

    @Override
    public void displayCenterInside(String url, ImageView imageView) {
        // Ends in displayCenterInsideWithPlaceholder with placeholder 0 and error 0.
        displayCenterInsideWithError(url, imageView, 0);
    }

    public void displayCenterInsideWithError(String url, ImageView imageView, int errorImg) {
        displayCenterInsideWithPlaceholder(url, imageView, 0, errorImg);
    }

    @Override
    public void displayFitCenter(String url, ImageView imageView, int placeHolder, int errorView) {
        RequestOptions requestOptions = new RequestOptions().fitCenter();
        if (placeHolder != 0) {
            requestOptions.placeholder(placeHolder);
        }
        if (errorView != 0) {
            requestOptions.error(errorView);
        }
        loadUrl(requestOptions, url, imageView);
    }

    @Override
    public void displayCenterInsideWithPlaceholder(String url, ImageView imageView, int placeHolder, int errorView) {
        RequestOptions requestOptions = new RequestOptions().centerInside();
        if (placeHolder != 0) {
            requestOptions.placeholder(placeHolder);
        }
        if (errorView != 0) {
            requestOptions.error(errorView);
        }
        // Performs the same steps as loadUrl inline: a 300 ms cross-fade on the manager chosen by
        // requestManager.
        DrawableCrossFadeFactory fadeFactory = new DrawableCrossFadeFactory.Builder(300)
                .setCrossFadeEnabled(true)
                .build();
        requestManager(imageView)
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.with(fadeFactory))
                .into(imageView);
    }

    @Override
    public void displayCircle(String url, ImageView imageView, int placeHolder, int errorView) {
        // CircleCrop is applied as the bitmap transform, so the loaded image is cropped to a
        // circle before display.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        if (placeHolder != 0) {
            requestOptions.placeholder(placeHolder);
        }
        if (errorView != 0) {
            requestOptions.error(errorView);
        }
        loadUrl(requestOptions, url, imageView);
    }

    @Override
    public void displayResource(int res, ImageView imageView) {
        DrawableCrossFadeFactory fadeFactory = new DrawableCrossFadeFactory.Builder(300)
                .setCrossFadeEnabled(true)
                .build();
        // Uses Glide.with(imageView) directly rather than requestManager, so this request is
        // scoped to the view, not to an enclosing Activity, and has no RequestOptions.
        Glide.with(imageView).load(res)
                .transition(DrawableTransitionOptions.with(fadeFactory))
                .into(imageView);
    }

    @Override
    public void displayResourceCenterCrop(int res, ImageView imageView) {
        loadResource(new RequestOptions().centerCrop(), res, imageView);
    }

    @Override
    public void displayPlain(String url, ImageView imageView, int placeHolder, int errorView) {
        RequestOptions requestOptions = new RequestOptions();
        if (placeHolder != 0) {
            requestOptions.placeholder(placeHolder);
        }
        if (errorView != 0) {
            requestOptions.error(errorView);
        }
        loadUrl(requestOptions, url, imageView);
    }

    @Override
    public void displayCenterCropWithPlaceholder(String url, ImageView imageView, int placeHolder, int errorView) {
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        if (placeHolder != 0) {
            requestOptions.placeholder(placeHolder);
        }
        if (errorView != 0) {
            requestOptions.error(errorView);
        }
        loadUrl(requestOptions, url, imageView);
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity turns up. The
     * Activity test must come first because an Activity is itself a ContextWrapper. Returns null
     * once the chain reaches a context that is neither an Activity nor a wrapper.
     */
    public final Activity findActivity(Context context) {
        if (context instanceof Activity) return (Activity) context;
        if (context instanceof ContextWrapper) return findActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    /**
     * With an Activity found, Glide ties the request to that Activity's lifecycle. Otherwise it
     * falls back to scoping by the view.
     */
    public final RequestManager requestManager(ImageView imageView) {
        Activity activity = findActivity(imageView.getContext());
        if (activity == null) {
            return Glide.with(imageView);
        }
        return Glide.with(activity);
    }


    public final void loadResource(RequestOptions requestOptions, int res, ImageView imageView) {
        DrawableCrossFadeFactory fadeFactory = new DrawableCrossFadeFactory.Builder(300)
                .setCrossFadeEnabled(true)
                .build();
        requestManager(imageView)
                .load(res)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.with(fadeFactory))
                .into(imageView);
    }

    /**
     * The 300 ms cross-fade has crossFadeEnabled set, so the placeholder fades out while the
     * loaded drawable fades in.
     */
    public final void loadUrl(RequestOptions requestOptions, String url, ImageView imageView) {
        DrawableCrossFadeFactory fadeFactory = new DrawableCrossFadeFactory.Builder(300)
                .setCrossFadeEnabled(true)
                .build();
        requestManager(imageView)
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.with(fadeFactory))
                .into(imageView);
    }


}
