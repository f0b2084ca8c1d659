/*
 * Returns the two default sources for a context: standard and immersive DgisSource.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context

fun createDefaultSources(context: Context): List<Source> =
    listOf(
        DgisSource.createDgisSource(context),
        DgisSource.createImmersiveDgisSource(context),
    )
