/*
 * Holds one of four opening states as a tagged union. Each public constructor stores its payload
 * in value together with a byte index from 0 to 3. The is checks, the as accessors, match, equals
 * and hashCode all read that index to tell which variant is held.
 */
package ru.alneria.sdk.directory

/** Статусы открытости. */
class OpenStatus private constructor(
    val value: Any?,
    private val index: Byte,
) {
    /**
     * Each constructor fixes the index for its variant: Opened 0, OpeningSoon 1, ClosingSoon 2,
     * Closed 3. The as accessors and match branches depend on this mapping.
     */
    constructor(opened: Opened) : this(opened, 0)
    constructor(openingSoon: OpeningSoon) : this(openingSoon, 1)
    constructor(closingSoon: ClosingSoon) : this(closingSoon, 2)
    constructor(closed: Closed) : this(closed, 3)

    /** Признак открыто. */
    val isOpened: Boolean
        get() = index == 0.toByte()

    /** Признак открывается скоро. */
    val isOpeningSoon: Boolean
        get() = index == 1.toByte()

    /** Признак закрывается скоро. */
    val isClosingSoon: Boolean
        get() = index == 2.toByte()

    /** Признак закрыто. */
    val isClosed: Boolean
        get() = index == 3.toByte()

    /** Открыто. */
    val asOpened: Opened?
        get() = value.takeIf { this@OpenStatus.index == 0.toByte() } as Opened?

    /** Открывается скоро. */
    val asOpeningSoon: OpeningSoon?
        get() = value.takeIf { this@OpenStatus.index == 1.toByte() } as OpeningSoon?

    /** Закрывается скоро. */
    val asClosingSoon: ClosingSoon?
        get() = value.takeIf { this@OpenStatus.index == 2.toByte() } as ClosingSoon?

    /** Закрыто. */
    val asClosed: Closed?
        get() = value.takeIf { this@OpenStatus.index == 3.toByte() } as Closed?

    @Suppress("MissingJavadoc")
    fun <T> match(
        opened: (Opened) -> T,
        openingSoon: (OpeningSoon) -> T,
        closingSoon: (ClosingSoon) -> T,
        closed: (Closed) -> T,
    ): T = when (index) {
        // The cast matches the stored value because the index and value are always set together by
        // one constructor.
        0.toByte() -> opened(value as Opened)
        1.toByte() -> openingSoon(value as OpeningSoon)
        2.toByte() -> closingSoon(value as ClosingSoon)
        3.toByte() -> closed(value as Closed)
        else -> throw RuntimeException("Invalid variant index")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is OpenStatus) {
            return false
        }

        return index == other.index && value == other.value
    }

    override fun hashCode(): Int {
        // Example: an Opened status whose payload hashes to h gives 31*0 + h = h, and a Closed one
        // gives 93 + h.
        return 31.times(index).plus(value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The variant shows only through the payload's own text, such as
        // OpenStatus(Opened(timeUntilClose=null)).
        return ("OpenStatus(" + value + ")")
    }

    companion object
}
