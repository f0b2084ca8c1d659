package app.ui.routes;

import app.callbacks.Action;

import kotlin.Unit;

/**
 * Action that does nothing and returns Unit; reuse the shared instance.
 */
public final class NoOpAction implements Action {

    public static final NoOpAction instance = new NoOpAction();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
