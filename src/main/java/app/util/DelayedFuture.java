/*
 * A RunnableScheduledFuture that calls a Callable once when run executes. Its delay and ordering
 * come from an absolute wall-clock trigger time. get and isDone read the b member of the future
 * field, while cancel and isCancelled call the field itself. resultRef is the single hand-off
 * point: run and mode 0 of DispatchRunnable both take it with getAndSet(null), so at most one of
 * them acts on a stored value.
 */
package app.util;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedFuture implements RunnableScheduledFuture {
    public final Callable callable;
    public final e0.l_2 future;
    public final AtomicReference resultRef = new AtomicReference(null);
    public final long triggerTimeMillis;

    public DelayedFuture(Handler handler, long triggerTimeMillis, Callable callable) {
        this.triggerTimeMillis = triggerTimeMillis;
        this.callable = callable;
        this.future = android.support.v4.media.session.b_2.r(new SessionPrefs(this, handler, callable, 0));
    }

    @Override // java.util.concurrent.Future
    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.future.cancel(mayInterruptIfRunning);
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        Delayed delayed = (Delayed) obj;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Ordering is by remaining delay, so a task due in 1000 ms sorts after one due in 500 ms,
        // and overdue tasks have negative delays and sort first.
        return Long.compare(getDelay(timeUnit), delayed.getDelay(timeUnit));
    }

    @Override // java.util.concurrent.Future
    public Object get() throws InterruptedException, ExecutionException {
        return this.future.b.get();
    }

    @Override // java.util.concurrent.Delayed
    public long getDelay(TimeUnit unit) {
        // convert truncates, so a trigger 1500 ms away reports 1 in SECONDS. Because this is
        // wall-clock time, changing the device clock shifts the delay.
        return unit.convert(this.triggerTimeMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override // java.util.concurrent.Future
    public boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public boolean isDone() {
        return this.future.b.isDone();
    }

    @Override // java.util.concurrent.RunnableFuture, java.lang.Runnable
    public void run() {
        // Only a non-null value leads to a call. The callable's result goes to the value's a
        // method, and any Exception it throws goes to b instead.
        e0.i completer = (e0.i) this.resultRef.getAndSet(null);
        if (completer != null) {
            try {
                completer.a(this.callable.call());
            } catch (Exception e) {
                completer.b(e);
            }
        }
    }

    @Override // java.util.concurrent.ScheduledFuture
    public boolean isPeriodic() {
        return false;
    }

    @Override // java.util.concurrent.Future
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.future.b.get(timeout, unit);
    }
}
