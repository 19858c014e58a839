/*
 * Builds QR code bitmaps with ZXing. The content is encoded at the requested size with high error
 * correction, the quiet zone is trimmed, the modules are painted in the chosen colours, and the
 * code is stretched onto a rounded background with a 5dp inset. An optional logo is then drawn at
 * the centre, scaled to a fifth of the width. Exceptions are printed and give null instead of
 * propagating.
 */
package com.lu.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lu.utils.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    /**
     * 生成二维码
     */
    public static Bitmap createQRImage(String content, int desiredWidth, int desiredHeight, Bitmap logoBitmap) {
        // Uses black modules on a white background.
        return createQRImage(content, desiredWidth, desiredHeight, logoBitmap, Color.BLACK, Color.WHITE);
    }

    /**
     * @param qrcodeFgColor    前景像素色
     * @param qrcodeBgColor    背景像素色
     */
    public static Bitmap createQRImage(String content, int desiredWidth, int desiredHeight, Bitmap logoBitmap, int qrcodeFgColor, int qrcodeBgColor) {
        try {
            // Empty or null content returns null before any encoding.
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            // 生成二维矩阵,编码时指定大小
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //指定纠错等级
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //设置二维码边的空度，非负数
            hints.put(EncodeHintType.MARGIN, 1);
            QRCodeWriter writer = new QRCodeWriter();
            // ZXing sizes the matrix to at least the requested dimensions and centres the modules
            // in white padding. deleteWhite crops that padding off.
            BitMatrix encode = writer.encode(content, BarcodeFormat.QR_CODE, desiredWidth, desiredHeight, hints);

            encode = deleteWhite(encode);// 删除白边

            int width = encode.getWidth();
            int height = encode.getHeight();

            // Row-major colour array indexed y*width+x, matching the stride of width passed to
            // setPixels.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (encode.get(x, y)) {
                        pixels[y * width + x] = qrcodeFgColor;
                    } else {
                        pixels[y * width + x] = qrcodeBgColor;
                    }
                }
            }

            //边距修改
            int confirmPadding = DeviceUtil.dip2px(5);
            int vConfirmPadding = DeviceUtil.dip2px(5);
            int confirmArc = DeviceUtil.dip2px(4);

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            // The output keeps the requested size even though the cropped matrix is smaller.
            Bitmap canvasBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(canvasBitmap);

            RectF rectF = new RectF(0, 0, desiredWidth, desiredHeight);

            Rect rectSrc = new Rect(0, 0, width, height);
            RectF destRectF = new RectF(rectSrc);
            // The destination is inset 5dp on every side, and the cropped code is stretched to
            // fill it.
            destRectF.left = confirmPadding;
            destRectF.top = vConfirmPadding;
            destRectF.right = desiredWidth - confirmPadding;
            destRectF.bottom = desiredHeight - vConfirmPadding;

            Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bgPaint.setColor(qrcodeBgColor);
            // The background covers the whole canvas with 4dp corners, so the inset strip around
            // the code shows the background colour.
            canvas.drawRoundRect(rectF, confirmArc, confirmArc, bgPaint);
            canvas.drawBitmap(bitmap, rectSrc, destRectF, null);

            if(logoBitmap != null){
                // The logo is drawn onto a new bitmap, and that replaces the returned canvas
                // bitmap.
                canvasBitmap = addLogo(canvasBitmap, logoBitmap);
            }
            return canvasBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        if (qrBitmap == null) {
            return null;
        }

        if (logoBitmap == null) {
            return qrBitmap;
        }

        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();

        // An empty code bitmap yields null, while an empty logo just returns the code unchanged.
        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }

        if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
            return qrBitmap;
        }

        //缩放比例；logo占二维码的1/5，找出现有logo图的宽度和百分比的商；
        float scaleFactor = qrBitmapWidth * 1.0f / 5 / logoBitmapWidth;

        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the centre and then drawing the logo at its unscaled centred position
            // keeps it centred after scaling.
            canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth >> 1, qrBitmapHeight >> 1);
            canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) >> 1, (qrBitmapHeight - logoBitmapHeight) >> 1, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }

    /**
     * 去除二维码图片白边
     *
     * @param matrix 矩阵
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // Returns left, top, width and height of the region holding set bits. The loops copy that
        // region into a new matrix whose origin is its top-left corner.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }
}
