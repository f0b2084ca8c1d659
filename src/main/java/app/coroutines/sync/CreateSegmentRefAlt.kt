package app.coroutines.sync

/**
 * Segment factory that works the same way as [CreateSegmentRef].
 */
internal object CreateSegmentRefAlt : Function2<Long, SegmentRef?, SegmentRef> {
    override fun invoke(segmentId: Long, predecessor: SegmentRef?): SegmentRef {
        // Identical to CreateSegmentRef: id and predecessor pass through, with 0.
        return SegmentRef(segmentId, predecessor, 0)
    }
}
