/*
 * Base activity for pages with a WebView that adds image actions: preview, download and share. A
 * long press on an image opens a three-button dialog, and context-menu items 11 to 13 do the same
 * three actions using the URL in the item's intent extras. Each download starts a fresh
 * single-thread executor and shuts the previous one down. onDestroy cancels the last task, clears
 * its queue and stops its executor. Sharing reads the share fields and getScreenShotType, which
 * subclasses set or override.
 */
package com.lu.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.lu.news.activity.ImagePreviewActivity;
import com.lu.news.activity.ShareScreenShotActivity;
import com.lu.share.QrCodeEntity;
import com.lu.share.ShareBgEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.stat.AnalyticsUtil;
import app.update.dialog.ThreeButtonDialog;
import app.news.config.NewsUtils;
import news.task.ImageDownloadTask;

public abstract class BaseActivity extends com.lu.recommendapp.activity.base.BaseActivity {

    /**
     * Only the most recently started task is kept here, so onDestroy can cancel only that one.
     */
    public ImageDownloadTask downloadTask;
    /**
     * Holds the queue of the current executor, and it is replaced on every download.
     */
    public LinkedBlockingQueue taskQueue;
    public ExecutorService executor;

    /**
     * Passed to the share screen when an image is shared; these stay null or 0 unless a subclass
     * assigns them.
     */
    public String shareUrl;
    public int shareCategory;
    public QrCodeEntity qrCodeEntity;
    public ShareBgEntity shareBackground;

    public void downloadImageFromExtras(Bundle extras) {
        if (extras != null) {
            if (executor != null) {
                // shutdown rather than shutdownNow lets any earlier download finish, so an old and
                // a new download may run at the same time on separate executors.
                executor.shutdown();
            }
            taskQueue = new LinkedBlockingQueue();
            // One core thread, one maximum thread and an unbounded queue mean this executor runs
            // its tasks one at a time.
            executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, taskQueue);
            downloadTask = new ImageDownloadTask(this);
            String url = extras.getString("EXTRA_ID_URL");
            // The task gets two parameters: a file name derived from the URL, then the URL itself.
            downloadTask.executeOnExecutor(executor, new String[]{NewsUtils.getFileNameFromUrl(url), url});
        }
    }

    public void downloadImage(String url) {
        // A null or empty URL returns silently, with no executor change and no task.
        if (null != url && !TextUtils.isEmpty(url)) {
            if (executor != null) {
                executor.shutdown();
            }
            taskQueue = new LinkedBlockingQueue();
            executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, taskQueue);
            downloadTask = new ImageDownloadTask(this);
            downloadTask.executeOnExecutor(executor, new String[]{NewsUtils.getFileNameFromUrl(url), url});
        }
    }

    public void setImageLongClickListener(WebView webView) {
        if (webView != null) {

            // This replaces any context-menu listener already on the WebView.
            webView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                    WebView.HitTestResult result = ((WebView) v).getHitTestResult();

                    // For any hit that is not an image, the listener returns without adding menu
                    // items, so the dialog opens only for images.
                    if (result.getType() != WebView.HitTestResult.IMAGE_TYPE) {
                        return;
                    }

                    // For an IMAGE_TYPE hit, getExtra holds the image URL.
                    openImageDialog(BaseActivity.this, result.getExtra());
                }
            });
        }
    }

    /**
     * The buttons run preview, download and share in that order. Each logs the same analytics
     * event name and key, with a value naming the action.
     */
    public final void showImageDialog(String url) {
        try {
            // A final copy is kept so the three anonymous listeners can capture it.
            final String imageUrl = url;
            ThreeButtonDialog threeButtonDialog = new ThreeButtonDialog(this);
            threeButtonDialog.setButtonTexts(getResources().getString(R.string.check_pic), getResources().getString(R.string.down_pic), "分享图片");
            threeButtonDialog.setListeners(new ThreeButtonDialog.FirstClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   previewImage(imageUrl);
                                                   AnalyticsUtil.onEventWithKeyValue(getApplicationContext(), "NewsDetailPage_PressImage", "Image", "查看图片");
                                               }
                                           }, new ThreeButtonDialog.SecondClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   downloadImage(imageUrl);
                                                   AnalyticsUtil.onEventWithKeyValue(getApplicationContext(), "NewsDetailPage_PressImage", "Image", "下载图片");
                                               }
                                           }, new ThreeButtonDialog.ThirdClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   ShareScreenShotActivity.launch(BaseActivity.this, imageUrl, shareUrl, shareCategory, getScreenShotType(), qrCodeEntity, shareBackground, true);
                                                   AnalyticsUtil.onEventWithKeyValue(getApplicationContext(), "NewsDetailPage_PressImage", "Image", "分享图片");
                                               }

                                           }
            );
            threeButtonDialog.show();
        } catch (Exception e) {

        }
    }

    public static void openImageDialog(BaseActivity activity, String url) {
        activity.showImageDialog(url);
    }

    /**
     * The extras must be non-null. onContextItemSelected checks this before calling.
     */
    public void previewImageFromExtras(Bundle extras) {
        String url = extras.getString("EXTRA_ID_URL");
        ImagePreviewActivity.launch(this, url);
    }

    public void previewImage(String url) {
        ImagePreviewActivity.launch(this, url);
    }

    /**
     * Returns 0 by default. Subclasses override it to change the screenshot type passed to the
     * share screen.
     */
    public int getScreenShotType() {
        return 0;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Items with no intent, or with intent but no extras, are left to the superclass.
        if (item == null || item.getIntent() == null) {
            return super.onContextItemSelected(item);
        }

        Bundle extras = item.getIntent().getExtras();
        if (extras == null) {
            return super.onContextItemSelected(item);
        }

        // Ids 11, 12 and 13 map to preview, download and share of EXTRA_ID_URL. Returning true
        // marks the item handled, and any other id falls through to the superclass.
        switch (item.getItemId()) {
            case 11:// 图片全屏显示
            {
                previewImageFromExtras(extras);
                AnalyticsUtil.onEventWithKeyValue(getApplicationContext(), "NewsDetailPage_PressImage", "Image", "查看图片");
                return true;
            }
            case 12:// 下载图片
            {
                downloadImageFromExtras(extras);
                AnalyticsUtil.onEventWithKeyValue(getApplicationContext(), "NewsDetailPage_PressImage", "Image", "下载图片");
                return true;
            }
            case 13:// 分享图片
            {
                ShareScreenShotActivity.launch(this, extras.getString("EXTRA_ID_URL"), shareUrl, shareCategory, getScreenShotType(), qrCodeEntity, shareBackground, true);
                AnalyticsUtil.onEventWithKeyValue(getApplicationContext(), "NewsDetailPage_PressImage", "Image", "分享图片");
                return true;
            }
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the running task, and clearing the queue drops any task still
        // waiting. shutdownNow then interrupts the worker thread.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        if (taskQueue != null) {
            taskQueue.clear();
        }
        taskQueue = null;
        if (executor != null) {
            executor.shutdownNow();
        }
        // Nulling the fields makes a later download skip the shutdown step and build a new
        // executor.
        executor = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void updateReadMode() {
        super.updateReadMode();
    }
}
