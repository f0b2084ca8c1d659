/*
 * Turns a directory object id into a name published on a stateful channel: each new id starts a
 * directory search whose result title, or null when the search fails or finds no object, becomes
 * the channel value, and a null id clears it.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.DGis
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Future
import ru.alneria.sdk.Global
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.directory.DirectoryObject
import ru.alneria.sdk.directory.SearchManager

internal class OrganisationNameProvider {
    private var objectId: DgisObjectId? = null
    private var searchFuture: Future<DirectoryObject?>? = null

    private val _name = MutableStatefulChannel<String?>(null)
    val name: StatefulChannel<String?>
        get() = _name

    /**
     * Repeating the current id returns at once, so no duplicate search starts.
     */
    fun updateObjectId(objectId: DgisObjectId?) {
        if (this.objectId == objectId)
            return
        this.objectId = objectId
        updateName(objectId)
    }

    private fun updateName(id: DgisObjectId?) {
        // The previous search is closed before a new one starts
        searchFuture?.close()
        if (id != null) {
            searchFuture = Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use {
                SearchManager.createSmartManager(DGis.context()).searchByDirectoryObjectId(id)
            }?.apply {
                // On success the channel gets the object's title, or null if no object came back;
                // the error callback sets null.
                onComplete({ directoryObject ->
                    _name.value = Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use {
                        directoryObject?.title
                    }
                }, {
                    _name.value = null
                })
            }
        } else {
            _name.value = null
        }
    }
}
