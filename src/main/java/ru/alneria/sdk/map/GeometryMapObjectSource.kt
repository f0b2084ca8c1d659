package ru.alneria.sdk.map

/**
 * A source that adds one or more geometry map objects to the map.
 */
class GeometryMapObjectSource internal constructor(pointer: Long) : Source(pointer) {
	/**
	 * Add the map object to the source.
	 *
	 * @param mapObject Map object to add.
	 */
	external fun addObject(mapObject: GeometryMapObject)

	/**
	 * Add the map objects to the source.
	 *
	 * @param mapObjects List of map objects to add.
	 */
	external fun addObjects(mapObjects: List<GeometryMapObject>)

	/**
	 * Remove all objects from source.
	 */
	external fun clear()

	/**
	 * Cluster map objects for a given camera position.
	 *
	 * @param position Camera position.
	 * @return List of clusters (list of map objects parented by a cluster).
	 */
	external fun clusteringObjects(position: CameraPosition): List<MapObject>

	/**
	 * Remove and add objects in one call.
	 *
	 * @param objectsToRemove List of objects to remove.
	 * @param objectsToAdd List of objects to add.
	 */
	external fun removeAndAddObjects(objectsToRemove: List<GeometryMapObject>, objectsToAdd: List<GeometryMapObject>)

	/**
	 * Remove the map object from the source.
	 *
	 * @param mapObject Map object to remove.
	 */
	external fun removeObject(mapObject: GeometryMapObject)

	/**
	 * Remove the map objects from the source.
	 *
	 * @param mapObjects List of map objects to remove.
	 */
	external fun removeObjects(mapObjects: List<GeometryMapObject>)

	/**
	 * All map objects in the source
	 */
	val objects
		get() = _objects()

	/**
	 * The objects getter calls this on every read, and nothing is cached on the Kotlin side.
	 */
	private external fun _objects(): List<GeometryMapObject>

	/**
	 * Attributes of the source
	 */
	val sourceAttributes
		get() = _sourceAttributes()

	/**
	 * The sourceAttributes getter calls this on every read, and nothing is cached on the Kotlin
	 * side.
	 */
	private external fun _sourceAttributes(): Attributes

	/**
	 * This empty companion lets callers declare extensions on GeometryMapObjectSource.Companion.
	 */
	companion object
}
