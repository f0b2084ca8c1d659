package app.flow.internal;

import T4.CoroutineContext;

import q5.Flow;

/**
 * A flow that fuse can rebuild with another coroutine context and two int settings.
 */
public interface FusibleFlow extends Flow {
    Flow fuse(CoroutineContext coroutineContext, int i, int i2);
}
