package com.aws.videodownloader.pint.pinsave.uatcs_models;

/**
 * One saved file of the downloads list.
 */
public class uatcs_videosModel_PinDownload {
    private final String path;

    public uatcs_videosModel_PinDownload(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
