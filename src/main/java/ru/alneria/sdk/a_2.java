/*
 * Runnable that defers a call on a future with a listener and picks the FutureImpl method by mode.
 */
package ru.alneria.sdk;

public final class a_2 implements Runnable {

    public final int a;
    public final FutureImpl b;
    public final FutureListener c;

    public a_2(FutureImpl future, FutureListener listener, int mode) {
        this.a = mode;
        this.b = future;
        this.c = listener;
    }

    @Override
    public final void run() {
        // Mode 0 calls FutureImpl.b, and any other mode calls FutureImpl.k, with the same two
        // arguments.
        switch (this.a) {
            case 0:
                FutureImpl.b(this.b, this.c);
                return;
            default:
                FutureImpl.k(this.b, this.c);
                return;
        }
    }
}
