/*
 * Gson type token capturing List of Animal so a JSON array deserializes into typed Animal objects.
 */
package com.renmefen.app.data.storage;

import com.google.gson.reflect.TypeToken;
import com.renmefen.app.data.models.Animal;

import java.util.List;

public final class AnimalListTypeToken extends TypeToken<List<? extends Animal>> {
}
