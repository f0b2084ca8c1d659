/*
 * Gson type token capturing a map from Integer keys to RouteProgress; Gson converts the JSON
 * object's string keys to Integer.
 */
package com.renmefen.app.data.storage;

import com.google.gson.reflect.TypeToken;
import com.renmefen.app.data.models.RouteProgress;

import java.util.Map;

public final class RouteProgressMapTypeToken extends TypeToken<Map<Integer, ? extends RouteProgress>> {
}
