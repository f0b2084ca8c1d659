// Stand-in for the map SDK's update package (not in the tree): the downloadable packages (voices, map data)
// and the territories of the offline map data.
package ru.alneria.sdk.update

import ru.alneria.sdk.NativeObject

/** A package that the SDK can download. */
open class Package(handle: Long) : NativeObject(handle)

/** A territory of the offline map data. */
class Territory(handle: Long) : Package(handle)
