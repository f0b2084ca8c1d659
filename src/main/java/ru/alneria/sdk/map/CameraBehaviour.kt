package ru.alneria.sdk.map

/**
 * Возможные режимы поведения камеры.
 *
 * @param position режим следования за [ru.alneria.sdk.map.Camera.focusPoint].
 * @param tilt режим следования за тилтом камеры.
 */
data class CameraBehaviour(
    val position: FollowPosition?,
    val tilt: FollowTilt = FollowTilt.OFF
) {
    /**
     * position is nullable and has no default. tilt defaults to OFF.
     */
    companion object
}
