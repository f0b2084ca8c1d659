/*
 * Passes each event unchanged to processEvent of the Map given at construction.
 */
package ru.alneria.sdk.map

class MapEventProcessor(private val map: Map) {
    fun processEvent(event: Event) {
        map.processEvent(event)
    }
}
