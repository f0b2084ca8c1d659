package ru.alneria.sdk.map

/** Определяет точку позиционирования (центра) камеры, в доле области карты со смещением относительно
 * левого верхнего угла.
 *
 * [x], [y] - значения по каждой оси, где 0 - это левая/верхняя граница карты, а 1 - правая/нижняя
 * граница.
 *
 * Работает с учетом [MapOptions.padding]. Если в [MapOptions.padding] значение state.left = 0F, а
 * в [CameraPositionPoint] x = 0.5F, то следует интерпретировать как середина экрана по оси абсцисс.
 *
 * Например при [CameraPositionPoint](x = 0.5F, y = 0.5F), камера позиционируется в центр окна, а
 * при [CameraPositionPoint](x = 1F, y = 0F) будет позиционироваться в правый верхний угол окна.
 */
data class CameraPositionPoint(
    val x: Float = 0.5F,
    val y: Float = 0.5F
) {
    /**
     * The default (0.5, 0.5) is the centre. Because x and y are fractions of the map area, the
     * point keeps its relative place when the map is resized.
     */
    companion object
}
