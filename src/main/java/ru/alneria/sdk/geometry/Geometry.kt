package ru.alneria.sdk.geometry

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect

/**
 * Базовый класс любой геометрии
 *
 */
public open class Geometry(number: Long) : NativeObject(number) {
    /**
     * These native accessors back the public properties below, so every property read crosses into
     * native code and nothing is cached.
     */
    private external fun _bounds(): GeoRect

    private external fun _kind(): GeometryKind

    private external fun _maxPoint(): GeoPoint

    private external fun _minPoint(): GeoPoint

    /**
     * Прямоугольник, ориентированный по сторонам света, полностью покрывающий
     * геометрию
     *
     */
    public val bounds: GeoRect
        get() {
            // Computed natively on each access, so repeated reads repeat the native call.
            return _bounds()
        }

    /**
     * Вид геометрии
     *
     */
    public val kind: GeometryKind
        get() {
            return _kind()
        }

    /**
     * Точка, наиболее удаленная на восток и север, среди всех точек геометрии
     *
     */
    public val maxPoint: GeoPoint
        get() {
            return _maxPoint()
        }

    /**
     * Точка, наиболее удаленная на запад и юг, среди всех точек геометрии
     *
     */
    public val minPoint: GeoPoint
        get() {
            return _minPoint()
        }

    /**
     * Пересекается ли эта фигура с другой
     *
     * @param other фигура, с которой выполняется проверка на наличие у неё пересечения с текущей фигурой
     * @return true, если фигуры пересекаются
     */
    public external fun intersects(other: Geometry): Boolean

    /**
     * The empty companion gives extension functions a place to attach.
     */
    public companion object
}
