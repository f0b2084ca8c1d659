package ru.alneria.sdk.map

/**
 * Качество и точность местоположения.
 */
enum class LocationQuality(val value: Int) {
    /**
     * Точное местоположение.
     */
    ACCURATE(0),
    /**
     * Местоположение с пониженной точностью.
     */
    DEGRADED(1);

    /**
     * Each constant's value is set explicitly, so it stays the same if entries are reordered.
     */
    companion object {
    }
}
