/*
 * Gson type token capturing a String-keyed map of ImageMetadata so a JSON object deserializes into
 * typed values.
 */
package com.renmefen.app.data.storage;

import com.google.gson.reflect.TypeToken;
import com.renmefen.app.data.models.ImageMetadata;

import java.util.Map;

public final class ImageMetadataMapTypeToken extends TypeToken<Map<String, ? extends ImageMetadata>> {
}
