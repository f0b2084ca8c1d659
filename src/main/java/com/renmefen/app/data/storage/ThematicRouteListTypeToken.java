/*
 * Gson type token capturing List of ThematicRoute so a JSON array deserializes into typed
 * ThematicRoute objects.
 */
package com.renmefen.app.data.storage;

import com.google.gson.reflect.TypeToken;
import com.renmefen.app.data.models.ThematicRoute;

import java.util.List;

public final class ThematicRouteListTypeToken extends TypeToken<List<? extends ThematicRoute>> {
}
