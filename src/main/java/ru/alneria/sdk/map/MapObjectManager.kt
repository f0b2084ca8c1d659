package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

/**
 * Manages a set of SimpleMapObject objects on the map.
 */
public class MapObjectManager(nativeHandle: Long) : NativeObject(nativeHandle) {

    /**
     * Creates the native manager and wraps its handle. The id is optional and passed as null when
     * omitted.
     */
    public constructor(map: Map, id: String? = null) : this(_constructor(map, id))

    /**
     * Whether this manager is visible or not.
     */
    public var isVisible: Boolean
        get() = _isVisible()
        set(value) = _setVisible(value)

    /**
     * Backs isVisible. Visibility is held by the native manager, not in a Kotlin field.
     */
    private external fun _isVisible(): Boolean

    private external fun _setVisible(value: Boolean)

    /**
     * Adds an object to the manager.
     *
     * @param obj an object to be added.
     */
    public external fun addObject(obj: SimpleMapObject)

    /**
     * Adds objects listed in [objects] to the manager.
     *
     * @param objects objects to be added.
     */
    public external fun addObjects(objects: List<SimpleMapObject>)

    /**
     * Removes the object [obj] from the manager.
     *
     * @param obj the object to be removed.
     */
    public external fun removeObject(obj: SimpleMapObject)

    /**
     * Removes objects listed in [objects] from the manager.
     *
     * @param objects objects to be removed
     */
    public external fun removeObjects(objects: List<SimpleMapObject>)

    /**
     * Removes and adds objects in the manager.
     *
     * @param objectsToRemove objects to be removed
     * @param objectsToAdd objects to be added
     */
    public external fun removeAndAddObjects(
        objectsToRemove: List<SimpleMapObject>,
        objectsToAdd: List<SimpleMapObject>,
    )

    /**
     * Removes all objects from the manager.
     */
    public external fun removeAll()

    /**
     * Takes an explicit camera position instead of the current one and returns MapObject, not
     * SimpleMapObject.
     */
    public external fun clusteringObjects(position: CameraPosition): List<MapObject>

    public companion object {
        // Returns the raw native handle used by the secondary constructor.
        @JvmStatic
        private external fun _constructor(map: Map, id: String?): Long

        // deactivateThreshold defaults to zoom 0 and id defaults to null.
        @JvmStatic
        public external fun withGeneralization(
            map: Map,
            cellSize: LogicalPixel,
            trackingDistanceFromEdges: Zoom,
            deactivateThreshold: Zoom = Zoom(0.0f),
            id: String? = null,
        ): MapObjectManager

        // Same parameters as withGeneralization, plus the renderer used to draw clusters.
        @JvmStatic
        public external fun withClustering(
            map: Map,
            cellSize: LogicalPixel,
            trackingDistanceFromEdges: Zoom,
            clusterRenderer: SimpleClusterRenderer,
            deactivateThreshold: Zoom = Zoom(0.0f),
            id: String? = null,
        ): MapObjectManager
    }
}
