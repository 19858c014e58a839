/*
 * Shows a full-screen promotion banner whose image file path, package name and store links arrive
 * as intent extras. onCreate sizes the banner to fit 90% of the screen while keeping the bitmap's
 * aspect ratio, centres it, and pins a close button and a confirm button to its bottom-left and
 * bottom-right corners. Tapping the banner or the confirm button hands the stored package name and
 * links to Utils.openStore and finishes; the close button finishes with a fade transition.
 */
package com.lu.recommendapp.promotion;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;

import com.lu.recommendapp.R;


/**
 * 推广应用显示界面
 *
 */
public class PromotionActivity extends Activity {

    /**
     * Read from intent extras in onCreate and passed unchanged, together with url and urlBak, to
     * Utils.openStore.
     */
    public String packageName;

    public String url;

    public String urlBak;

    /**
     * 以动画方式关闭
     */
    public final void closeWithAnimation() {
        finish();
        // overridePendingTransition applies to the finish() just before it, so this call must come
        // right after finish().
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public final void openPromotionAndFinish() {
        Utils.openStore(this, packageName, url, urlBak);
        // Finishing right after opening the store means the banner does not remain when the user
        // comes back.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() finishes the activity, so the fade replaces the default exit
        // transition, as in closeWithAnimation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotion);

        String imagePath = getIntent().getStringExtra("com.lu.EXTRA_TMP_IMAGE_PATH");
        packageName = getIntent().getStringExtra("com.lu.EXTRA_PACKAGE_NAME");
        url = getIntent().getStringExtra("com.lu.EXTRA_PACKAGE_URL");
        urlBak = getIntent().getStringExtra("com.lu.EXTRA_PACKAGE_URLBAK");
        // Missing extras leave the inflated layout on screen with no sizing or click handlers, and
        // the activity is not finished.
        if (imagePath == null || packageName == null) {
            return;
        }
        ImageView imageView = (ImageView) findViewById(R.id.banner_image);
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        int width = (int) (screenWidth * 0.9);
        // The banner may take at most 90% of each screen dimension, e.g. 1080x1920 gives a
        // 972x1728 box.
        int height = (int) (screenHeight * 0.9);

        Bitmap bitmap = Utils.getBitmap(imagePath);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // Whichever side is limiting is kept and the other is scaled to the bitmap's ratio: a
            // 600x800 bitmap in 972x1728 gives 800*972/600 = 1296 < 1728, so the height becomes
            // 1296. Without a bitmap, the full 90% box is used.
            if (bitmap.getHeight() * width / bitmap.getWidth() < height) {
                height = bitmap.getHeight() * width / bitmap.getWidth();
            } else {
                width = bitmap.getWidth() * height / bitmap.getHeight();
            }
        }

        LayoutParams imageViewLayoutParams = new LayoutParams(width, height);
        imageViewLayoutParams.gravity = Gravity.TOP;
        // Equal margins centre the banner; in the example above, left is (1080-972)/2 = 54 and top
        // is (1920-1296)/2 = 312.
        int leftMargin = (screenWidth - width) / 2;
        imageViewLayoutParams.leftMargin = leftMargin;
        int topMargin = (screenHeight - height) / 2;
        imageViewLayoutParams.topMargin = topMargin;
        imageView.setLayoutParams(imageViewLayoutParams);

        // 打开应用
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openPromotionAndFinish();
            }
        });

        ImageView closeBtn = (ImageView) findViewById(R.id.closeBtn);
        // The button side is one eighth of the banner width (121 px in the example). Because the
        // banner is centred, a bottom margin equal to topMargin lines the button up with the
        // banner's bottom edge.
        LayoutParams closeLayoutParams = new LayoutParams(width / 8, width / 8);
        closeLayoutParams.gravity = Gravity.BOTTOM;
        closeLayoutParams.leftMargin = leftMargin;
        closeLayoutParams.bottomMargin = topMargin;
        closeBtn.setLayoutParams(closeLayoutParams);
        closeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeWithAnimation();
            }
        });

        ImageView validateBtn = (ImageView) findViewById(R.id.validateBtn);
        LayoutParams validateLayoutParams = new LayoutParams(width / 8, width / 8);
        validateLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Mirrors the close button on the right, using the same centring margin.
        validateLayoutParams.rightMargin = leftMargin;
        validateLayoutParams.bottomMargin = topMargin;
        validateBtn.setLayoutParams(validateLayoutParams);
        validateBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openPromotionAndFinish();
            }
        });
    }
}
