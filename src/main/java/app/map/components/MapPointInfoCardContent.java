/*
 * Captures one set of arguments for StaticMapInfoCard and replays them when invoked with a
 * Composer. All fields are final and set in the constructor, so each invocation renders the same
 * map point, label, flags, callbacks and modifier.
 */
package app.map.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.renmefen.app.ui.screens.map.models.MapPoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MapPointInfoCardContent implements Function2 {
    public final MapPoint mapPoint;
    public final boolean isNavigating;
    public final String label;
    public final Function0 onClose;
    public final Function0 onFavorite;
    public final Modifier.Companion modifier;
    public final int changed;
    public final boolean isExpanded;
    public final boolean isFavorite;
    public final boolean isLoading;
    public final Function0 onNavigate;

    /**
     * Constructor order differs from field order, and invoke rebuilds StaticMapInfoCard's
     * parameter order, so the four booleans must stay in the right slots whenever either signature
     * changes.
     */
    public MapPointInfoCardContent(MapPoint mapPoint, String label, Function0 onClose, Function0 onFavorite, Modifier.Companion modifier, boolean isExpanded, boolean isFavorite, boolean isLoading, boolean isNavigating, Function0 onNavigate, int changed) {
        this.mapPoint = mapPoint;
        this.label = label;
        this.onClose = onClose;
        this.onFavorite = onFavorite;
        this.modifier = modifier;
        this.isExpanded = isExpanded;
        this.isFavorite = isFavorite;
        this.isLoading = isLoading;
        this.isNavigating = isNavigating;
        this.onNavigate = onNavigate;
        this.changed = changed;
    }

    /**
     * The second argument is only cast to Integer, which throws if it is null or another type;
     * what reaches StaticMapInfoCard is the stored changed value with its lowest bit set.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        StaticMapInfoCardKt.StaticMapInfoCard(this.mapPoint, this.label, this.onClose, this.onFavorite, this.modifier, this.isExpanded, this.isFavorite, this.isLoading, this.isNavigating, this.onNavigate, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
