package app.device

import ru.alneria.sdk.map.RenderedObjectInfo

/**
 * Stateless singleton, so one instance serves every caller.
 */
object ObjectTapLambda : (RenderedObjectInfo) -> Unit {
    // Tapped objects are ignored.
    override fun invoke(info: RenderedObjectInfo) {
    }
}
