/*
 * Draws the activity's decor view, status bar area included, into a new ARGB_8888 bitmap of its
 * current size. The view must already be laid out, since createBitmap throws on zero width or
 * height.
 */
package m.p.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ScreenUtils {

    /**
     * 截取当前窗口内容（含状态栏区域）
     */
    public static Bitmap captureScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
