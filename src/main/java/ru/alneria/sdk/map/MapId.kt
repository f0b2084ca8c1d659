package ru.alneria.sdk.map

/**
 * Identifier of a map.
 */
public data class MapId(val value: Int = 0) {
    /**
     * An empty companion lets extension functions be declared on MapId.
     */
    public companion object
}
