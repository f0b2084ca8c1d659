package app.ui.routes

/** A point by its latitude and longitude in degrees. */
data class LatLon(val latitude: Double, val longitude: Double)
