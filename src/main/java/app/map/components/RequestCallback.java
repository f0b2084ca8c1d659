/*
 * Serves two roles. As a Function1, it either forwards an amenity toggle (kind 0) or cancels an
 * OkHttp Call (any other kind); as an OkHttp Callback, it resumes a suspended coroutine with the
 * response or the failure. What handler and data hold depends on the use, and for the Callback
 * methods data must be a CancellableContinuation.
 */
package app.map.components;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RequestCallback implements Function1, Callback {
    // Picks which of the callback variants runs in invoke().
    public final int kind;
    public final Object handler;
    public final Object data;

    public RequestCallback(int kind, Object handler, Object data) {
        this.kind = kind;
        this.handler = handler;
        this.data = data;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        Unit unit2;
        switch (this.kind) {
            // Kind 0 passes the amenity key and the Boolean to handler. A null argument throws on
            // unboxing before handler runs.
            case 0:
                ((Boolean) obj).booleanValue();
                ((Function2) this.handler).invoke(((AmenityFilters.Amenity) this.data).getKey(), (Boolean) obj);
                unit = Unit.INSTANCE;
                return unit;
            default:
                // Any error thrown by cancel is swallowed, and Unit is returned either way.
                try {
                    ((Call) this.handler).cancel();
                } catch (Throwable ignored) {
                }
                unit2 = Unit.INSTANCE;
                return unit2;
        }
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException e) {
        // A call that was canceled does not resume the continuation here, so its failure is not
        // delivered through this object.
        if (call.isCanceled()) {
            return;
        }
        ((CancellableContinuation) this.data).resumeWith(ResultKt.createFailure(e));
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) {
        ((CancellableContinuation) this.data).resumeWith(response);
    }
}
