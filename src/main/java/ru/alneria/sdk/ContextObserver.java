/*
 * Callbacks for context creation and destruction; destruction receives a pointers provider.
 */
package ru.alneria.sdk;

public interface ContextObserver {

    public void onContextDestroyed(ContextTaggedPointersProvider taggedPointersProvider);

    public void onContextCreated();
}
