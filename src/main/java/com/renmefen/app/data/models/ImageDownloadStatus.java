/*
 * Four states an image download can be in: not started, downloading, completed, error.
 */
package com.renmefen.app.data.models;

public enum ImageDownloadStatus {

    NOT_STARTED,
    DOWNLOADING,
    COMPLETED,
    ERROR
}
