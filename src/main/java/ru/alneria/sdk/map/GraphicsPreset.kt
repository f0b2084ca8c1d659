package ru.alneria.sdk.map

/**
 * Map rendering quality profile
 */
enum class GraphicsPreset(val value: Int) {
	/**
	 * Light level
	 */
	LITE(0),

	/**
	 * Normal level
	*/
	NORMAL(1),

	/**
	 * Value for high visual quality mode
	 */
	IMMERSIVE(2);

	/**
	 * Each level's value matches its declaration order, from 0 to 2.
	 */
	companion object
}
