@file:JvmName("MapGlobal")

package ru.alneria.sdk.map

import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.geometry.Geometry
import ru.alneria.sdk.routing.GeoPointRouteAttribute

/**
 * Calculate position.
 * @param camera camera
 * @param objects list of objects
 * @param zoomToTiltRelation relation of style zoom to tilt
 * @param padding padding
 * @param tilt tilt
 * @param bearing bearing
 * @param viewportSize viewport size
 * @return camera position
 */
public external fun calcPosition(
    camera: BaseCamera,
    objects: List<SimpleMapObject>,
    zoomToTiltRelation: StyleZoomToTiltRelation? = null,
    padding: Padding? = null,
    tilt: Tilt? = null,
    bearing: Bearing? = null,
    viewportSize: ScreenSize? = null,
): CameraPosition

/**
 * Calculate position for geometry.
 * @param camera camera
 * @param geometry geometry
 * @param zoomToTiltRelation relation of style zoom to tilt
 * @param padding padding
 * @param tilt tilt
 * @param bearing bearing
 * @param viewportSize viewport size
 * @return camera position
 */
public external fun calcPosition(
    camera: BaseCamera,
    geometry: Geometry,
    zoomToTiltRelation: StyleZoomToTiltRelation? = null,
    padding: Padding? = null,
    tilt: Tilt? = null,
    bearing: Bearing? = null,
    viewportSize: ScreenSize? = null,
): CameraPosition

/**
 * Zoom out to fit objects.
 * @param camera camera
 * @param objects list of objects
 * @param zoomToTiltRelation relation of style zoom to tilt
 * @param viewportSize viewport size
 * @return camera position
 */
public external fun zoomOutToFit(
    camera: BaseCamera,
    objects: List<SimpleMapObject>,
    zoomToTiltRelation: StyleZoomToTiltRelation? = null,
    viewportSize: ScreenSize? = null,
): CameraPosition

/**
 * Zoom out to fit geometry.
 * @param camera camera
 * @param geometry geometry
 * @param zoomToTiltRelation relation of style zoom to tilt
 * @param viewportSize viewport size
 * @return camera position
 */
public external fun zoomOutToFit(
    camera: BaseCamera,
    geometry: Geometry,
    zoomToTiltRelation: StyleZoomToTiltRelation? = null,
    viewportSize: ScreenSize? = null,
): CameraPosition

/**
 * Converts projection zoom to style zoom. The result depends on latitude, so the same zoom gives
 * different style zooms at different latitudes.
 */
public external fun projectionZToStyleZ(zoom: Zoom, latitude: Latitude): StyleZoom

/**
 * Converts in the opposite direction to projectionZToStyleZ and also depends on latitude.
 */
public external fun styleZToProjectionZ(styleZoom: StyleZoom, latitude: Latitude): Zoom


/**
 * Default array of pairs (styleZoom, tilt).
 */
public external fun createDefaultStyleZoomToTiltRelation(): StyleZoomToTiltRelation

/**
 * Default max tilt restriction.
 */
public external fun createDefaultMaxTiltRestriction(): StyleZoomToTiltRelation

/**
 * Custom array of pairs (styleZoom, tilt).
 */
public external fun createStyleZoomToTiltRelation(relation: kotlin.collections.Map<StyleZoom, Tilt>): StyleZoomToTiltRelation

/**
 * Parses GeoJSON given as text into map objects.
 */
public external fun parseGeoJson(geoJson: String): List<GeometryMapObject>

/**
 * Same as parseGeoJson, but reads the GeoJSON from a file path.
 */
public external fun parseGeoJsonFile(filePath: String): List<GeometryMapObject>

/**
 * Takes filter data and returns RoadEventFilterData produced by the native call.
 */
public external fun `$passRoadEventFilterData`(data: RoadEventFilterData): RoadEventFilterData

/**
 * Builds enclosing rectangles for the route points, shaped by options, and returns them as
 * geometries.
 */
public external fun getRouteEnclosingRects(
    routes: GeoPointRouteAttribute,
    options: RouteEnclosingRectsOptions,
): List<Geometry>

/**
 * Converts the route point attribute into a single geometry.
 */
public external fun toMapGeometry(
    routes: GeoPointRouteAttribute,
): Geometry
