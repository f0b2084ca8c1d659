package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * When run, it turns the shared flag off. Each launch gets a new instance built by create around
 * the same flag.
 */
public final class ResetFlagCoroutine extends V4.j_2 implements d5.e_2 {
    public final MutableState flag;

    public ResetFlagCoroutine(MutableState flag, T4.f_2 continuation) {
        super(2, continuation);
        this.flag = flag;
    }

    @Override
    public final T4.f_2 create(Object obj, T4.f_2 continuation) {
        return new ResetFlagCoroutine(this.flag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetFlagCoroutine) create((n5.x_2) obj, (T4.f_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U4.a_2 coroutineSuspended = U4.a_2.COROUTINE_SUSPENDED;
        a.a_2.F(obj);
        this.flag.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
