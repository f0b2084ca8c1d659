/*
 * Tagged union holding one of FlagFilter, RangeFilter or SortingFilter: each public constructor
 * stores its value with a fixed index (0, 1 or 2), and the as and is properties and match read
 * that index to decide the value's type. Equality and hashing combine the index with the value.
 */
package ru.alneria.sdk.directory

/**
 * Аналог обычного фильтра, только значение фильтра обновляется после конкретной сортировки или фильтрации.
 */
public class DynamicFilter private constructor(public val value: Any?, private val index: Byte) {

    public constructor(flagFilter: FlagFilter) : this(flagFilter, 0.toByte())

    public constructor(rangeFilter: RangeFilter) : this(rangeFilter, 1.toByte())

    public constructor(sortingFilter: SortingFilter) : this(sortingFilter, 2.toByte())

    public companion object

    /**
     * Returns null unless the filter was built from a FlagFilter, so an instance built from a
     * RangeFilter gives null here instead of a failed cast.
     */
    public val asFlagFilter: FlagFilter?
        get() {
            return when (index) {
                0.toByte() -> this.value as FlagFilter?
                else -> null
            }
        }

    public val asRangeFilter: RangeFilter?
        get() {
            return when (index) {
                1.toByte() -> this.value as RangeFilter?
                else -> null
            }
        }

    public val asSortingFilter: SortingFilter?
        get() {
            return when (index) {
                2.toByte() -> this.value as SortingFilter?
                else -> null
            }
        }

    public val isFlagFilter: Boolean
        get() = index == 0.toByte()

    public val isRangeFilter: Boolean
        get() = index == 1.toByte()

    public val isSortingFilter: Boolean
        get() = index == 2.toByte()

    /**
     * Two filters are equal only when they were built through the same constructor and their
     * values are equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicFilter) return false
        if (index != other.index) return false
        return value == other.value
    }

    public override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String = "DynamicFilter(${value})"

    /**
     * Exactly one lambda runs, chosen by index; for example, a filter built from a RangeFilter
     * calls only rangeFilter. The public constructors never produce the else branch.
     */
    public fun <T> match(flagFilter: (FlagFilter) -> T, rangeFilter: (RangeFilter) -> T, sortingFilter: (SortingFilter) -> T): T =
        when (index) {
            0.toByte() -> flagFilter(this.value as FlagFilter)
            1.toByte() -> rangeFilter(this.value as RangeFilter)
            2.toByte() -> sortingFilter(this.value as SortingFilter)
            else -> throw RuntimeException("Invalid variant index")
        }
}
