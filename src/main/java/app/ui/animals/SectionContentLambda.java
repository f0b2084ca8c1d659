/*
 * Function2 that calls InlineAudioGuidePlayer again with the values captured from the first call.
 * These are two booleans, two packed color longs, three Function0 callbacks, a Function1 content
 * lambda and the change flags. invoke passes all of them on, together with the Composer that
 * Compose supplies when it re-runs the scope.
 */
package app.ui.animals;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionContentLambda implements Function2 {
    public final Function1 $content;
    public final int $$changed;
    public final long $accentColor;
    public final Function0 $onCollapse;
    public final Function0 $onToggle;
    public final long $ribbonColor;
    public final Function0 $subtitle;
    public final boolean $visible;
    public final boolean $expanded;

    /**
     * Arguments map by position: z to visible, z2 to expanded, j to accentColor and j2 to
     * ribbonColor. Swapping the two longs or the two booleans would compile without error.
     */
    public SectionContentLambda(boolean z, boolean z2, long j, long j2, Function0 onCollapse, Function0 onToggle, Function0 subtitle, Function1 content, int i) {
        this.$visible = z;
        this.$expanded = z2;
        this.$accentColor = j;
        this.$ribbonColor = j2;
        this.$onCollapse = onCollapse;
        this.$onToggle = onToggle;
        this.$subtitle = subtitle;
        this.$content = content;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ((Number) p1).intValue();
        // The stored flags get bit 0 set before updateChangedFlags processes them. The boxed int
        // in p1 is ignored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AnimalDetailScreenKt.InlineAudioGuidePlayer(this.$visible, this.$expanded, this.$accentColor, this.$ribbonColor, this.$onCollapse, this.$onToggle, this.$subtitle, this.$content, (Composer) p0, changedFlags);
        return Unit.INSTANCE;
    }
}
