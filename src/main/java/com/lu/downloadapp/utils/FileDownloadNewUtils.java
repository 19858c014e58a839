/*
 * Downloads a URL straight to a given file path on a ThreadPool task and reports progress, success
 * and failure through an Android Handler. The worker thread never calls the listener directly. It
 * posts PROCESS, SUCCESS or FAIL messages, and handleMessage forwards them to the listener held in
 * the instance field. Each instance owns one handler and one current listener.
 */
package com.lu.downloadapp.utils;

import android.os.Handler;
import android.os.Message;

import com.lu.autoupdate.utils.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *
 * 文件下载
 */
public class FileDownloadNewUtils {

    /**
     * Message codes: FAIL carries the exception in obj, and PROCESS carries an Integer percentage.
     */
    private static final int FAIL = 0;
    private static final int SUCCESS = 1;
    private static final int PROCESS = 2;

    /**
     * Read when each message is handled, not when it is posted. A second downloadFile call on the
     * same instance therefore makes both downloads report to the newer listener.
     */
    private DownLoadListener downLoadListener;

    public void downloadFile(String url, String path, DownLoadListener downLoadListener) {

        FileDownloadNewUtils.this.downLoadListener = downLoadListener;

        final File downFile = new File(path);

        try {
            ThreadPool.get().submit(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {

                        URL ul = new URL(url);
                        conn = (HttpURLConnection) ul.openConnection();

                        conn.setConnectTimeout(3000);
                        // The read timeout is 300 s, ten times that of the other downloaders here.
                        conn.setReadTimeout(300000);
                        conn.setInstanceFollowRedirects(true);
                        is = conn.getInputStream();

                        // No temp file is used: bytes go straight to path, and missing parent
                        // directories are created first.
                        if (!downFile.getParentFile().exists()) {
                            downFile.getParentFile().mkdirs();
                        }

                        fos = new FileOutputStream(downFile);

                        int total = conn.getContentLength();

                        int process = 0;
                        long alreadyDown = 0;
                        byte[] temp = new byte[1024];

                        int len = 0;
                        while ((len = is.read(temp)) > 0) {
                            alreadyDown += len;
                            int readProcess = total > 0 ? (int) (alreadyDown * 100 / total) : 0;
                            if (readProcess - process > 0) {
                                process = readProcess;
                            }
                            fos.write(temp, 0, len);
                            // When the length is unknown, no progress messages are sent, only the
                            // final SUCCESS or FAIL. Otherwise a PROCESS message is posted for
                            // every chunk of up to 1024 bytes, so values repeat; a 1 MB file posts
                            // about 1,024 messages covering 0 to 100.
                            if (total <= 0) {
                                continue;
                            }

                            Message msg = Message.obtain();
                            msg.what = PROCESS;
                            msg.obj = readProcess;
                            handler.sendMessage(msg);

                        }

                        is.close();
                        fos.close();

                        Message msg = Message.obtain();
                        msg.what = SUCCESS;

                        handler.sendMessage(msg);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Message msg = Message.obtain();
                        msg.what = FAIL;
                        msg.obj = e;

                        handler.sendMessage(msg);
                    } finally {
                        try {
                            if (is != null) is.close();
                        } catch (Exception ignored) {
                        }
                        try {
                            if (fos != null) fos.close();
                        } catch (Exception ignored) {
                        }
                        if (conn != null) conn.disconnect();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = FAIL;
            msg.obj = e;

            handler.sendMessage(msg);
        }


    }

    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs this
     * instance. The instance must therefore be created on a thread with a Looper, normally the
     * main thread, and all listener callbacks run there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    downLoadListener.onDownLoadSuccess();
                    break;
                case FAIL:
                    Exception exception = (Exception) msg.obj;
                    downLoadListener.onDownLoadFail(exception);
                    break;
                case PROCESS:
                    // Unboxes the Integer percentage packed by the worker.
                    int process = (Integer) msg.obj;
                    downLoadListener.onDownLoadProgress(process);
                    break;
            }
        }
    };

    public interface DownLoadListener {
        void onDownLoadProgress(int process);

        void onDownLoadSuccess();

        void onDownLoadFail(Exception e);
    }

}
