package app.map.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * What the map screen asks of its search bar: each request (a new [scrollToSelected] token) puts
 * [name] in the field and collapses the list.
 */
class MapSearchState {
    var scrollToSelected: Any? by mutableStateOf(null)
        private set
    var name: String by mutableStateOf("")
        private set

    /**
     * Collapses the list and puts [name] in the field: a picked result's name, or none (the back
     * button while the list is open).
     */
    fun collapse(name: String = "") {
        this.name = name
        scrollToSelected = Any()
    }
}
