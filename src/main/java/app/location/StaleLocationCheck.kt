package app.location

import android.location.Location
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

/**
 * Waits until five minutes after the location's timestamp, then stores the current time.
 */
internal suspend fun staleLocationCheck(location: Location?, lastUpdated: MutableLongState) {
	if (location == null) return
	val diff = (location.time + 300000L) - System.currentTimeMillis()
	// A location already past five minutes returns without updating lastUpdated.
	if (diff < 0) return
	// The extra millisecond puts the update strictly past the mark.
	delay(diff + 1)
	lastUpdated.longValue = System.currentTimeMillis()
}
