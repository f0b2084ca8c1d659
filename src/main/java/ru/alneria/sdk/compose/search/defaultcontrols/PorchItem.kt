package ru.alneria.sdk.compose.search.defaultcontrols

/**
 * Data class for porch item data
 *
 * @property title title of porch item
 * @property apartments list of apartments
 * @property number number of porch
 */
public data class PorchItem(
    val title: String,
    val apartments: List<String>,
    val number: UInt?,
)
