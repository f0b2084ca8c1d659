/*
 * Pairs an object id with an entrance id, both zero by default.
 */
package ru.alneria.sdk

/** Идентификатор здания | адреса */
data class DgisObjectId(
    val objectId: Long = 0L,
    val entranceId: Long = 0L
) {
    companion object
}
