/*
 * Gson type token capturing a string-keyed map of object lists for deserialization.
 */
package com.renmefen.app.data.food;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class CartItemsTypeToken extends TypeToken<Map<String, ? extends List<Object>>> {
}
