package ru.alneria.sdk.navigation

/**
 * Категории звуковых уведомлений
 */
public enum class SoundCategory(
  public val `value`: Int
) {
  /**
   * Фиксированные камеры на перекрестке
   */
  CROSSROAD_CAMERAS(1),
  /**
   * Фиксированные камеры на полосу
   */
  LANE_CAMERAS(4),
  /**
   * Камеры контроля остановки
   */
  NO_STOPPING_CONTROL_CAMERAS(8),
  /**
   * Фиксированные камеры на разметку
   */
  ROAD_MARKING_CAMERAS(16),
  /**
   * Камеры контроля средней скорости
   */
  AVERAGE_SPEED_CAMERAS(32),
  /**
   * Камеры контроля максимальной скорости
   */
  MAX_SPEED_CAMERAS(64),
  /**
   * ДТП
   */
  ACCIDENTS(128),
  /**
   * Ремонтные работы
   */
  ROAD_WORKS(256),
  /**
   * Платный участок дороги
   */
  TOLLS(512),
  /**
   * Превышение скорости
   */
  EXCEED_SPEED_LIMITS(1024),
  /**
   * Промежуточные точки маршрута
   */
  INTERMEDIATE_POINTS(2048),
  /**
   * Перестроение маршрута
   */
  ROUTE_REBUILD(4096),
  /**
   * Инструкция маневра
   */
  INSTRUCTIONS(8192),
  /**
   * Препятствия
   */
  OBSTACLES(16384),
  /**
   * Типы дорог
   */
  ROAD_SUBTYPES(32768),
  /**
   * При потере местоположения
   */
  LOST_LOCATION(65536),
  /**
   * При завершении маршрута
   */
  ROUTE_END(131072),
  /**
   * О том, что есть маршрут лучше
   */
  BETTER_ROUTE(262144),
  /**
   * Искусственные неровности
   */
  HUMPS(524288);

  /**
   * Each value is a separate single bit, so categories can be OR-ed into one Int mask. For
   * example, CROSSROAD_CAMERAS or LANE_CAMERAS gives 1 | 4 = 5.
   */
  public companion object
}
