/*
 * Overrides CachePolicy's random so each access casts whatever randomLocal.get() returns to
 * Random.
 */
package util.random

import app.util.ObjectPool
import java.util.Random

class RandomProvider : CachePolicy() {
    @JvmField
    val randomLocal = ObjectPool(5)

    override val random: Random
        get() {
            return randomLocal.get() as Random
        }

}
