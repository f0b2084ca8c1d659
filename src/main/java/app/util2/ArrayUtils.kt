/*
 * Holds shared empty arrays and two identical binary searches over the sorted prefix of an int or
 * long array.
 */
package app.util2

object ArrayUtils {
    @JvmField
    val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls<Any>(0)

    @JvmField
    val EMPTY_INTS: IntArray = IntArray(0)

    @JvmField
    val EMPTY_LONGS: LongArray = LongArray(0)

    // Индекс ключа или инвертированная точка вставки, если ключ не найден.
    @JvmStatic
    fun binarySearchInt(list: IntArray, list_len: Int, key: Int): Int {
        var lo = 0
        // Only the first list_len elements are searched, and they must be in ascending order; with
        // list_len 0 the result is -1.
        var hi = list_len - 1
        while (lo <= hi) {
            // Infix ushr binds after +, so this is (hi + lo) >>> 1, which stays non-negative even
            // if the sum overflows.
            val mid = hi + lo ushr 1
            val midVal = list[mid]
            if (midVal < key) {
                lo = mid + 1
            } else if (midVal <= key) {
                return mid
            } else {
                hi = mid - 1
            }
        }
        // The result is -(lo + 1): for [2, 4, 6] and key 5, lo ends at 2 and the result is -3.
        // With duplicate keys, any matching index may be returned.
        return lo.inv()
    }

    // Индекс ключа или инвертированная точка вставки, если ключ не найден.
    @JvmStatic
    fun binarySearchLong(list: LongArray, list_len: Int, key: Long): Int {
        var lo = 0
        var hi = list_len - 1
        while (lo <= hi) {
            val mid = hi + lo ushr 1
            val midVal = list[mid]
            if (midVal < key) {
                lo = mid + 1
            } else if (midVal <= key) {
                return mid
            } else {
                hi = mid - 1
            }
        }
        return lo.inv()
    }

    @JvmStatic
    fun throwIllegalArgument(str: String) {
        throw IllegalArgumentException(str)
    }
}
