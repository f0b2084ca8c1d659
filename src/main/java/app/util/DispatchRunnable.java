/*
 * A Runnable whose mode, fixed at construction, selects which of many unrelated deferred actions
 * run performs on the stored target. Mode 0 withdraws a pending DelayedFuture, mode 1 drains a
 * SequentialExecutor through drainQueue, and higher modes drive view, scrolling, keyboard and
 * resource-release steps on their own target types. Each branch casts the target without checking,
 * so its type must match the mode.
 */
package app.util;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.a0_2;
import androidx.core.view.P_2;
import androidx.lifecycle.B_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import h1.J_2;

import java.lang.reflect.Field;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * Runs queued tasks of the owning {@link SequentialExecutor} until the queue is empty.
     * Returns at once if another drain loop is already running.
     */
    public void drainQueue() {
        // started lets only the first pass claim the executor; interrupted collects any interrupt
        // flags seen between tasks.
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                SequentialExecutor executor = (SequentialExecutor) this.target;
                Runnable task;
                synchronized (executor.queue) {
                    if (!started) {
                        if (executor.runState == 4) {
                            return;
                        }
                        // runCounter is bumped when a drain begins, which lets
                        // SequentialExecutor.execute tell whether a drain started after it
                        // submitted this runner.
                        executor.runCounter += 1L;
                        executor.runState = 4;
                        started = true;
                    }
                    task = (Runnable) executor.queue.poll();
                    if (task == null) {
                        // Returning to 1 under the lock while the queue is empty means any later
                        // execute sees the idle state and submits a new drain, so no task is left
                        // waiting.
                        executor.runState = 1;
                        return;
                    }
                }
                // The interrupt flag is cleared before each task, so an interrupt left by one task
                // does not reach the next one.
                interrupted |= Thread.interrupted();
                try {
                    // The task runs outside the lock, so it may call execute again. A
                    // RuntimeException is caught so the remaining tasks still run, while an Error
                    // escapes to run.
                    task.run();
                } catch (RuntimeException e) {
                    task.toString();
                    Z3.d_2.I("SequentialExecutor");
                }
            }
        } finally {
            // Restore the interrupt flag cleared while running tasks.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                SessionPrefs futureHolder = (SessionPrefs) this.target;
                // The DelayedFuture is removed from the Handler only when resultRef still held a
                // value. getAndSet(null) makes this path and DelayedFuture.run exclusive, so once
                // this path wins, run finds null and never calls the callable.
                if (((DelayedFuture) futureHolder.owner).resultRef.getAndSet(null) != null) {
                    ((Handler) futureHolder.handler).removeCallbacks((DelayedFuture) futureHolder.owner);
                }
                return;
            }
            case 1:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    // An Error from a task would otherwise leave runState at 4. Resetting it to 1
                    // before rethrowing lets the next execute schedule a fresh drain instead of
                    // only queueing.
                    synchronized (((SequentialExecutor) this.target).queue) {
                        ((SequentialExecutor) this.target).runState = 1;
                        throw e;
                    }
                }
            default:
                int i = 0;
                switch (this.mode) {
                    case 2:
                        ((r3.a_2) this.target).cancel(true);
                        return;
                    case 3:
                        C.j_2 entry = (C.j_2) this.target;
                        entry.b = null;
                        entry.a = null;
                        return;
                    case 4:
                        ((D0.e_2) this.target).m(0);
                        return;
                    case 5:
                        ((L2.h_2) ((K2.h_2) this.target).d).k(new A0.f_2((K2.h_2) this.target, 16));
                        return;
                    case 6:
                        V2.d_2 tracker = (V2.d_2) this.target;
                        tracker.c = false;
                        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.e;
                        D0.e_2 dragHelper = bottomSheetBehavior.M;
                        if (dragHelper == null || !dragHelper.f()) {
                            if (bottomSheetBehavior.L == 2) {
                                bottomSheetBehavior.C(tracker.b);
                                return;
                            }
                            return;
                        } else {
                            tracker.a(tracker.b);
                            return;
                        }
                    case 7:
                        a0_2 widget = (a0_2) this.target;
                        widget.l = null;
                        widget.drawableStateChanged();
                        return;
                    case 8:
                        ActionMenuView actionMenuView = ((Toolbar) this.target).a;
                        if (actionMenuView != null) {
                            androidx.appcompat.widget.j_2 presenter = actionMenuView.s;
                            if (presenter != null) {
                                presenter.k();
                                return;
                            }
                            return;
                        }
                        return;
                    case 9:
                        androidx.core.widget.d_2 helper = (androidx.core.widget.d_2) this.target;
                        // Mode 9 is a self-reposting frame loop. While helper.o is set, each pass
                        // scrolls once and reposts itself with postOnAnimation. It stops by
                        // clearing helper.o once the time window has passed or helper.e() returns
                        // false.
                        if (helper.o) {
                            boolean needsStart = helper.m;
                            androidx.core.widget.a_2 scroller = helper.a;
                            if (needsStart) {
                                // The first frame records the start time in e and f and sets g to
                                // -1, so the time-window test below passes until g gets a positive
                                // value.
                                helper.m = false;
                                scroller.e = AnimationUtils.currentAnimationTimeMillis();
                                scroller.g = -1L;
                                scroller.f = scroller.e;
                                scroller.h = 0.5f;
                            }
                            if ((scroller.g <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.g + scroller.i) && helper.e()) {
                                if (helper.n) {
                                    helper.n = false;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    // Action 3 is ACTION_CANCEL.
                                    MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                                    helper.c.onTouchEvent(cancelEvent);
                                    cancelEvent.recycle();
                                }
                                if (scroller.f == 0) {
                                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                                }
                                long now = AnimationUtils.currentAnimationTimeMillis();
                                float value = scroller.a(now);
                                long elapsed = now - scroller.f;
                                scroller.f = now;
                                // The factor -4·v·v + 4·v is 0 at v = 0 and at v = 1, and it peaks
                                // at 1 when v = 0.5. With v = 0.5, 16 ms elapsed and d = 2, the
                                // step is 32. The int cast drops any fraction, so 31.7 scrolls 31.
                                float delta = elapsed * ((((-4.0f) * value) * value) + (4.0f * value)) * scroller.d;
                                helper.q.scrollListBy((int) delta);
                                View view = helper.c;
                                Field field = P_2.a;
                                view.postOnAnimation(this);
                                return;
                            }
                            helper.o = false;
                            return;
                        }
                        return;
                    case 10:
                        Object pending;
                        // The pending value is swapped for the sentinel B_2.k under the lock, so
                        // each value is taken once. h is called only after the lock is released.
                        synchronized (((B_2) this.target).a) {
                            B_2 liveData = (B_2) this.target;
                            pending = liveData.f;
                            liveData.f = B_2.k;
                        }
                        ((B_2) this.target).h(pending);
                        return;
                    case 11:
                        ((InputMethodManager) ((View) this.target).getContext().getSystemService("input_method")).showSoftInput((View) this.target, 1);
                        return;
                    default:
                        J_2 period = (J_2) this.target;
                        h1.P_2[] queues = period.t;
                        int length = queues.length;
                        // Each entry in period.t gets l(true). An entry that holds an h also has t
                        // called with its e, and then its h and g are cleared.
                        while (i < length) {
                            h1.P_2 queue = queues[i];
                            queue.l(true);
                            c1.j_2 session = queue.h;
                            if (session != null) {
                                session.t(queue.e);
                                queue.h = null;
                                queue.g = null;
                            }
                            i++;
                        }
                        SessionPrefs releaseHolder = period.l;
                        n1.l_2 resource = (n1.l_2) releaseHolder.resource;
                        // release runs only while a resource is held, and the reference is cleared
                        // right after, so a repeated run does not release it twice. owner is
                        // cleared either way.
                        if (resource != null) {
                            resource.release();
                            releaseHolder.resource = null;
                        }
                        releaseHolder.owner = null;
                        return;
                }
        }
    }
}
