package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject

/**
 * Source builder for building one or more geometry map objects to the map.
 */
class GeometryMapObjectSourceBuilder internal constructor(pointer: Long) : NativeObject(pointer) {
	/**
	 * Create the geometry map object source.
	 *
	 * @return Geometry map object source with
	 *         objects and attributes.
	 */
	external fun createSource(): GeometryMapObjectSource

	/**
	 * Geometry map object source constructor
	 *
	 * @param context SDK context
	 */
	constructor(context: Context) : this(_constructor(context))

	/**
	 * Add the map object to the source.
	 *
	 * @param mapObject Map object to add.
	 */
	external fun addObject(mapObject: GeometryMapObject): GeometryMapObjectSourceBuilder

	/**
	 * Add the map objects to the source.
	 *
	 * @param mapObjects List of map objects to add.
	 */
	external fun addObjects(mapObjects: List<GeometryMapObject>): GeometryMapObjectSourceBuilder

	/**
	 * Set attribute with to geometry map object source
	 *
	 * @param name Attribute name
	 * @param value Attribute
	 */
	external fun setSourceAttribute(name: String, value: AttributeValue): GeometryMapObjectSourceBuilder

	/**
	 * Set multiple attributes to geometry map object source
	 *
	 * @param attributes Attributes dictionary.
	 */
	external fun setSourceAttributes(attributes: kotlin.collections.Map<String, AttributeValue>): GeometryMapObjectSourceBuilder

	/**
	 * _constructor returns the native pointer that the public constructor passes to the internal
	 * one.
	 */
	companion object {
		@JvmStatic
		private external fun _constructor(context: Context): Long
	}
}
