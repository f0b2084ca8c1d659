/*
 * A coroutine body that copies the user's name and e-mail into two Compose state holders, each
 * only when that holder's text is blank, so text already typed is kept. It completes without
 * suspending and returns Unit. create builds a fresh instance that shares the same user and
 * states, and invoke runs that instance.
 */
package app.profile;

import androidx.compose.runtime.MutableState;

import com.renmefen.app.data.models.User;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

// Fills blank name and e-mail fields from the current user.
public final class UserPrefillCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null, in which case both fields fall back to an empty string.
     */
    public final User user;
    public final MutableState nameState;
    public final MutableState emailState;

    public UserPrefillCoroutine(User user, MutableState nameState, MutableState emailState, Continuation continuation) {
        // The arity of 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.user = user;
        this.nameState = nameState;
        this.emailState = emailState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableState nameState = this.nameState;
        MutableState emailState = this.emailState;
        return new UserPrefillCoroutine(this.user, nameState, emailState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UserPrefillCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any state is changed.
        ResultKt.throwOnFailure(result);
        MutableState mutableState = this.nameState;
        // Text made only of spaces also counts as blank and is overwritten; for example, a name
        // state holding two spaces receives the user's name.
        if (StringsKt.isBlank((String) mutableState.getValue())) {
            User user = this.user;
            String name = user != null ? user.getName() : null;
            // A null user and a null name both end up as empty text, so this step never writes
            // null into the state.
            if (name == null) {
                name = "";
            }
            mutableState.setValue(name);
        }
        MutableState mutableState2 = this.emailState;
        // The e-mail is checked separately, so a typed name with a blank e-mail still gets the
        // e-mail filled in.
        if (StringsKt.isBlank((String) mutableState2.getValue())) {
            User user2 = this.user;
            String email = user2 != null ? user2.getEmail() : null;
            if (email == null) {
                email = "";
            }
            mutableState2.setValue(email);
        }
        return Unit.INSTANCE;
    }
}
