/*
 * Runnable that defers a call on a future with a callback and picks the FutureImpl method by mode.
 */
package ru.alneria.sdk;

import kotlin.jvm.functions.Function1;

public final class b_2 implements Runnable {

    public final int a;
    public final FutureImpl b;
    public final Function1 c;

    public b_2(FutureImpl future, Function1 callback, int mode) {
        this.a = mode;
        this.b = future;
        this.c = callback;
    }

    @Override
    public final void run() {
        // Mode 0 calls FutureImpl.d, and any other mode calls FutureImpl.a, passing the future and
        // the callback.
        switch (this.a) {
            case 0:
                FutureImpl.d(this.b, this.c);
                return;
            default:
                FutureImpl.a(this.b, this.c);
                return;
        }
    }
}
