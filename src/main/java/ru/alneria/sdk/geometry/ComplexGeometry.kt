package ru.alneria.sdk.geometry

/**
 * Класс геометрии, состоящей из элементов, не имеющий уникального способа
 * отображения, но способный хранить в себе и обрабатывать геометрии других типов
 *
 */
public class ComplexGeometry(number: Long) : Geometry(number) {
    private external fun _elements(): List<Geometry>

    /**
     * Элементы, по которым была составлена данная геометрия
     *
     */
    public open val elements: List<Geometry>
        get() {
            // Each read crosses into native code, and nothing is cached on this side.
            return _elements()
        }

    public companion object {
        @JvmStatic
        private external fun _constructor(geometries: List<Geometry>): Long
    }

    /**
     * Builds the native object from the list, then wraps the returned handle with the primary
     * constructor.
     */
    public constructor(geometries: List<Geometry>) : this(_constructor(geometries))
}
