/*
 * Singleton whose createObserver always returns null, so callers get no observer.
 */
package ru.alneria.sdk;

public final class ContextMonitor {

    public static final ContextMonitor INSTANCE = new ContextMonitor();

    private ContextMonitor() {
    }

    public final MapContextObserver createObserver() {
        return null;
    }
}
