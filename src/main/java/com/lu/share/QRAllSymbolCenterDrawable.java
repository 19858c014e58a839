/*
 * Drawable that draws one horizontal row: a 50dp logo, a title over a description, then a QR
 * bitmap. The row is centred across totalWidth and centred vertically in a band of totalHeight
 * shifted down by verticalOffset, and a faint line is drawn along the band's bottom. The text
 * column takes its width from the description, and the title is centred over it. All layout is
 * computed in draw from the constructor values, and alpha and colour filters are ignored.
 */
package com.lu.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.lu.utils.DeviceUtil;

public class QRAllSymbolCenterDrawable extends Drawable {
    private Bitmap bitmap,logo;
    private int verticalOffset;
    private int totalWidth;
    private String QRCodeName;
    private String QRCodeDesc;
    private int textColor;
    private float totalHeight;

    public QRAllSymbolCenterDrawable(Bitmap bitmap, float totalHeight, Bitmap logo,int verticalOffset, int totalWidth, String QRCodeName, String QRCodeDesc, int textColor) {
        this.bitmap = bitmap;
        this.logo = logo;
        this.verticalOffset = verticalOffset;
        this.totalWidth = totalWidth;
        this.QRCodeName = QRCodeName;
        this.QRCodeDesc = QRCodeDesc;
        this.textColor = textColor;
        this.totalHeight = totalHeight;
    }

    @Override
    public void draw(Canvas canvas) {

        Rect rect = new Rect();
        int QRCodeNameSize = DeviceUtil.dip2px(28);
        int QRCodeDescSize = DeviceUtil.dip2px(16);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(QRCodeNameSize);
        textPaint.getTextBounds(QRCodeName, 0, QRCodeName.length(), rect);
        float QRCodeNameWidth = textPaint.measureText(QRCodeName);
        // Height comes from tight glyph bounds, so it varies with the actual characters, not the
        // font's full line height.
        float QRCodeNameHeight = rect.bottom - rect.top;

        textPaint.setTextSize(QRCodeDescSize);
        textPaint.getTextBounds(QRCodeDesc, 0, QRCodeDesc.length(), rect);
        float QRCodeDescWidth = textPaint.measureText(QRCodeDesc);
        float QRCodeDescHeight = rect.bottom - rect.top;

        float textPaddingWithTitleAndDesc = DeviceUtil.dip2px(8);
        float textPaddingWithLogoAndQRCode = DeviceUtil.dip2px(8);
        float logoSize = DeviceUtil.dip2px(50);
        // Row width is logo, gap, description width, gap and QR width. For example, a 150px logo,
        // 24px gaps, a 300px description and a 400px QR give 898px, so on a 1080px width the logo
        // starts at 91.
        float itemsFullLength = logoSize + textPaddingWithTitleAndDesc + QRCodeDescWidth + textPaddingWithLogoAndQRCode + bitmap.getWidth();

        // logo位置
        float logoLeft = (totalWidth - itemsFullLength) / 2;
        float logoTop = (totalHeight - logoSize) / 2;
        Rect src = new Rect(0, 0, logo.getWidth(), logo.getHeight());

        RectF dest = new RectF(logoLeft,
                verticalOffset + logoTop,
                logoLeft + logoSize,
                verticalOffset + logoTop + logoSize);
        canvas.drawBitmap(logo, src, dest, null);

        //文字location
        float textLineSpace = DeviceUtil.dip2px(12);
        // Top of the two-line text block, chosen so that title height, a 12dp spacing and
        // description height sit centred in the band.
        float textStartY = (totalHeight - (QRCodeNameHeight + textLineSpace + QRCodeDescHeight)) / 2;

        //title
        textPaint.setTextSize(QRCodeNameSize);
        // The x position adds half of (description width minus title width) to centre the title
        // over the description. The y value is the title baseline, raised by 4dp.
        canvas.drawText(QRCodeName, logoLeft + logoSize + textPaddingWithTitleAndDesc + (QRCodeDescWidth - QRCodeNameWidth) / 2,
                verticalOffset + textStartY + QRCodeNameHeight - DeviceUtil.dip2px(4), textPaint);

        //desc
        textPaint.setTextSize(QRCodeDescSize);
        // The description baseline falls at the bottom of the centred text block.
        canvas.drawText(QRCodeDesc, logoLeft + logoSize + textPaddingWithTitleAndDesc,
                verticalOffset + textStartY + QRCodeNameHeight + textLineSpace + QRCodeDescHeight, textPaint);
        //QRCode位置
        float qrCodeLeft = logoLeft + logoSize + textPaddingWithTitleAndDesc + QRCodeDescWidth + textPaddingWithLogoAndQRCode;
        // The QR bitmap is drawn at its own pixel size, centred vertically like the logo.
        float qrCodeTop = (totalHeight - bitmap.getHeight()) / 2;

        src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        dest = new RectF(qrCodeLeft,
                verticalOffset + qrCodeTop,
                qrCodeLeft + bitmap.getWidth(),
                verticalOffset + qrCodeTop + bitmap.getHeight());
        canvas.drawBitmap(bitmap, src, dest, null);

        //画底部线
        textPaint.setAlpha((int) (255 * 0.2));
        // This y is totalHeight itself, without verticalOffset added.
        canvas.drawLine(0, totalHeight, totalWidth, totalHeight, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
