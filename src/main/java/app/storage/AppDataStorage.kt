/*
 * Stores app data as Gson JSON strings in one private SharedPreferences file, chosen in init from
 * storageType. Each reader parses its key on every call and falls back to empty or null when the
 * key is missing or the JSON fails to parse. The writers replace the whole stored JSON for their
 * key.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmefen.app.data.models.Animal
import com.renmefen.app.data.models.ImageMetadata
import com.renmefen.app.data.models.NewsApiItem
import com.renmefen.app.data.models.PopularAnimals
import com.renmefen.app.data.models.ThematicRoute
import com.renmefen.app.data.storage.PopularAnimalListTypeToken

class AppDataStorage(
    context: Context,
    storageType: Int
) {

    val prefs: SharedPreferences
    val gson = Gson()

    init {
        // Only 1, 2 and 3 choose their own file; every other value, including 0 and negatives,
        // opens the animal file.
        prefs = when (storageType) {
            3 -> context.getSharedPreferences(
                TAG_NEWS_DATA_PREFS,
                Context.MODE_PRIVATE
            )
            2 -> context.getSharedPreferences(
                TAG_IMAGE_METADATA_PREFS,
                Context.MODE_PRIVATE
            )
            1 -> context.getSharedPreferences(
                TAG_EVENT_DATA_PREFS,
                Context.MODE_PRIVATE
            )
            else -> context.getSharedPreferences(
                TAG_ANIMAL_DATA_PREFS,
                Context.MODE_PRIVATE
            )
        }
    }

    companion object {
        private const  val TAG_ANIMAL_DATA_PREFS = "animal_data_prefs"
        private const val TAG_NEWS_DATA_PREFS = "news_data_prefs"
        private const val TAG_EVENT_DATA_PREFS = "event_data_prefs"
        private const val TAG_IMAGE_METADATA_PREFS = "image_metadata_prefs"
        private const val KEY_NEWS = "news_data"

    }

    /**
     * The list and a fresh timestamp go into one edit, which androidx applies asynchronously by
     * default. A null list is written as the JSON text null, which getNews reads back as an empty
     * list.
     */
    fun saveNews(newsList: List<NewsApiItem>?) {
        prefs.edit {
            putString(KEY_NEWS, gson.toJson(newsList))
            putLong(
                "last_sync_timestamp",
                System.currentTimeMillis()
            )
        }
    }

    fun getNews(): List<NewsApiItem> {
        val json = prefs.getString(KEY_NEWS, null) ?: return emptyList()
        val type = object : TypeToken<List<NewsApiItem>>() {}.type
        return try {
            gson.fromJson<List<NewsApiItem>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun addNewsItem(newsItem: NewsApiItem) {
        // Drops any stored item with the same id and puts the new one first. With [A (id 1), B (id
        // 2)] stored, adding B' with id 2 saves [B', A].
        val currentNews = getNews().filter { it.id != newsItem.id }
        val updatedNews = listOf(newsItem) + currentNews
        saveNews(updatedNews)
    }

    fun getAnimals(): List<Animal>? {
        // Unlike getNews, a missing key or bad JSON returns null here rather than an empty list,
        // so callers can tell that no data is stored.
        val json = this.prefs.getString("animals_data", null) ?: return null
        val type =
            object : TypeToken<List<Animal>>() {}.type
        return try {
            gson.fromJson<List<Animal>>(json, type)
        } catch (e: Exception) {
            null
        }
    }

    fun getRoutes(): List<ThematicRoute>? {
        val json = this.prefs.getString("routes_data", null) ?: return null
        val type =
            object : TypeToken<List<ThematicRoute>>() {}.type
        return try {
            gson.fromJson<List<ThematicRoute>>(json, type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The popular lists the startup sync stores; null when absent or unparsable.
     */
    fun getPopularAnimals(): List<PopularAnimals>? {
        val json = this.prefs.getString("popular_animals_data", null) ?: return null
        return try {
            gson.fromJson<List<PopularAnimals>>(json, PopularAnimalListTypeToken().type)
        } catch (e: Exception) {
            null
        }
    }

    fun getAllImageMetadata(): Map<String, ImageMetadata> {
        val json = prefs.getString("images_metadata", null) ?: return emptyMap()

        val type = object : TypeToken<Map<String, ImageMetadata>>() {}.type
        return try {
            gson.fromJson<Map<String, ImageMetadata>>(json, type)
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun getImageMetadata(url: String): ImageMetadata? {
        // Parses the whole stored map on every lookup.
        return getAllImageMetadata()[url]
    }

    fun removeImageMetadata(url: String) {
        // The whole map is rewritten even when url was not present.
        val allMetadata = getAllImageMetadata().toMutableMap()
        allMetadata.remove(url)

        val json = gson.toJson(allMetadata)
        prefs.edit().apply {
            putString("images_metadata", json)
            apply()
        }
    }

}
