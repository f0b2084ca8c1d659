/*
 * A Runnable that runs its wrapped task directly in mode 0 and, in any other mode, runs it while
 * catching Exceptions.
 */
package app.util;

public final class RunnableWrapper implements Runnable {
    public final int mode;
    public final Runnable task;

    public RunnableWrapper(Runnable runnable, int i) {
        this.mode = i;
        this.task = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.task.run();
                break;
            default:
                try {
                    // Only Exception is caught, so an Error still propagates out of run.
                    this.task.run();
                } catch (Exception e) {
                    // Failures of the task are ignored in this mode.
                }
                break;
        }
    }
}
