/*
 * Restart callback for one calendar day cell. It captures every argument of a single DayCell call.
 * When Compose re-invokes it with a composer, it calls EventCalendarKtKt.DayCell again with the
 * same date, selected, today and enabled states, click action and modifier, so the cell can be
 * redrawn on its own.
 */
package app.ui.events;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import java.time.LocalDate;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DatePickerRecomposer implements Function2 {
    public final LocalDate date;
    public final boolean selected;
    public final boolean today;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 action;
    public final Modifier modifier;
    /**
     * Change flags of the original DayCell call, reused on each restart.
     */
    public final int changed;

    public DatePickerRecomposer(LocalDate date, boolean selected, boolean today, boolean enabled, kotlin.jvm.functions.Function0 action, Modifier modifier, int changed) {
       this.date = date;
       this.selected = selected;
       this.today = today;
       this.enabled = enabled;
       this.action = action;
       this.modifier = modifier;
       this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 1 in the saved flags forces the re-run, and updateChangedFlags adapts them
        // for reuse, so DayCell recomposes rather than skipping. The changed argument given to
        // invoke is only cast to Integer, which throws if it is null, and is otherwise ignored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LocalDate dayDate = this.date;
        boolean isSelected = this.selected;
        boolean isToday = this.today;
        boolean isEnabled = this.enabled;
        kotlin.jvm.functions.Function0 onClick = this.action;
        Modifier cellModifier = this.modifier;
        EventCalendarKtKt.DayCell(dayDate, isSelected, isToday, isEnabled, onClick, cellModifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
