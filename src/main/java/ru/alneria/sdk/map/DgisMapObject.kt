/*
 * A map object backed by a native handle; each read of id makes a native call.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.DgisObjectId

class DgisMapObject internal constructor(handle: Long) : MapObject(handle) {

    private external fun `_id`(): DgisObjectId
    /**
     * Returns object id;
     */
    val id: DgisObjectId
        get() = this._id()

    companion object
}
