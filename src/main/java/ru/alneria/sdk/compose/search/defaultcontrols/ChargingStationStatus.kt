/*
 * Models a charging station's occupancy as a closed set of four cases: some places free, all
 * places free, none free, or inactive.
 */
package ru.alneria.sdk.compose.search.defaultcontrols

sealed class ChargingStationStatus {
  
  data class PlacesAvailable(val freeCount : Short, val totalCount: Short) : ChargingStationStatus()
  
  data class AllPlacesAvailable(val totalCount: Short) : ChargingStationStatus()
  
  data object NoPlacesAvailable : ChargingStationStatus()
  
  data object Inactive : ChargingStationStatus()
}
