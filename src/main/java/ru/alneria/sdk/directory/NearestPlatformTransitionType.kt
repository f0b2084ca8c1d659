package ru.alneria.sdk.directory

/** Тип пересадки */
enum class NearestPlatformTransitionType(val value: Int) {
    /** Прямая пересадка. */
    DIRECT(0),

    /** Пересадка через переход. */
    UNDERGROUND(1),

    /** Пересадка по земле. */
    GROUND(2),
    /**
     * Each entry's value code is explicit, so reordering the entries leaves the codes unchanged.
     */
    ;

    companion object
}
