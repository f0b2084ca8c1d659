package app.cart

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The food selection: lists of items by place. RenmeFenApplication restores it from the
 * food_cart_store prefs (key food_selection_v1); signing out clears both.
 */
object FoodCartStore {
    @Volatile
    var prefs: SharedPreferences? = null

    val gson = Gson()

    val selection: MutableMap<String, List<Any>> = mutableMapOf()
}
