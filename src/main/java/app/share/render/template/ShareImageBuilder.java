/*
 * Renders a fixed set of seven sections of an on-screen weather layout into one tall bitmap for
 * sharing. The constructor looks up each section view once from the root. renderToBitmap draws
 * every section at its current on-screen height into its own screen-width bitmap. It then stacks
 * those bitmaps top to bottom, 8dp apart, into a single result.
 */
package app.share.render.template;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lu.ashionweather.R;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceUtils;

public class ShareImageBuilder {

    public View headerView;
    public View nowView;
    public View dailyView;
    public View aqiView;
    public View lifeIndexView;
    public View footerView;
    public View bottomView;
    /**
     * Width in pixels for both the per-section bitmaps and the result; it is read once at
     * construction, so a later rotation is not reflected.
     */
    public int screenWidth;

    public ShareImageBuilder(View rootView) {

        screenWidth = DeviceUtils.getScreenWidth(rootView.getContext());
        headerView = rootView.findViewById(R.id.top);
        nowView = rootView.findViewById(R.id.now);
        dailyView = rootView.findViewById(R.id.daily);
        aqiView = rootView.findViewById(R.id.sun_index);
        lifeIndexView = rootView.findViewById(R.id.life_layout);
        footerView = rootView.findViewById(R.id.share_footer);
        bottomView = rootView.findViewById(R.id.full_ad_layout);
    }

    public Bitmap renderToBitmap() {

        View[] views = new View[]{
                headerView, nowView, dailyView,
                aqiView, lifeIndexView, footerView, bottomView
        };

        Canvas canvas = new Canvas();
        List<Bitmap> bitmaps = new ArrayList<>();
        int totalHeight = 0;

        for (View view : views) {
            int height = view.getHeight();
            // Uses the view's laid-out height, so the views must already be laid out. A section of
            // height 0 makes Bitmap.createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screenWidth, height, Bitmap.Config.ARGB_8888);
            totalHeight += height;
            canvas.setBitmap(bitmap);
            view.draw(canvas);
            bitmaps.add(bitmap);
        }

        int spacing = DeviceUtils.dpToPx(8.0F);
        // Seven sections leave six gaps, so the result is the sum of section heights plus 6 × 8dp.
        totalHeight += (bitmaps.size() - 1) * spacing;

        int padding = DeviceUtils.dpToPx(16.0F);
        Bitmap result = Bitmap.createBitmap(screenWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);

        // Every section except the header is indented by the padding
        int offset = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap part = bitmaps.get(i);
            int xOffset = (i == 0) ? 0 : padding;
            canvas.drawBitmap(part, xOffset, offset, null);
            offset += part.getHeight() + spacing;
            // Each part is recycled as soon as it has been copied into the result, so the parts
            // cannot be reused afterwards.
            part.recycle();
        }

        return result;
    }
}
