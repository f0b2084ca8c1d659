/*
 * Turns a pointer offset into a seek position on a track of length max and passes it to onSeek.
 * The event is ignored when max or the pointer area's width is not positive.
 */
package app.ui.animals;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.IntSize;

import app.util.AppUtils;
import app.util.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeekDragHandler implements Function1 {
    public final PointerInputScope $$this$pointerInput;
    public final long $max;
    public final Function1 $onSeek;

    public SeekDragHandler(long max, PointerInputScope pointerInputScope, Function1 onSeek) {
        this.$max = max;
        this.$$this$pointerInput = pointerInputScope;
        this.$onSeek = onSeek;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Offset offset = (Offset) obj;
        long max = this.$max;
        if (max > 0 && ComposeCalls.pointerWidth(this.$$this$pointerInput) > 0) {
            // Map the horizontal tap position to a value in [0, max]
            Long position = Long.valueOf((long) (max * AppUtils.coerceInFloat(ComposeCalls.offsetX(offset) / ComposeCalls.pointerWidth(this.$$this$pointerInput), 0.0f, 1.0f)));
            // With a width of 200, an x of 50 and a max of 10000, the fraction 0.25 gives 2500. An
            // x of -10 clamps to 0, an x of 250 clamps to max, and the long cast drops any
            // fractional part.
            this.$onSeek.invoke(Long.valueOf(position.longValue()));
        }
        return Unit.INSTANCE;
    }
}
