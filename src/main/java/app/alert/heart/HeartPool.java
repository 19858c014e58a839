/*
 * Hands out floating sprites that share one decoded heart bitmap, reusing idle sprites before
 * creating new ones. Every sprite it hands out is recorded as active.
 */
package app.alert.heart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lu.autoupdate.R;

import java.util.ArrayList;
import java.util.List;

public class HeartPool {
    public List<FloatingSprite> idleSprites;
    public Bitmap heartBitmap;
    public Class<FloatingSprite> spriteClass;
    public List<FloatingSprite> activeSprites;

    public <A extends FloatingSprite> HeartPool(Context context, Class<A> cls) {
        idleSprites = new ArrayList<>();
        activeSprites = new ArrayList<>();
        spriteClass = (Class<FloatingSprite>) cls;
        heartBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heart);
    }

    /**
     * Takes the most recently added idle sprite; otherwise builds the sprite class through its
     * no-argument constructor and gives it the shared bitmap. If construction fails, the error is
     * printed, nothing is recorded and null is returned.
     */
    public FloatingSprite obtain() {
        FloatingSprite sprite = null;
        if (idleSprites.isEmpty()) {
            try {
                sprite = spriteClass.newInstance();
                sprite.setBitmap(heartBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sprite != null) {
                activeSprites.add(sprite);
            }
        } else {
            sprite = idleSprites.remove(idleSprites.size() - 1);
            activeSprites.add(sprite);
        }
        return sprite;
    }

    /**
     * Both lists are returned live, so changes made through them change the pool itself.
     */
    public List<FloatingSprite> getIdleSprites() {
        return idleSprites;
    }

    public List<FloatingSprite> getActiveSprites() {
        return activeSprites;
    }

}
