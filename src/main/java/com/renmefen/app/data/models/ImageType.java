/*
 * Five image or media kinds: QR code, map icon, list icon, audio and gallery.
 */
package com.renmefen.app.data.models;

public enum ImageType {

    QR_CODE,
    MAP_ICON,
    LIST_ICON,
    AUDIO,
    GALLERY
}
