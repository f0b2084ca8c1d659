/*
 * Puts two behaviours behind one function type, chosen by the constructor that built the instance.
 * Kind 0 fills a LazyListScope with the event list. Kind 1 takes an entered code string and starts
 * its verification in a coroutine. Each constructor sets only the fields its behaviour reads and
 * nulls the rest. invoke must therefore get the argument type that matches its kind, or its cast
 * throws ClassCastException.
 */
package app.ui.events

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.storage.AppPrefs
import app.sync.AppealRepository
import app.ui.login.AuthStep
import app.ui.login.VerifyCodeEffect
import com.renmefen.app.data.models.Event
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.SortedMap

/** [kind]=0 — содержимое LazyColumn со списком событий, иначе — отправка введённого кода. */
internal class EventListContent : (Any?) -> Unit {
    /**
     * Set to 0 by the event-list constructor and 1 by the code constructor; invoke treats any
     * value other than 0 as the code path.
     */
    private val kind: Int
    /**
     * The events list for kind 0, only checked for emptiness, or the CoroutineScope that kind 1
     * launches verification in.
     */
    private val source: Any?
    private val groups: SortedMap<LocalDate, List<Event>>?
    private val loading: MutableState<Boolean>
    private val selection: Set<LocalDate>?
    private val focusManager: FocusManager?
    private val query: MutableState<LocalDate?>?
    private val errorState: MutableState<String?>?
    private val focused: MutableState<String>
    private val emptyState: MutableState<String?>
    private val callback: ((Event) -> Unit)?
    private val repository: AppealRepository?
    private val prefs: AppPrefs?
    private val action: (() -> Unit)?
    private val submitting: MutableState<AuthStep>?

    constructor(
        events: List<Event>,
        groupedEvents: SortedMap<LocalDate, List<Event>>,
        showDateFilter: MutableState<Boolean>,
        selection: Set<LocalDate>,
        focusManager: FocusManager,
        query: MutableState<LocalDate?>,
        focused: MutableState<String>,
        emptyState: MutableState<String?>,
        callback: (Event) -> Unit,
    ) {
        // The list constructor stores showDateFilter in loading, so for kind 0 that field decides
        // whether the date filter row is shown.
        this.kind = 0
        this.source = events
        this.groups = groupedEvents
        this.loading = showDateFilter
        this.selection = selection
        this.focusManager = focusManager
        this.query = query
        this.errorState = null
        this.focused = focused
        this.emptyState = emptyState
        this.callback = callback
        this.repository = null
        this.prefs = null
        this.action = null
        this.submitting = null
    }

    constructor(
        scope: CoroutineScope,
        loading: MutableState<Boolean>,
        errorState: MutableState<String?>,
        repository: AppealRepository,
        focused: MutableState<String>,
        emptyState: MutableState<String?>,
        prefs: AppPrefs,
        action: () -> Unit,
        submitting: MutableState<AuthStep>,
    ) {
        this.kind = 1
        this.source = scope
        this.groups = null
        this.loading = loading
        this.selection = null
        this.focusManager = null
        this.query = null
        this.errorState = errorState
        this.focused = focused
        this.emptyState = emptyState
        this.callback = null
        this.repository = repository
        this.prefs = prefs
        this.action = action
        this.submitting = submitting
    }

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // When the date filter is enabled, its row is added as the first item, ahead of
                // the empty message and the groups.
                val scope = arg as LazyListScope
                if (loading.value) {
                    val selection = selection!!
                    val focusManager = focusManager!!
                    val query = query!!
                    val focused = focused
                    scope.item { EventDateFilterItem(selection, focusManager, query, focused) }
                }
                // Emptiness is read from the flat events list, while the groups map is iterated
                // either way.
                if ((source as List<*>).isEmpty()) {
                    val emptyState = emptyState
                    scope.item { EmptyEventsMessage(emptyState) }
                }
                // Groups come out in the sorted map's key order; each adds a header item and then
                // one card per event, and a card's click passes that event to callback.
                for ((_, value) in groups!!) {
                    scope.item { EventDateHeader(value) }
                    val callback = callback!!
                    scope.items(value) { event -> EventCard(event) { callback(event) } }
                }
                // A trailing item is added on every kind 0 call, even when the list is empty.
                scope.item(content = AllEventsSpacerLambda)
            }
            else -> {
                val code = arg as String
                // Loading is switched on and any earlier error cleared at once, before the
                // coroutine starts, so the screen shows the new attempt straight away.
                loading.value = true
                val errorState = errorState!!
                errorState.value = null
                val submitting = submitting!!
                val repository = repository!!
                val focused = focused
                val emptyState = emptyState
                val prefs = prefs!!
                val action = action!!
                val loading = loading
                (source as CoroutineScope).launch {
                    // The launched coroutine runs the check and gets the same loading and error
                    // states, along with the step state, prefs and completion action.
                    VerifyCodeEffect(repository, code, focused, emptyState, prefs, action, submitting, loading, errorState)
                }
            }
        }
    }
}
