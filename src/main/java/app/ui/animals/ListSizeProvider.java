/*
 * Function0 that returns the size of a captured list as a boxed Integer. The list is read again on
 * every invoke, so a mutable list changed after construction reports its new size.
 */
package app.ui.animals;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListSizeProvider implements Function0 {
    public final int kind;
    public final List $this_photoCount;

    public ListSizeProvider(List list, int i) {
        this.kind = i;
        this.$this_photoCount = list;
    }

    @Override
    public final Object invoke() {
        int size;
        switch (this.kind) {
            case 0:
                size = this.$this_photoCount.size();
                break;
            default:
                size = this.$this_photoCount.size();
                break;
        }
        return Integer.valueOf(size);
    }
}
