/*
 * Downloads URLs to local files on a shared thread pool and reports success, percent progress or
 * failure through a Handler. getInstance lazily creates the single instance, and its executor runs
 * one DownloadTask per download call. Each task opens an HTTP or HTTPS connection and skips the
 * transfer when the file already has the server's content length. Otherwise it streams the body in
 * 2 KB chunks and removes a trailing .temp suffix when done. The second download overload adapts
 * DownloadListener to a DownloadCallback that receives a File.
 */
package com.evdazo.tracking.download;

import android.os.Handler;
import android.os.Message;

import com.evdazo.tracking.download.listener.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

/**
 * 文件下载器
 */
public class FileDownloader {

    private static FileDownloader instance;
    private ThreadPoolExecutor executor;

    private FileDownloader() {
        // Keeps 5 core threads and adds threads up to 25 only once the 20-slot queue is full.
        // Extra threads end after 200 ms idle.
        executor = new ThreadPoolExecutor(
                5,
                25,
                200L,
                TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(20));
    }

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * Call this from a thread that has a Looper. The task's Handler binds to the calling thread,
     * and every listener callback runs there. When 25 threads are busy and 20 tasks wait, execute
     * throws; the listener then gets onFailure.
     */
    public void download(String url, String dest, DownloadListener listener) {
        DownloadTask task = new DownloadTask(url, dest, listener);
        try {
            executor.execute(task);
        } catch (Exception e) {
            e.printStackTrace();
            task.handler.sendEmptyMessage(2);
        }
    }

    /**
     * Downloads url into dir/name. onStart runs at once; the other callbacks as for
     * download(url, dest, listener).
     */
    public void download(String url, String dir, String name, final DownloadCallback callback) {
        // onStart fires before the task is queued, so it runs even when queuing fails.
        callback.onStart();
        download(url, new File(dir, name).getAbsolutePath(), new DownloadListener() {
            @Override
            public void onSuccess(String filePath) {
                callback.onSuccess(new File(filePath));
            }

            @Override
            public void onProgress(int current) {
                callback.onProgress(current);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    class DownloadTask implements Runnable {

        private String filePath;
        private String url;
        private DownloadListener listener;
        /**
         * Message codes: 0 is success with the current filePath, 1 is progress with the percent in
         * arg1, and 2 is failure.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // With a null listener every message is ignored.
                if (listener == null) {
                    return;
                }
                switch (msg.what) {
                    case 0:
                        listener.onSuccess(filePath);
                        break;
                    case 1:
                        listener.onProgress(msg.arg1);
                        break;
                    case 2:
                        listener.onFailure();
                        break;
                }
            }
        };

        public DownloadTask(String url, String filePath, DownloadListener listener) {
            this.filePath = filePath;
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void run() {
            FileOutputStream outputStream = null;
            InputStream inputStream = null;
            HttpURLConnection connection = null;
            try {
                URL u = new URL(url);
                if (url.startsWith("https")) {
                    connection = (HttpsURLConnection) u.openConnection();
                } else {
                    connection = (HttpURLConnection) u.openConnection();
                }
                connection.setDoInput(true);
                connection.setConnectTimeout(5 * 1000);
                connection.setReadTimeout(5 * 1000);
                connection.setUseCaches(false);
                File file = new File(filePath);
                // An existing file of exactly the server's length counts as done without reading
                // the body. An unknown length is -1 and never matches.
                if (file.exists() && file.length() == connection.getContentLength()) {
                    handler.sendEmptyMessage(0);
                    return;
                }
                inputStream = connection.getInputStream();
                // Opened without append, so a partial file at filePath is overwritten.
                outputStream = new FileOutputStream(filePath);
                int contentLength = connection.getContentLength();
                byte[] buffer = new byte[2048];
                int len;
                int total = 0;
                // 自上次发送进度以来累计读取的字节数
                int step = 0;
                while ((len = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, len);

                    total += len;
                    // Computed in long so total*100 cannot overflow; for example, 3,000 of 10,000
                    // bytes gives 30. A content length of 0 throws here, which ends in onFailure.
                    int current = (int) (total * 100L / contentLength);
                    step += len;
                    // 累计达到至少1%时才发送一次进度
                    if (step * 100 / contentLength >= 1) {
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        message.arg1 = current;
                        handler.sendMessage(message);
                        step = 0;
                    }
                }
                // Strips the last five characters and updates filePath, so onSuccess receives the
                // renamed path.
                if (filePath.endsWith(".temp")) {
                    File tempFile = new File(filePath);
                    filePath = filePath.substring(0, filePath.length() - 5);
                    tempFile.renameTo(new File(filePath));
                }
                handler.sendEmptyMessage(0);
            } catch (Exception e) {

                // The partial file is only scheduled for deletion at JVM exit, not removed now.
                File file = new File(filePath);
                file.deleteOnExit();
                handler.sendEmptyMessage(2);
            } finally {
                // Runs on every path, including the early return for an existing file.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }

        }
    }

    /**
     * onProgress receives a percentage of the content length, and onSuccess receives the final
     * file path.
     */
    public interface DownloadListener {

        void onSuccess(String filePath);

        void onProgress(int current);

        void onFailure();
    }
}
