/*
 * An Executor that forwards work according to its mode. Mode 0 hands tasks straight to an
 * ExecutorService, mode 1 first wraps each one in a RunnableWrapper that swallows Exceptions, and
 * any other mode posts to an Android Handler.
 */
package app.util;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class ExecutorWrapper implements Executor {
    public static volatile ExecutorWrapper defaultInstance;
    public final int mode;
    public final Object delegate;

    public ExecutorWrapper(Object obj, int i) {
        this.mode = i;
        this.delegate = obj;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                ((ExecutorService) this.delegate).execute(command);
                break;
            case 1:
                ((ExecutorService) this.delegate).execute(new RunnableWrapper(command, 1));
                break;
            default:
                command.getClass();
                Handler handler = (Handler) this.delegate;
                // Handler.post returns false when its looper is exiting, and that case becomes a
                // RejectedExecutionException; the getClass call above throws NullPointerException
                // for a null command.
                if (!handler.post(command)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                break;
        }
    }

    public ExecutorWrapper() {
        this.mode = 0;
        // Uses a single-thread executor, so tasks run one at a time in submission order.
        this.delegate = Executors.newSingleThreadExecutor(new DataSource(0));
    }
}
