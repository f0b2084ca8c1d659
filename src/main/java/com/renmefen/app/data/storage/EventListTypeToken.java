/*
 * Gson type token capturing List of EventApiItem so a JSON array deserializes into typed items.
 */
package com.renmefen.app.data.storage;

import com.google.gson.reflect.TypeToken;
import com.renmefen.app.data.models.EventApiItem;

import java.util.List;

public final class EventListTypeToken extends TypeToken<List<? extends EventApiItem>> {
}
