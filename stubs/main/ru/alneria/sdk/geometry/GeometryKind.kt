// Stand-in for the map SDK's GeometryKind (not in the tree): what shape a Geometry is.
package ru.alneria.sdk.geometry

enum class GeometryKind
