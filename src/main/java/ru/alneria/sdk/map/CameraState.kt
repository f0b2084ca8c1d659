package ru.alneria.sdk.map

/**
 * Состояние камеры.
 */
enum class CameraState(val value: Int) {
    /**
     * В данный момент возможно взаимодействие с камерой через [Camera]
     * или аннимации с ожиданием.
     */
    BUSY(0x0),

    /**
     * В данный момент возможно взаимодействие с камерой через [Camera]
     * или аннимации с ожиданием.
     */
    FLY(0x1),

    /**
     * Свободное состояние камеры.
     */
    FREE(0x2);

    /**
     * Values are sequential codes, not bit flags, so the camera has exactly one state.
     */
    companion object
}
