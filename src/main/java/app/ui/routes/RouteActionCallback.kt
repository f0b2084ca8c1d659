/*
 * Packs several no-argument UI actions into one () -> Unit class, whose four untyped fields are
 * cast according to kind. Kind 0 clears a route's saved progress under both storage keys and
 * resets two states. Kind 2 sets four Boolean states to false. Any other kind, including the 3 set
 * by the FocusManager constructor, clears a text state, resets two states and clears focus. If a
 * field's type doesn't match the casts for the chosen kind, invoke throws ClassCastException.
 */
package app.ui.routes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.storage.RouteProgressStorage
import com.renmefen.app.data.models.ThematicRoute

class RouteActionCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : () -> Unit {

    /**
     * Arguments arrive as third, fourth, first, second and are passed on in the primary
     * constructor's field order with kind 2.
     */
    constructor(
        third: MutableState<Boolean>,
        fourth: MutableState<Boolean>,
        first: MutableState<Boolean>,
        second: MutableState<Boolean>
    ) : this(first, second, third, fourth, 2)

    constructor(
        first: FocusManager,
        third: MutableState<String>,
        fourth: MutableState<Boolean>,
        second: MutableState<*>
    ) : this(first, second, third, fourth, 3)

    override fun invoke() {
        // Local copies let the bare as-statements below smart-cast each value for the rest of its
        // branch.
        val first = first
        val second = second
        val third = third
        val fourth = fourth
        when(kind) {
            0-> {
                // Сбрасываем сохранённый прогресс маршрута
                val id = (second as ThematicRoute).id
                val routeProgressStorage = first as RouteProgressStorage
                val editor = routeProgressStorage.prefs.edit()
                editor.remove("route_progress_$id")
                editor.apply()
                // The aggregate map is keyed by the id's string form, so the route is dropped from
                // it too, and the whole map is rewritten under all_route_progress.
                val allProgress = routeProgressStorage.getAllRouteProgress().toMutableMap()
                allProgress.remove(id.toString())
                val allJson= routeProgressStorage.gson.toJson(allProgress)
                val ed = routeProgressStorage.prefs.edit()
                ed.putString("all_route_progress", allJson)
                ed.apply()

                third as MutableState<ThematicRoute?>
                third.value = null
                fourth as MutableState<Boolean>
                fourth.value = false
            }
            2-> {
                // Сбрасываем все четыре флага
                third as MutableState<Boolean>
                third.value = false
                fourth as MutableState<Boolean>
                fourth.value = false
                first as MutableState<Boolean>
                first.value = false
                second as MutableState<Boolean>
                second.value = false
            }
            else -> {
                // Очищаем текст, сбрасываем состояние и снимаем фокус
                fourth as MutableState<Boolean>
                third as MutableState<String>
                third.value = ""
                fourth.value = false
                second as MutableState<Any?>
                second.value = null
                first as FocusManager
                first.clearFocus()
            }
        }
    }
}
