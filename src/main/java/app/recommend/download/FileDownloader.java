/*
 * Downloads a URL to a file path on the shared executor and relays progress, completion and
 * failure to a listener through a Handler. The background task only posts Messages: what 2 carries
 * an Integer percent, 1 marks completion and 0 carries the exception. handler dispatches each of
 * them to the current listener field on the handler's thread. Because listener is a single field,
 * a second downloadFile call on the same instance redirects messages from the first.
 */
package app.recommend.download;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import app.stat.ThreadPoolHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

public class FileDownloader {
    public interface DownloadListener2 {
        void onComplete();

        void onProgress(int progress);

        void onFailure(Exception e);
    }

    public DownloadListener2 listener;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    int progress = (int) msg.obj;
                    getListener(FileDownloader.this).onProgress(progress);
                    break;
                case 1:
                    getListener(FileDownloader.this).onComplete();
                    break;
                case 0:
                    getListener(FileDownloader.this).onFailure((Exception) msg.obj);
                    break;
            }
        }
    };

    public static DownloadListener2 getListener(FileDownloader msg) {
        return msg.listener;
    }

    public static Handler getHandler(FileDownloader msg) {
        return msg.handler;
    }

    /**
     * Also used in finally after the streams may already have been closed on success; a second
     * close does no harm, and any IOException is only printed.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void downloadFile(final String url, final String filePath, DownloadListener2 listener) {
        this.listener = listener;
        final File file1 = new File(filePath);
        try {
            //获取线程池对象
            ExecutorService executor = ThreadPoolHelper.getExecutor();

            executor.submit(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection urlConnection = null;
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        URL url2 = new URL(url);
                        urlConnection = (HttpURLConnection) url2.openConnection();
                        urlConnection.setConnectTimeout(3000);
                        // The read timeout is 300000 ms, five minutes of silence between reads,
                        // against 3 seconds allowed to connect.
                        urlConnection.setReadTimeout(300000);
                        urlConnection.setInstanceFollowRedirects(true);

                        inputStream = urlConnection.getInputStream();
                        if (!file1.getParentFile().exists()) {
                            file1.getParentFile().mkdirs();
                        }
                        // Writes straight to the target path with no temporary name, so a failed
                        // download can leave a truncated file there.
                        fileOutputStream = new FileOutputStream(file1);

                        // 创建一个Buffer字符串
                        int fileSize = urlConnection.getContentLength();
                        byte[] buffer = new byte[1024];
                        // 每次读取的字符串长度，如果为-1，代表全部读取完毕
                        int len = 0;
                        long loadSize = 0;
                        int lastPercent = 0;
                        while ((len = inputStream.read(buffer)) > 0) {
                            // 在buffer中读取的数据
                            loadSize += len;
                            // For a 4096-byte Content-Length, 3072 bytes read give 75. When the
                            // length is unknown no progress messages are sent at all; otherwise
                            // one is posted per chunk, even if the percent has not changed.
                            int percent = fileSize > 0 ? (int) (loadSize * 100 / fileSize) : 0;
                            if (percent - lastPercent > 0) {
                                lastPercent = percent;
                            }
                            fileOutputStream.write(buffer, 0, len);
                            if (fileSize <= 0) {
                                continue;
                            }
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = percent;
                            getHandler(FileDownloader.this).sendMessage(message);
                        }
                        inputStream.close();
                        fileOutputStream.close();
                        Message message = Message.obtain();
                        message.what = 1;
                        getHandler(FileDownloader.this).sendMessage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = e;
                        getHandler(FileDownloader.this).sendMessage(message);
                    } finally {
                        closeQuietly(inputStream);
                        closeQuietly(fileOutputStream);
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures while submitting the task, such as a rejected execution, and
            // reports them as failure messages through the same handler.
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = 0;
            message.obj = e;
            handler.sendMessage(message);
        }
    }
}
