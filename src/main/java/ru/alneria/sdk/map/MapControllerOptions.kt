/*
 * Immutable options for MapController.create. Every field defaults to null or empty, and there are
 * separate maxFps and powerSavingMaxFps limits.
 */
package ru.alneria.sdk.map

data class MapControllerOptions(
        val position: CameraPosition? = null,
        val sources: List<Source> = emptyList(),
        val attributes: kotlin.collections.Map<String, AttributeValue> = emptyMap(),
        val fontIconSizeMultiplier: Float? = null,
        val graphicsPreset: GraphicsPreset? = null,
        val maxFps: Fps? = null,
        val powerSavingMaxFps: Fps? = null
) {
    companion object
}
