/*
 * Builds each SegmentRef from its id and predecessor, passing 0 as third argument.
 */
package app.coroutines.sync

internal object CreateSegmentRef : Function2<Long, SegmentRef?, SegmentRef> {
    override fun invoke(segmentId: Long, predecessor: SegmentRef?): SegmentRef {
        return SegmentRef(segmentId, predecessor, 0)
    }
}
