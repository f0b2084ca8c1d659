/*
 * Immutable snapshot of level names and active index, empty and null by default.
 */
package ru.alneria.sdk.compose.map.controls.modern.indoor

data class IndoorState(
    val levelNames: List<String> = listOf(),
    val activeLevelIndex: Int? = null,
)
