// Stand-in for the map SDK's globalApplicationContext (not in the tree): the app's context, which
// DGis.initialize stores for the SDK's resources.
package ru.alneria.sdk

lateinit var globalApplicationContext: android.content.Context
