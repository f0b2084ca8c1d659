/*
 * Adds map helpers for the navigator: a road-event-source presence check and a parking flag stored
 * as a map attribute.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.map.AttributeValue
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.RoadEventSource

internal fun Map.getRoadEventSourceExists(): Boolean {
  // True as soon as any source in the map is a RoadEventSource.
  return this.sources.filterIsInstance<RoadEventSource>().isNotEmpty()
}

internal val Map.isParkingOn: Boolean
  get() {
  // A missing or non-boolean value gives null, and comparing it with true turns that into false.
  return this.attributes.getAttributeValue("parkingOn").asBoolean == true
}

internal fun Map.setParkingOn(value: Boolean) {
  this.attributes.setAttributeValue("parkingOn", AttributeValue(value))
}
