/*
 * One Function2 shared by several screens to call a composable again with the arguments it
 * captured. classId picks the composable: 0 the all-routes screen, 1 the route detail content, 2 a
 * route image card, 3 an animal information section, 4 a calendar grid, and any other value the
 * event calendar. Each branch casts the stored objects to that composable's parameter types, so
 * the constructor and classId used must match them or the call throws a ClassCastException. The
 * composer arrives as the first argument; the integer second argument is read but not used.
 */
package app.ui.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.renmefen.app.data.models.Animal;
import com.renmefen.app.data.models.ThematicRoute;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import app.ui.animalcard.RouteImageCardKt;
import app.ui.animals.AnimalDetailScreenKt;
import app.ui.events.EventCalendarKtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;

public final class ComposeCallAdapter implements Function2 {
    public final int classId;
    public final Object subject;
    public final Object callback;
    public final Object extra;
    public final Object action;
    public final int changed;

    /**
     * Fixes classId at 3 and stores the animal, its two callbacks and the action in the slots that
     * case 3 reads back.
     */
    public ComposeCallAdapter(Animal subject, Function1 callback, Function1 extra, Function0 action, int changed) {
        this.classId = 3;
        this.subject = subject;
        this.callback = callback;
        this.extra = extra;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Takes classId from the caller. The second argument goes into action and the third into
     * callback, which is the slot order case 1 reads.
     */
    public ComposeCallAdapter(Object obj, Function0 action, Function1 valueCallback, FunctionBase functionBase, int i, int i2) {
        this.classId = i2;
        this.subject = obj;
        this.action = action;
        this.callback = valueCallback;
        this.extra = functionBase;
        this.changed = i;
    }

    /**
     * General form: the second, third and fourth arguments go to action, extra and callback in
     * that order. Cases 2, 4 and the default read them back in that same layout.
     */
    public ComposeCallAdapter(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.classId = i2;
        this.subject = obj;
        this.action = obj2;
        this.extra = obj3;
        this.callback = obj4;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // ORs 1 into the saved changed flags and passes the result through
                // updateChangedFlags before calling the composable again; every branch repeats
                // this step.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AllRoutesContentKt.AllRoutesScreen((List) this.subject, (Function0) this.action, (Function1) this.callback, (Function0) this.extra, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ThematicRouteDetailScreenKt.RouteDetailContent((ThematicRoute) this.subject, (Function0) this.action, (Function1) this.callback, (Function1) this.extra, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RouteImageCardKt.RouteImageCard((String) this.subject, (String) this.action, (Modifier.Companion) this.extra, (String) this.callback, composer3, iUpdateChangedFlags3, 0);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AnimalDetailScreenKt.InformationSection((Animal) this.subject, (Function1) this.callback, (Function1) this.extra, (Function0) this.action, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EventCalendarKtKt.CalendarGrid((YearMonth) this.subject, (Set) this.action, (LocalDate) this.extra, (Function1) this.callback, composer5, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EventCalendarKtKt.EventCalendar((Modifier) this.subject, (Set) this.action, (LocalDate) this.extra, (Function1) this.callback, composer6, iUpdateChangedFlags6);
                return Unit.INSTANCE;
        }
    }
}
