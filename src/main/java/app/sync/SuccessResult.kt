/*
 * A CacheState holding a freshly fetched event list, printed as Success(events=...).
 */
package app.sync

import com.renmefen.app.data.models.Event

data class SuccessResult(val events: List<Event>) : CacheState() {
    override fun toString(): String = "Success(events=$events)"
}
