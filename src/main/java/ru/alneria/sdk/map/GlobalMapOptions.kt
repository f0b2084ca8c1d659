package ru.alneria.sdk.map

/**
 * Map general settings.
 * These settings apply when initializing the map and cannot be changed during its operation.
 * Therefore, there is no separate getter, type-specified getters should be used.
 *
 * @constructor Create a GlobalMapOptions value.
 *
 * @param graphicsApi Graphics API for Map: Vulkan or OpenGLESv3.
 * @param vulkanEmulatorSupportEnabled Sets whether Vulkan emulators on M1 is supported.
 *                                     Supported emulators: Android Studio and Parallels.
 */
data class GlobalMapOptions(
	val graphicsApi: GraphicsApi = GraphicsApi.VULKAN,
	val vulkanEmulatorSupportEnabled: Boolean = false,
) {
	/**
	 * The defaults are Vulkan with emulator support off. Since this is a data class, copy()
	 * changes one option and keeps the rest.
	 */
	companion object
}
