/*
 * A Kotlin suspend lambda that copies the current User from one state into four field states:
 * name, phone, email and city. Each invoke builds a fresh copy through create with the same five
 * states and runs the body once with Unit. The body never suspends.
 */
package app.profile;

import androidx.compose.runtime.MutableState;

import com.renmefen.app.data.models.User;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class UserFieldsSyncer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState userState;
    public final MutableState nameState;
    public final MutableState phoneState;
    public final MutableState emailState;
    public final MutableState cityState;

    /**
     * Parameters come in the order user, name, phone, email, city, and create passes the fields
     * back in that same order.
     */
    public UserFieldsSyncer(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, Continuation continuation) {
        super(2, continuation);
        this.userState = mutableState;
        this.nameState = mutableState2;
        this.phoneState = mutableState3;
        this.emailState = mutableState4;
        this.cityState = mutableState5;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UserFieldsSyncer(this.userState, this.nameState, this.phoneState, this.emailState, this.cityState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserFieldsSyncer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // When userState holds null nothing is written, so the four field states keep their
        // earlier values.
        User user = (User) this.userState.getValue();
        if (user != null) {
            // Name, email and city fall back to an empty string when null, so a user with a null
            // name and a null city gives "" in both states. Phone is written exactly as returned,
            // including null.
            String name = user.getName();
            if (name == null) {
                name = "";
            }
            this.nameState.setValue(name);
            this.phoneState.setValue(user.getPhone());
            String email = user.getEmail();
            if (email == null) {
                email = "";
            }
            this.emailState.setValue(email);
            String city = user.getCity();
            this.cityState.setValue(city != null ? city : "");
        }
        return Unit.INSTANCE;
    }
}
