// Part of the small replacement for PRDownloader in stubs/ (no registry serves it).
package com.downloader;

/** Why a download failed: the server answered with an error status, or the connection failed. */
public class Error {
    private final boolean serverError;

    Error(boolean serverError) {
        this.serverError = serverError;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return !serverError;
    }
}
