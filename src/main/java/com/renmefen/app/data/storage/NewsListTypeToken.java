/*
 * Gson type token capturing List of NewsApiItem so a JSON array deserializes into typed items.
 */
package com.renmefen.app.data.storage;

import com.google.gson.reflect.TypeToken;
import com.renmefen.app.data.models.NewsApiItem;

import java.util.List;

public final class NewsListTypeToken extends TypeToken<List<? extends NewsApiItem>> {
}
