// Part of the small replacement for PRDownloader in stubs/ (no registry serves it).
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
