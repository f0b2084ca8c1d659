package ru.alneria.sdk.map

/** Информация об изменении поведения камеры. */
data class CameraBehaviourChange(
    /** Текущее поведение камеры. */
    val newBehaviour: CameraBehaviour,
    /** Причина изменения поведения камеры. */
    val changeReason: CameraBehaviourChangeReason = CameraBehaviourChangeReason.APPLICATION,
) {
    /**
     * changeReason defaults to APPLICATION when callers pass only newBehaviour.
     */
    companion object
}
