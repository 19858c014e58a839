/*
 * Pools Animate drawables of one class, all sharing one heart bitmap decoded once from resources.
 * get prefers an instance from the ready list and otherwise creates one by reflection. Either way
 * it records the instance as running.
 */
package com.lu.view.framelayoutplus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lu.autoupdate.R;

import java.util.ArrayList;
import java.util.List;

public class AnimatePoolExecutor {
    private List<Animate> running = new ArrayList<>();
    private List<Animate> ready = new ArrayList<>();
    private Bitmap bitmap;
    private Class<Animate> clazz;

    public <A extends Animate> AnimatePoolExecutor(Context context,  Class<A> clazz) {
        this.clazz = (Class<Animate>) clazz;
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heart);
    }

    public Animate get() {
        Animate animate = null;
        if (ready.isEmpty()) {
            try {
                // Needs a public no-argument constructor; if creation fails, the trace is printed
                // and null is returned with neither list changed.
                animate = clazz.newInstance();
                animate.setBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (animate != null) {
                running.add(animate);
            }
        } else {
            // Takes the last ready instance (last in, first out) and does not reset it.
            animate = ready.remove(ready.size() - 1);
            running.add(animate);
        }
        return animate;
    }

    /**
     * Returns the internal list itself, so edits made through it change the pool.
     */
    public List<Animate> getRunningAnimates() {
        return running;
    }

    public List<Animate> getReadyAnimates() {
        return ready;
    }
}
