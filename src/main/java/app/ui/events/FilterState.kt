package app.ui.events

/** A visitor's answer to an event: not decided yet, going, not going. */
enum class FilterState {
    NOT_DECIDED,
    GOING,
    NOT_GOING
}
