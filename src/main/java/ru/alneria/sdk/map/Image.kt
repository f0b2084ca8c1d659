package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject

/**
 * Image loader class
 */
class Image internal constructor(pointer: Long) :
	NativeObject(pointer) {

	/**
	 * Image constructor with load delegate
	 *
	 * @param context Context entity
	 * @param loader Image delegate
	 */
	constructor(context: Context, loader: ImageLoader)
		: this(_constructor(context, loader))


	/**
	 * _constructor creates the native image peer from loader and returns its pointer, which the
	 * public constructor passes on.
	 */
	companion object {
		/**
		 * Image constructor with load delegate
		 *
		 * @param context Context entity
		 * @param loader Image delegate
		 * @return pointer to image peer
		 */
		@JvmStatic
		private external fun _constructor(context: Context, loader: ImageLoader): Long
	}
}
