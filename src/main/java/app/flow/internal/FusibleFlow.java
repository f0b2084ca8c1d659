/*
 * Flow that can be fused with a new context and two integer settings.
 */
package app.flow.internal;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.Flow;

public interface FusibleFlow extends Flow {
    Flow fuse(CoroutineContext coroutineContext, int i, int i2);
}
