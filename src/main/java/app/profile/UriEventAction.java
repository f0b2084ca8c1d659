/*
 * A click action that hands one captured argument to a one-argument callback, with the variant
 * deciding how the argument is read: 0 as a Uri, 1 as an animal category whose classId is sent in
 * place of the object, 2 as an event, and any other value as a news item.
 */
package app.profile;

import android.net.Uri;

import app.ui.animals.AnimalCategory;
import com.renmefen.app.data.models.Event;
import com.renmefen.app.data.models.NewsItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UriEventAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final Object argument;

    public UriEventAction(int variant, Function1 callback, Object argument) {
        this.variant = variant;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Each cast throws ClassCastException if the argument was packed with a type that
                // does not match the variant.
                this.callback.invoke((Uri) this.argument);
                return Unit.INSTANCE;
            case 1:
                // Only this branch sends a field of the argument rather than the argument itself,
                // so its callback must accept the classId type.
                this.callback.invoke(((AnimalCategory) this.argument).classId);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke((Event) this.argument);
                return Unit.INSTANCE;
            default:
                this.callback.invoke((NewsItem) this.argument);
                return Unit.INSTANCE;
        }
    }
}
