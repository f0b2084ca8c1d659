/*
 * Loads events from the network, sorts them newest first, and stores the sorted list with a sync
 * timestamp in preferences. When the request fails or throws, fetchEvents falls back to that
 * stored list. Callers therefore get SuccessResult for fresh data, EventCache for stored data, or
 * ErrorResult when neither is available. getEventById and refreshEvents both run a full fetch
 * first, and the single-event lookup re-reads the stored list when the fetched list lacks the id.
 */
package app.sync

import android.content.Context
import androidx.core.content.edit
import app.di.ServiceLocator
import app.media.layout.AspectRatioComparator
import app.storage.AppDataStorage
import com.google.gson.reflect.TypeToken
import com.renmefen.app.data.models.Event
import com.renmefen.app.data.models.EventApiItem
import com.renmefen.app.data.models.toEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDateTime

/** Репозиторий событий: сеть, кэш, выбор событий по id. */
class EventRepository(context: Context) {
    private val api = ServiceLocator.eventApi
    private val storage = AppDataStorage(context.applicationContext, 1)

    /**
     * Every lookup triggers a full network fetch. If the fetched or cached list lacks the id, the
     * stored list is searched again, and ErrorResult comes back when it also has no match.
     */
    suspend fun getEventById(eventId: Int): CacheState = withContext(Dispatchers.IO) {
        when (val result = fetchEvents()) {
            is SuccessResult -> result.events.firstOrNull { it.id == eventId }?.let { SuccessResult(listOf(it)) }
                ?: findEventResult(eventId)
            is EventCache -> result.events.firstOrNull { it.id == eventId }?.let { EventCache(listOf(it)) }
                ?: findEventResult(eventId)
            is ErrorResult -> findEventResult(eventId)
        }
    }

    /**
     * The list screen's form of fetchEvents: a fresh or cached list goes to onSuccess, the error
     * message to onError.
     */
    suspend fun refreshEvents(onSuccess: (List<Event>) -> Unit, onError: (String) -> Unit) {
        when (val result = fetchEvents()) {
            is SuccessResult -> onSuccess(result.events)
            is EventCache -> onSuccess(result.events)
            is ErrorResult -> onError(result.message)
        }
    }

    /**
     * Searches only the stored list, so a hit is reported as EventCache even right after a
     * successful fetch.
     */
    private fun findEventResult(eventId: Int): CacheState {
        val event = findEventById(eventId)
        return if (event != null) {
            EventCache(listOf(event))
        } else {
            ErrorResult("Мероприятие не загружено")
        }
    }

    /**
     * Runs on the IO dispatcher and catches any exception, so every path ends in a CacheState.
     */
    suspend fun fetchEvents(): CacheState = withContext(Dispatchers.IO) {
        try {
            val response = api.getEvents()
            if (response.isSuccessful) {
                // A null body counts as an empty list, which still replaces the stored events and
                // timestamp.
                val list = response.body() ?: emptyList()
                // Newest first. Items whose eventDate is blank or not a date-time get a null key
                // and sort last; equal dates put the later createdAt first (AspectRatioComparator
                // mode 1).
                val sorted = list.sortedWith(AspectRatioComparator(compareByDescending { item: EventApiItem ->
                    item.eventDate?.takeIf { it.isNotBlank() }?.let { dateStr ->
                        try { LocalDateTime.parse(dateStr) } catch (e: Exception) { null }
                    }
                }, this@EventRepository))
                // Stores the raw API items rather than mapped Events, so loadCachedEvents can
                // parse, sort and map them the same way.
                storage.prefs.edit {
                    putString("event_data", storage.gson.toJson(sorted))
                    putLong("last_sync_timestamp", System.currentTimeMillis())
                }
                return@withContext SuccessResult(sorted.map { it.toEvent() })
            }
            response.code()
            // Non-2xx responses fall back to the stored list, and an empty store yields
            // ErrorResult.
            val cached = loadCachedEvents()
            return@withContext if (cached.isNotEmpty()) EventCache(cached)
            else ErrorResult("Мероприятия не загружены")
        } catch (e: Exception) {
            // Network or parsing failures take the same fallback as an unsuccessful response.
            val cached = loadCachedEvents()
            return@withContext if (cached.isNotEmpty()) EventCache(cached)
            else ErrorResult("Мероприятия не загружены")
        }
    }

    /**
     * Missing or malformed stored JSON gives an empty list. Stored items are re-sorted with the
     * same ordering as fetchEvents before mapping.
     */
    fun loadCachedEvents(): List<Event> {
        val json = storage.prefs.getString("event_data", null)
        val list: List<EventApiItem> = if (json != null) {
            val type = object : TypeToken<List<EventApiItem>>() {}.type
            try { storage.gson.fromJson(json, type) ?: emptyList() } catch (e: Exception) { emptyList() }
        } else emptyList()
        val sorted = list.sortedWith(AspectRatioComparator(compareByDescending { item: EventApiItem ->
            item.eventDate?.takeIf { it.isNotBlank() }?.let { dateStr ->
                try { LocalDateTime.parse(dateStr) } catch (e: Exception) { null }
            }
        }, this@EventRepository))
        return sorted.map { it.toEvent() }
    }

    /** The creation time of an API item; null when blank or not a date-time. */
    fun parseTimestamp(createdAt: String?): LocalDateTime? =
        createdAt?.takeIf { it.isNotBlank() }?.let { try { LocalDateTime.parse(it) } catch (e: Exception) { null } }

    /**
     * Re-reads, re-sorts and maps the whole stored list on each call, and returns null when no
     * stored event has the id.
     */
    fun findEventById(eventId: Int): Event? = loadCachedEvents().firstOrNull { it.id == eventId }
}
