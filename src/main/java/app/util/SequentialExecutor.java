/*
 * An Executor that runs commands one at a time, in order, on a delegate by queueing them and
 * submitting a single draining DispatchRunnable. runState tracks the drain: 1 idle, 2 submitted, 3
 * submitted and confirmed, 4 running. All three fields are guarded by the queue's lock.
 */
package app.util;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SequentialExecutor implements Executor {
    public final Executor delegate;
    public final DispatchRunnable runner = new DispatchRunnable(this, 1);
    public long runCounter = 0;
    public final ArrayDeque queue = new ArrayDeque();
    public int runState = 1;

    public SequentialExecutor(Executor executor) {
        executor.getClass();
        this.delegate = executor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        long startCounter;
        RunnableWrapper task;
        command.getClass();
        synchronized (this.queue) {
            int i = this.runState;
            // A drain loop is already running or scheduled and will pick the task up.
            if (i == 4 || i == 3) {
                this.queue.add(command);
                return;
            }
            startCounter = this.runCounter;
            // The command is wrapped so this exact object can be found by removeLastOccurrence if
            // submission fails, even when the same command is already queued.
            task = new RunnableWrapper(command, 0);
            this.queue.add(task);
            this.runState = 2;
        }
        try {
            this.delegate.execute(this.runner);
        } catch (Error | RuntimeException e) {
            synchronized (this.queue) {
                int i2 = this.runState;
                // The task is removed only while no drain has started. A
                // RejectedExecutionException is swallowed only when a drain already took the task,
                // since the task will still run.
                boolean removed = (i2 == 1 || i2 == 2) && this.queue.removeLastOccurrence(task);
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
            }
            return;
        }
        if (this.runState == 2) {
            synchronized (this.queue) {
                // A drain that started meanwhile bumps runCounter, for example from 5 to 6, and
                // its state must then not be overwritten with 3.
                if (this.runCounter == startCounter && this.runState == 2) {
                    this.runState = 3;
                }
            }
        }
    }
}
