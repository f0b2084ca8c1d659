package ru.alneria.sdk.directory

import ru.alneria.sdk.WeekTime

/**
 * Вариант для фильтра WorkTime.
 *
 */
public class WorkTimeFilter private constructor(
    /**
     * Значение в фильтре.
     */
    public val value: Any?,
    private val index: Byte
) {
    /**
     * Index 0 marks the workTime variant and index 1 marks isOpenNow. equals, hashCode, the as/is
     * accessors and match all depend on this numbering.
     */
    public constructor(workTime: WeekTime) : this(workTime, 0)

    public constructor(isOpenNow: IsOpenNow) : this(isOpenNow, 1)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkTimeFilter) return false
        // Two filters with equal values but different variants never compare equal.
        if (index != other.index) return false
        @Suppress("NAME_SHADOWING") val other = other.value
        if (value != other) return false
        return true
    }

    /**
     * Значение isOpenNow в фильтре или null, если фильтр не имеет значения isOpenNow.
     */
    public val asIsOpenNow: IsOpenNow?
        get() {
            if (index != 1.toByte()) return null
            return value as IsOpenNow
        }

    /**
     * Значение workTime в фильтре или null, если фильтр не имеет значения workTime.
     *
     */
    public val asWorkTime: WeekTime?
        get() {
            if (index != 0.toByte()) return null
            return value as WeekTime
        }

    override fun hashCode(): Int {
        // Example: a workTime filter hashes to 0 plus the value's hash, and an isOpenNow filter to
        // 31 plus the value's hash.
        var result = 31 * index
        result = result + (value?.hashCode() ?: 0)
        return result
    }

    /**
     * Определяет, содержит ли фильтр значение isOpenNow.
     */
    public val isIsOpenNow: Boolean
        get() = index == 1.toByte()

    /**
     * Определяет, содержит ли фильтр значение workTime.
     *
     */
    public val isWorkTime: Boolean
        get() = index == 0.toByte()

    /**
     * Вызвать обработчик для всех вариантов класса.
     *
     * @param workTime обработчик для варианта workTime.
     * @param isOpenNow обработчик для варианта isOpenNow.
     */
    public fun <T> match(
        workTime: (WeekTime) -> T,
        isOpenNow: (IsOpenNow) -> T
    ): T {
        // The public constructors produce only indices 0 and 1, so the throwing branch cannot be
        // reached through them.
        if (index == 0.toByte()) {
            return workTime(value as WeekTime)
        } else if (index == 1.toByte()) {
            return isOpenNow(value as IsOpenNow)
        } else throw RuntimeException("Invalid variant index")
    }

    override fun toString(): String = "WorkTimeFilter(" + value + ")"

    public companion object
}
