/*
 * Bundles screen callbacks into one class: the kind chosen at construction decides how the three
 * captured values are cast and used on each call. Some kinds fill a lazy list and one draws three
 * animated arc layers. The rest write picked values into captured Compose states, clear focus or
 * move a map camera. Every kind returns Unit.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.renmefen.app.data.models.Animal
import com.renmefen.app.ui.screens.map.models.MapPoint
import java.time.LocalDate
import app.ui.routes.LazyItemContent
import app.news.detail.EmptyNewsItem
import app.news.detail.AllNewsBackIcon
import app.splash.effects.AnimatedSplashScreen
import app.device.TwoGisMapComposables
import app.data.AnimalRepository
import app.media.layout.AppSpacing

/**
 * Single-argument callback whose behaviour is picked by [kind];
 * [first], [second] and [third] are its captured values.
 */
class ScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = input as LazyListScope
                // Keys come from ItemKeyLambda applied to each element through DispatchLambda kind
                // 0, while every item's content type comes from IndexGetterLambda, which yields
                // null.
                val itemKey = ItemKeyLambda(1)
                val items = first as List<*>
                scope.items(
                    count = items.size,
                    key = DispatchLambda(0, itemKey, items) as (Int) -> Any,
                    contentType = IndexGetterLambda(items, 0),
                    itemContent = composableLambdaInstance(
                        -632812321, true,
                        GalleryItemContent(items, second as Context, third as (Any?) -> Any?, 0)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            1 -> {
                val scope = input as DrawScope
                // All arcs scale from an 856-wide reference, so a 428-pixel-wide canvas gives 0.5;
                // each captured state must hold a Float angle.
                val scale = scope.size.width / 856f
                val angle1 = (first as State<*>).value as Float
                AnimatedSplashScreen.drawEmblemArcs(
                    scope, AnimatedSplashScreen.arcLayoutSmall, scale, angle1, 138f
                )
                val angle2 = (second as State<*>).value as Float
                AnimatedSplashScreen.drawEmblemArcs(
                    scope, AnimatedSplashScreen.arcLayoutMedium, scale, angle2, -124f
                )
                val angle3 = (third as State<*>).value as Float
                AnimatedSplashScreen.drawEmblemArcs(
                    scope, AnimatedSplashScreen.arcLayoutLarge, scale, angle3, 112f
                )
            }
            2 -> {
                val pos = input as Long
                (first as S0.j_2).p(5, pos)
                (second as MutableLongState).longValue = pos
                (third as MutableState<Boolean>).value = false
            }
            3 -> {
                val progress = input as String
                (first as MutableState<String>).value = progress
                (second as MutableState<Any?>).value = null
                (third as MutableState<Boolean>).value = false
            }
            4 -> {
                // Tapping the selected date again clears it: with the 5th selected, picking the
                // 5th stores null, while any other date replaces it; either way the text state is
                // emptied and focus cleared.
                val date = input as LocalDate
                (second as MutableState<LocalDate?>).value = if ((second as MutableState<LocalDate?>).value == date) null else date
                (third as MutableState<String>).value = ""
                (first as FocusManager).clearFocus()
            }
            5 -> {
                // The selected point is cleared and the animal's id stored before the lookup, so
                // these updates happen even when no repository entry or map point is found.
                val pointModel = input as Animal
                (first as MutableState<MapPoint?>).value = null
                (second as MutableState<Int?>).value = pointModel.id
                val anim = AnimalRepository.findById(pointModel.id)
                // The camera moves only when both the repository lookup and the map point
                // conversion return non-null.
                if (anim != null) {
                    val mapPoint: MapPoint? = AppSpacing.toMapPoint(anim)
                    if (mapPoint != null) {
                        val point = mapPoint
                        TwoGisMapComposables.moveCamera(third as State<*>, point.latitude, point.longitude, 18f)
                    }
                }
            }
            else -> {
                val scope = input as LazyListScope
                val list1 = (first as State<List<*>>).value
                // An empty list adds a single EmptyNewsItem row; the items call below then adds
                // zero rows, and the back icon row is appended in every case.
                if (list1.isEmpty()) {
                    val supportingText = second as MutableState<*>
                    scope.item(
                        content = composableLambdaInstance(
                            -126237, true, EmptyNewsItem(supportingText)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                }
                val items = (first as State<List<*>>).value
                // With a null key, rows are identified by position, and each row renders through
                // LazyItemContent kind 5 with the captured callback.
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = IndexGetterLambda(items, 15),
                    itemContent = composableLambdaInstance(
                        -1091073711, true,
                        LazyItemContent(5, third as (Any?) -> Any?, items)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                scope.item(content = AllNewsBackIcon.content)
            }
        }
        return Unit
    }
}
