package app.common

/** Starting values of the food screens' state: no filter is chosen at first. */
object Defaults {
    val defaultFilter: String? = null
}
