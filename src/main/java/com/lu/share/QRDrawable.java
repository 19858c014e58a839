/*
 * Draws a share card made of a QR code bitmap scaled to 1.5 times its size, a logo and two lines
 * of text (a name and a description), all shifted down by a fixed vertical offset. Every input
 * comes in through the constructor, and draw only reads it. Positions are measured in pixels
 * converted from dp. When the name is longer than four characters, draw first moves the logo, name
 * and description left, then moves the QR code right, until the name no longer runs into the QR
 * code.
 */
package com.lu.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.lu.base.BaseApplication;
import com.lu.utils.DeviceUtil;

public class QRDrawable extends Drawable{
    private Bitmap mBitmap;
    private int mVerticalOffset;
    private Bitmap mLogo;
    private int mTotalWidth;
    private String mQRCodeName;
    private String mQRCodeDesc;
    private int mTextColor;
    /**
     * Height of the band the QR code is centred in, not the height of the QR bitmap itself.
     */
    private float mQRBitmapHeight;

    public QRDrawable(Bitmap qRCodeBitmap , float qRBimapHeight , Bitmap logoBitmap , int verticalOffset , int totalWidth , String QRCodeName , String desc , int textColor){
        this.mBitmap = qRCodeBitmap;
        this.mLogo = logoBitmap;
        this.mVerticalOffset = verticalOffset;
        this.mTotalWidth = totalWidth;
        this.mQRCodeName = QRCodeName;
        this.mQRCodeDesc = desc;
        this.mTextColor = textColor;
        this.mQRBitmapHeight = qRBimapHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        // All x positions below are pixel values. The QR code's left edge starts 126dp before the
        // right edge of the total width.
        int QRcodeLeftOffset = mTotalWidth - DeviceUtil.dip2px(126);//二维码左边相对偏移

        int leftOffset = DeviceUtil.dip2px(67);//logo左边相对偏移

        int offset = DeviceUtil.dip2px(5);

        int nameOffset = DeviceUtil.dip2px(110);//NameText左边相对偏移

        int descOffset = DeviceUtil.dip2px(71);//descText左边相对偏移

        // Name width is measured with size argument 28, the same number used for the drawn name's
        // dp size. Each pass moves logo and name 5dp left and the description 2dp left. Once the
        // logo's offset is 5dp or less, passes push the QR code 5dp right instead. The loop ends
        // when the name ends before the QR code or the QR code is within 5dp of the right edge.
        // Example with 1px per dp: the logo goes 67 → 62 → … → 2 in 13 passes, and the name goes
        // 110 → 45.
        if (mQRCodeName != null && mQRCodeName.length() > 4) {//如果二维码名字长度大于四位，就开始调整位置了。

            int nameLength = DeviceUtil.getTextWidth(BaseApplication.getContext() , mQRCodeName , 28);

            while (true) {
                if (nameLength + nameOffset >= QRcodeLeftOffset) {
                    if (leftOffset > offset) {
                        leftOffset -= offset;
                        nameOffset -= offset;
                        descOffset -= DeviceUtil.dip2px(2);
                    } else {
                        if (QRcodeLeftOffset < mTotalWidth - offset) {
                            QRcodeLeftOffset += offset;
                        } else {
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
        }

        // Centres the scaled bitmap in the band. Example: band 100, bitmap height 40 → scaled 60,
        // top = (100 − 60) / 2 = 20.
        float top = (mQRBitmapHeight - mBitmap.getHeight() * 1.5f) / 2;
        Rect rectSrc = new Rect(0 , 0 , mBitmap.getWidth() , mBitmap.getHeight());
        RectF rectF = new RectF(QRcodeLeftOffset , top + mVerticalOffset , QRcodeLeftOffset + mBitmap.getWidth() * 1.5f , top + mVerticalOffset + mBitmap.getHeight() * 1.5f);
        canvas.drawBitmap(mBitmap , rectSrc , rectF , null);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mTextColor);
        paint.setTextSize(DeviceUtil.dip2px(28));
        canvas.drawText(mQRCodeName , nameOffset , mVerticalOffset + DeviceUtil.dip2px(66) ,paint);

        paint.setTextSize(DeviceUtil.dip2px(16));
        canvas.drawText(mQRCodeDesc , descOffset , mVerticalOffset + DeviceUtil.dip2px(101) , paint);

        Rect logoRectSrc = new Rect(0 , 0 , mLogo.getWidth() , mLogo.getHeight());
        // The logo is stretched into a 36dp square whose top sits 38dp below the vertical offset,
        // so it lines up beside the name's baseline at 66dp.
        Rect rectDest = new Rect(leftOffset , mVerticalOffset + DeviceUtil.dip2px(38) , leftOffset + DeviceUtil.dip2px(36) , mVerticalOffset + DeviceUtil.dip2px(74));
        canvas.drawBitmap(mLogo , logoRectSrc , rectDest , null);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
