// Part of the small replacement for PRDownloader in stubs/ (no registry serves it).
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download of url into dirPath/fileName. The worker thread only fetches and writes; how the
 * download ends (complete, failed or cancelled) is settled on the main thread, so a cancel that
 * comes before the completion is delivered always wins.
 */
public class DownloadRequest {
    private static int nextId = 1;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final File file;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private volatile boolean cancelled;
    private int id;

    public static class Builder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, new File(dirPath, fileName));
        }
    }

    private DownloadRequest(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** Nothing pauses a download here, so this listener is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download on a new thread and returns its id for PRDownloader.cancel. */
    public int start(OnDownloadListener listener) {
        // This stub numbers requests with a running counter; PRDownloader derives the id from the
        // url, directory and file name, so the same target gets the same id.
        id = nextId++;
        PRDownloader.running.put(id, this);
        new Thread(() -> fetch(listener), "PRDownloader-" + id).start();
        return id;
    }

    void cancel() {
        cancelled = true;
    }

    private void fetch(OnDownloadListener listener) {
        Error error = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() >= 400) {
                error = new Error(true);
            } else {
                long totalBytes = connection.getContentLengthLong();
                post(() -> {
                    if (onStartOrResumeListener != null) onStartOrResumeListener.onStartOrResume();
                });
                file.getParentFile().mkdirs();
                // This stub writes straight into the target file and deletes it on failure or
                // cancel; PRDownloader writes to a temporary file and renames it only when the
                // download completes.
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[64 * 1024];
                    long currentBytes = 0;
                    int read;
                    while (!cancelled && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        currentBytes += read;
                        Progress progress = new Progress(currentBytes, totalBytes);
                        post(() -> {
                            if (onProgressListener != null && !cancelled) onProgressListener.onProgress(progress);
                        });
                    }
                }
            }
        } catch (IOException e) {
            error = new Error(false);
        } finally {
            if (connection != null) connection.disconnect();
        }
        Error failure = error;
        post(() -> finish(listener, failure));
    }

    private void finish(OnDownloadListener listener, Error error) {
        PRDownloader.running.remove(id);
        if (cancelled || error != null) {
            file.delete();
        }
        if (cancelled) {
            if (onCancelListener != null) onCancelListener.onCancel();
        } else if (error != null) {
            listener.onError(error);
        } else {
            listener.onDownloadComplete();
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
