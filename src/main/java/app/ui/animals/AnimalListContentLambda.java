/*
 * Function2 that calls AnimalListScreen again with the zone id, the title and the three callbacks
 * captured from the first call. Compose supplies a fresh Composer each time it re-runs the scope.
 */
package app.ui.animals;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnimalListContentLambda implements Function2 {
    public final int $changed;
    public final Function0 onBack;
    public final Function1 onLoad;
    public final Function1 onSelect;
    public final String title;
    public final int zoneId;

    public AnimalListContentLambda(int zoneId, String title, Function0 onBack, Function1 onSelect, Function1 onLoad, int i) {
        this.zoneId = zoneId;
        this.title = title;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onLoad = onLoad;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        ((Number) p1).intValue();
        // The boxed int in p1 is unboxed and then ignored. The stored $changed, with its lowest
        // bit set, is the value updateChangedFlags receives.
        AnimalListScreenKt.AnimalListScreen(this.zoneId, this.title, this.onBack, this.onSelect, this.onLoad, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
