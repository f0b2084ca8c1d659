package ru.alneria.sdk.map

/**
 * Приоритет отображения подписи объекта на карте.
 */
data class LabelingPriority(val value: Byte = 0) {
    /**
     * Defaults to 0; stored as a Byte, so values range from -128 to 127.
     */
    companion object {
    }
}
