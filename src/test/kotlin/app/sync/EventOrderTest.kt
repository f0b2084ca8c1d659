/*
 * Checks the order that EventRepository.loadCachedEvents gives to cached events, with no server
 * involved. It writes a JSON array straight into the event_data_prefs preferences under
 * event_data, where the repository reads its cache, and compares the resulting ids.
 */
package app.sync

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The events' order (AspectRatioComparator mode 1): event date first, then the later createdAt. */
@RunWith(AndroidJUnit4::class)
class EventOrderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun equalDatesPutTheLaterCreatedFirstAndUndatedEventsLast() {
        val json = """[
            {"id": 1, "event_date": "2026-12-18T05:00:00", "created_at": "2026-11-01T10:00:00"},
            {"id": 2, "event_date": "", "created_at": "2026-11-30T10:00:00"},
            {"id": 3, "event_date": "2026-12-18T05:00:00", "created_at": "2026-11-20T10:00:00"},
            {"id": 4, "event_date": "2026-12-20T05:00:00", "created_at": "2026-11-02T10:00:00"},
            {"id": 5, "event_date": null, "created_at": "2026-11-10T10:00:00"}
        ]"""
        // commit writes synchronously, so the data is in place before the repository reads it.
        context.getSharedPreferences("event_data_prefs", Context.MODE_PRIVATE).edit().putString("event_data", json).commit()

        // Id 4 has the latest event date and comes first. Ids 3 and 1 share a date, and 3 was
        // created later, so 3 precedes 1. Ids 2 (empty date) and 5 (null date) are both undated
        // and go last. Among them, 2 was created later and comes first.
        assertEquals(listOf(4, 3, 1, 2, 5), EventRepository(context).loadCachedEvents().map { it.id })
    }
}
