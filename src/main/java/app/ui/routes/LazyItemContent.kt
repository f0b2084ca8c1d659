package app.ui.routes

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import animals.CategoryCard
import app.ui.animals.AnimalCategory
import app.ui.common.ItemClickAction
import app.ui.events.EventCard
import app.ui.news.NewsCard
import app.ui.food.FoodComponents
import app.ui.places.FoodPlaceholderAction
import com.renmefen.app.data.models.Event
import com.renmefen.app.data.models.NewsItem
import com.renmefen.app.data.models.ThematicRoute
import kotlin.Unit
import kotlin.jvm.internal.Intrinsics

/**
 * Draws one item of a lazy list or grid. kind picks the element type and card: 0 and 1 are
 * thematic routes, 2 animal categories, 3 events, 4 food placeholders, and any other value news
 * items. items must hold that type at every index passed in, or the cast throws.
 */
class LazyItemContent(
    val kind: Int,
    val callback: Function1<*, *>,
    val items: List<*>,
) : (Any, Int, Composer, Int) -> Unit {
    override fun invoke(scope: Any, index: Int, composer: Composer, flags: Int): Unit {
        when (kind) {
            0 -> {
                // Zero in flags bits 0x6 means the caller sent no change state for scope, so it is
                // checked here: 4 if changed, 2 if not. Bits 0x30 do the same for index, using 32
                // and 16.
                var slotNumber = (if (flags and 6 == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags)
                if (flags and 0x30 == 0) slotNumber = slotNumber or (if (composer.changed(index)) 32 else 16)
                // Skipping needs 0x80, 0x10 and 0x02 set and 0x01 clear. For example, flags 0x80
                // with scope and index unchanged gives 0x92, so the item is skipped if the
                // composer allows it.
                if (slotNumber and 0x93 == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                    Unit
                } else {
                    // Every traceEventStart must meet the matching traceEventEnd on the same path,
                    // or trace sections stay open.
                    if (isTraceInProgress()) traceEventStart(-632812321, slotNumber, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
                    val route = items[index] as ThematicRoute
                    composer.startReplaceGroup(2069666721)
                    composer.startReplaceGroup(-487423548)
                    // The click action captures callback and the route, so it is rebuilt when
                    // either changes or on first composition (Composer.Empty). Otherwise a tap
                    // would reach a stale callback or item. The non-short-circuit `or` runs both
                    // checks every time, which keeps the slot order fixed.
                    val callbackChanged = composer.changed(callback) or composer.changedInstance(route)
                    var rememberedValue = composer.rememberedValue()
                    if (callbackChanged || rememberedValue == Composer.Empty) {
                        // The last argument tells RouteClickAction which list the route came from.
                        // Kind 1 passes 1 here.
                        rememberedValue = RouteClickAction(callback, route, 0)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val action = rememberedValue as () -> Unit
                    // The inner remember group closes before the card is drawn, so the card's own
                    // slots sit outside it.
                    composer.endReplaceGroup()
                    routeCard(route, action, composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) traceEventEnd()
                    Unit
                }
            }
            1 -> {
                var slotNumber = (if (flags and 6 == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags)
                if (flags and 0x30 == 0) slotNumber = slotNumber or (if (composer.changed(index)) 32 else 16)
                if (slotNumber and 0x93 == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                    Unit
                } else {
                    if (isTraceInProgress()) traceEventStart(-632812321, slotNumber, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
                    val route = items[index] as ThematicRoute
                    composer.startReplaceGroup(360177006)
                    composer.startReplaceGroup(11620951)
                    val callbackChanged = composer.changed(callback) or composer.changedInstance(route)
                    var rememberedValue = composer.rememberedValue()
                    if (callbackChanged || rememberedValue == Composer.Empty) {
                        rememberedValue = RouteClickAction(callback, route, 1)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val action = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    routeCard(route, action, composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) traceEventEnd()
                    Unit
                }
            }
            2 -> {
                var slotNumber = (if (flags and 6 == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags)
                if (flags and 0x30 == 0) slotNumber = slotNumber or (if (composer.changed(index)) 32 else 16)
                if (slotNumber and 0x93 == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                    Unit
                } else {
                    if (isTraceInProgress()) traceEventStart(699646206, slotNumber, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)")
                    val category = items[index] as AnimalCategory
                    composer.startReplaceGroup(-1660786725)
                    composer.startReplaceGroup(1470449261)
                    // changed compares by equality, so an equal category rebuilt as a new object
                    // keeps the remembered action. The other kinds use changedInstance, which
                    // compares references.
                    val callbackChanged = composer.changed(callback) or composer.changed(category)
                    var rememberedValue = composer.rememberedValue()
                    if (callbackChanged || rememberedValue == Composer.Empty) {
                        rememberedValue = ItemClickAction(1, callback, category)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val action = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    CategoryCard(category, action, null, composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) traceEventEnd()
                    Unit
                }
            }
            3 -> {
                var slotNumber = (if (flags and 6 == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags)
                if (flags and 0x30 == 0) slotNumber = slotNumber or (if (composer.changed(index)) 32 else 16)
                if (slotNumber and 0x93 == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                    Unit
                } else {
                    if (isTraceInProgress()) traceEventStart(-632812321, slotNumber, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
                    val event = items[index] as Event
                    composer.startReplaceGroup(-50875060)
                    composer.startReplaceGroup(-2079848287)
                    val callbackChanged = composer.changed(callback) or composer.changedInstance(event)
                    var rememberedValue = composer.rememberedValue()
                    if (callbackChanged || rememberedValue == Composer.Empty) {
                        rememberedValue = ItemClickAction(2, callback, event)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val action = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    EventCard(event, action, composer, Event.`$stable`)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) traceEventEnd()
                    Unit
                }
            }
            4 -> {
                var slotNumber = (if (flags and 6 == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags)
                if (flags and 0x30 == 0) slotNumber = slotNumber or (if (composer.changed(index)) 32 else 16)
                if (slotNumber and 0x93 == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                if (isTraceInProgress()) traceEventStart(-632812321, slotNumber, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
                // The element type has no instances, so only a null entry passes the cast
                if (items[index] != null) throw ClassCastException()
                composer.startReplaceGroup(-1331241405)
                composer.startReplaceGroup(-874224740)
                val callbackChanged = composer.changed(callback) or composer.changedInstance(null)
                var rememberedValue = composer.rememberedValue()
                if (callbackChanged || rememberedValue == Composer.Empty) {
                    rememberedValue = FoodPlaceholderAction(callback)
                    composer.updateRememberedValue(rememberedValue)
                }
                val action = rememberedValue as () -> Unit
                composer.endReplaceGroup()
                val placeholderIndex = FoodComponents.placeholderIndex
                Intrinsics.checkNotNullParameter(null, "place")
                throw NullPointerException()
            }
            else -> {
                var slotNumber = (if (flags and 6 == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags)
                if (flags and 0x30 == 0) slotNumber = slotNumber or (if (composer.changed(index)) 32 else 16)
                if (slotNumber and 0x93 == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                    Unit
                } else {
                    if (isTraceInProgress()) traceEventStart(-1091073711, slotNumber, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)")
                    // Any kind outside 0 to 4 ends here, so every index must hold a NewsItem.
                    val newsItem = items[index] as NewsItem
                    composer.startReplaceGroup(1695953000)
                    composer.startReplaceGroup(1994373300)
                    val callbackChanged = composer.changed(callback) or composer.changedInstance(newsItem)
                    var rememberedValue = composer.rememberedValue()
                    if (callbackChanged || rememberedValue == Composer.Empty) {
                        rememberedValue = ItemClickAction(3, callback, newsItem)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val action = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    NewsCard(newsItem, action, composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) traceEventEnd()
                    Unit
                }
            }
        }
    }
    
}
