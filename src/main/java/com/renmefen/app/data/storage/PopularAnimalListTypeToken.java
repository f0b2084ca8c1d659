/*
 * Gson type token capturing List of PopularAnimals so a JSON array deserializes into typed
 * PopularAnimals objects.
 */
package com.renmefen.app.data.storage;

import com.google.gson.reflect.TypeToken;
import com.renmefen.app.data.models.PopularAnimals;

import java.util.List;

public final class PopularAnimalListTypeToken extends TypeToken<List<? extends PopularAnimals>> {
}
