/*
 * Pinch zoom on an image. Touches go to a ScaleGestureDetector, and its onScale folds each step
 * into zoomMatrix while keeping the total scale between 1 and 4. The first touch with several
 * fingers copies the matrix currently drawn and switches to MATRIX scale type, so zooming starts
 * from the image as it is fitted on screen.
 */
package com.lu.news.view;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that the user zooms with two fingers, between the fitted size and four times it.
 */
public class ZoomImageView extends AppCompatImageView {
    private final Matrix zoomMatrix = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public ZoomImageView(Context context) {
        super(context);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the new total, then divides by the old total to get the step to apply: at
                // scale 3.5 with a gesture factor of 1.5 the total caps at 4, so the step is 4 /
                // 3.5 ≈ 1.14.
                float factor = Math.max(1f, Math.min(4f, scale * d.getScaleFactor())) / scale;
                scale *= factor;
                zoomMatrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The matrix is copied before the scale type changes, so the zoom continues from the
        // fitted image rather than from an identity matrix.
        if (event.getPointerCount() > 1 && getScaleType() != ScaleType.MATRIX) {
            zoomMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        detector.onTouchEvent(event);
        // Consumes every event so that the rest of the pinch keeps arriving.
        return true;
    }
}
