package app.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Bitmap helpers for blurring, scaling and loading resources.
 */
public class BitmapUtils {
    /**
     * Blurs in place and returns the same instance it was given.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        //Instantiate a new Renderscript
        //Create an Intrinsic Blur Script using the Renderscript
        //Set the radius of the blur: 0 < radius <= 25
        //Perform the Renderscript
        //Copy the result from the out Allocation back into the input bitmap
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmap);
            Allocation outOverlayAlloc = Allocation.createTyped(rs, overlayAlloc.getType());
            // U8_4 means four bytes per pixel, the layout of ARGB_8888 bitmaps.
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            theIntrinsic.setInput(overlayAlloc);
            // 24 sits at the strong end of the allowed range.
            theIntrinsic.setRadius(24f);
            theIntrinsic.forEach(outOverlayAlloc);
            outOverlayAlloc.copyTo(bitmap);
        } catch (Exception ex) {
            // on failure the bitmap is returned as it was
        } finally {
            // Runs even if an earlier step throws.
            if (rs != null) {
                rs.destroy();
            }
        }
        return bitmap;
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept. For example, 200x100 scaled to
     * 100x100 gives xScale 0.5 and yScale 1.0. Filtering is on.
     */
    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        // Get the source image's dimensions
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();

        // Compute the scaling factors to fit the new height and width, respectively.
        float xScale = (float) width / srcWidth;
        float yScale = (float) height / srcHeight;

        Matrix m = new Matrix();
        m.postScale(xScale, yScale);
        return Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, m, true);
    }

    public static Bitmap loadResourceBitmap(Context context, final int resId) {
        final Resources res = context.getResources();
        return BitmapFactory.decodeResource(res, resId);
    }

}
