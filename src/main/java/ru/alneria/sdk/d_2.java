package ru.alneria.sdk;

import kotlin.jvm.functions.Function1;

public final class d_2 implements Runnable {

    public final int a;

    public final AutoCloseable c;

    public final Object b;

    public d_2(AutoCloseable resource, Object value, int mode) {
        this.a = mode;
        this.c = resource;
        this.b = value;
    }

    @Override
    public final void run() {
        // The mode picks the target class, and c must be of that class or the cast throws. Mode 3
        // and every mode above 3 also need b to be a Function1.
        switch (this.a) {
            case 0:
                MutableConnection.a((MutableConnection) this.c, this.b);
                return;
            case 1:
                MutableStatefulConnection.a((MutableStatefulConnection) this.c, this.b);
                return;
            case 2:
                ConnectionImpl.a((ConnectionImpl) this.c, this.b);
                return;
            case 3:
                ErrorFuture.a((ErrorFuture) this.c, (Function1) this.b);
                return;
            default:
                ReadyFuture.a((ReadyFuture) this.c, (Function1) this.b);
                return;
        }
    }
}
