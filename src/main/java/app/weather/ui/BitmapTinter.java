package app.weather.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import app.image.BitmapUtils;
import app.main.weather.ui.AppHelper;

/**
 * Bitmap work for the widgets and their pictures: decoding to a size, tinting, strokes, rotation
 * and saving.
 */
public class BitmapTinter {

    /**
     * The file decoded and scaled to width x height, null when it cannot be decoded.
     */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        Bitmap bitmap = BitmapUtils.decodeFileSampled(path, width, height, true);
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The source's shape filled with color, its corners rounded by radius.
     */
    public static Bitmap tintBitmap(Bitmap source, int color, int radius) {
        Bitmap tinted = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tinted);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(0, 0, tinted.getWidth(), tinted.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return tinted;
    }

    /**
     * The bitmap with corners rounded by radius and a border of strokeWidth in color inside its
     * edge.
     */
    public static Bitmap addStroke(Bitmap bitmap, int radius, int strokeWidth, int color) {
        Bitmap stroked = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(stroked);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (strokeWidth > 0) {
            Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(color);
            rect.inset(strokeWidth / 2f, strokeWidth / 2f);
            canvas.drawRoundRect(rect, radius, radius, strokePaint);
        }
        return stroked;
    }

    public static Bitmap rotate(int angle, Bitmap bitmap) {
        return AppHelper.rotateBitmap(bitmap, angle);
    }

    /**
     * Writes the bitmap as PNG to dir/name and gives its path, null when it cannot be written.
     */
    public static String saveToFile(Bitmap bitmap, String dir, String name) {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveToGallery(Context context, Bitmap bitmap, String name) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
    }

    /**
     * The file's length in bytes, 0 when it does not exist.
     */
    public static long getFileSize(String fileName) {
        return new File(fileName).length();
    }
}
