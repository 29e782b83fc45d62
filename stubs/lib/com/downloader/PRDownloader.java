// Small replacement for PRDownloader (no registry serves it), with the members this app calls:
// it downloads over HTTP on a background thread and calls the listeners on the main thread.
package com.downloader;

import java.util.HashMap;
import java.util.Map;

public class PRDownloader {
    /** The downloads that have started and not yet ended, by id; used on the main thread only. */
    static final Map<Integer, DownloadRequest> running = new HashMap<>();

    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName);
    }

    /** Stops the download; its partial file is removed and its cancel listener called. */
    public static void cancel(int downloadId) {
        DownloadRequest request = running.get(downloadId);
        if (request != null) {
            request.cancel();
        }
    }
}
