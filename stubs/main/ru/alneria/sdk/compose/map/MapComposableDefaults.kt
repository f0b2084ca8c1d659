// Stand-in for the map SDK's MapComposableDefaults (not in the tree): the defaults of MapComposableState.
package ru.alneria.sdk.compose.map

object MapComposableDefaults {
    /** The copyright view sits at the edge of the map with no margin. */
    val copyrightMargins = CopyrightMargins()
}
