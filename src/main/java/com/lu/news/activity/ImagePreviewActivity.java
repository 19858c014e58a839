/*
 * Shows one image, passed by URL in the launch intent, in a zoomable view and lets the user save
 * it. loadImage fetches a bitmap with Glide on a pool thread, stores it in the bitmap field and
 * signals handler, which adds a ZoomImageView to the root layout on the main thread. The download
 * button queues an ImageDownloadTask on a single-thread executor, which onDestroy cancels and
 * shuts down.
 */
package com.lu.news.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.lu.base.BaseApplication;
import com.lu.news.BaseActivity;
import com.lu.news.R;
import com.lu.news.view.ZoomImageView;
import app.news.config.NewsUtils;
import app.stat.AnalyticsUtil;
import app.stat.ThreadPoolHelper;
import news.task.ImageDownloadTask;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 图片预览Activity
 */
public class ImagePreviewActivity extends BaseActivity{
    public LinearLayout rootView;
    public ImageDownloadTask downloadTask2;
    public String imageUrl;
    public Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            imageUrl = intent.getStringExtra("image_url");
        }
    }

    @Override
    public void initView() {
        rootView = (LinearLayout) findView(R.id.ll_preview_rootView);
        loadImage();
    }

    @Override
    public void initListener() {
        View downIcon = findViewById(R.id.down_pic);
        downIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下载图片
                downloadImage();
            }
        });
    }

    /**
     * The executor is created lazily with one thread and an unbounded queue, so repeated taps
     * queue downloads and run them one after another. Task arguments are a file name derived from
     * the URL, then the URL; only the latest task is kept in downloadTask2.
     */
    public void downloadImage() {
        if (executor == null) {
            taskQueue = new LinkedBlockingQueue<Runnable>();
            executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, taskQueue);
        }
        downloadTask2 = new ImageDownloadTask(this);
        downloadTask2.executeOnExecutor(executor, new String[]{
                NewsUtils.getFileNameFromUrl(imageUrl), imageUrl});
        AnalyticsUtil.onEventWithKeyValue(this.getApplicationContext(), "NewsDetailPage_PressImage", "Image", "查看图片--下载");
    }

    /**
     * Closes at once when no URL was passed. Glide's submit returns a future whose get blocks, so
     * the fetch runs on a pool thread, asking for a 500 by 500 px bitmap; any failure closes the
     * activity.
     */
    public final void loadImage() {
        if (TextUtils.isEmpty(imageUrl)) {
            finish();
            return;
        }
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FutureTarget<Bitmap> target = Glide.with(BaseApplication.getAppContext())
                            .asBitmap()
                            .load(imageUrl)
                            .submit(500, 500); //指定图片大小
                    Bitmap bitmap = target.get();
                    ImagePreviewActivity.this.bitmap = bitmap;
                    // The view is added from the handler rather than this pool thread, because
                    // views may only be changed on the thread that created them.
                    handler.sendEmptyMessage(0);
                } catch (final Exception e) {
                    ImagePreviewActivity.this.finish();
                }
            }
        });
    }

    /**
     * Created with the activity on the main thread, so messages run there; the message contents
     * are ignored and nothing is added until both bitmap and rootView exist.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (bitmap != null && rootView != null) {
                ImageView imageView = new ZoomImageView(ImagePreviewActivity.this);
                imageView.setImageBitmap(bitmap);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                rootView.addView(imageView, param);
            }
        };
    };

    @Override
    public String getPageName() {
        return "图片预览界面";
    }

    /**
     * Does nothing for an empty URL. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the
     * screen, and any exception from starting it is swallowed.
     */
    public static void launch(Context context, String imgUrl) {
        try {
            if (!TextUtils.isEmpty(imgUrl)) {
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                intent.putExtra("image_url", imgUrl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * cancel(true) may interrupt a running download, queued downloads are dropped, and the fields
     * are reset so a later downloadImage builds a fresh executor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadTask2 != null) {
            downloadTask2.cancel(true);
        }
        if (taskQueue != null) {
            taskQueue.clear();
        }
        if (executor instanceof ThreadPoolExecutor) {
            ((ThreadPoolExecutor) executor).shutdownNow();
        }
        taskQueue = null;
        executor = null;
    }
}
