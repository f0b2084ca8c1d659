/*
 * Click listener with two behaviours picked by index. It holds an untyped owner and two extra
 * arguments that are cast only when a click arrives. Index 0 passes a FollowControl, camera and
 * map to the companion click handler. Any other index toggles the expanded flag of a StopsState
 * and redraws the stops view for the transfer.
 */
package ru.alneria.sdk.navigation;

import android.view.View;

import ru.alneria.sdk.map.Camera;
import ru.alneria.sdk.map.Map;
import ru.alneria.sdk.routing.PublicTransportCardModel;
import ru.alneria.sdk.routing.PublicTransportTransferViewKt;
import ru.alneria.sdk.routing.StopsState;

public final class NavigationClickListener implements android.view.View.OnClickListener {
    public NavigationClickListener(Object $owner, Object $primary, Object $secondary, int index) {
        field = index;
        this.$owner = $owner;
        this.$primary = $primary;
        this.$secondary = $secondary;
    }

    @Override
    public final void onClick(View view) {
        int field = this.field;
        Object $owner = this.$owner;
        switch (field) {
            case 0:
                FollowControl.Companion.onControlClick((FollowControl) $owner, (Camera) this.$primary, (Map) this.$secondary, view);
                return;
            default:
                // A wrong argument type for the chosen index fails here as a ClassCastException at
                // click time.
                StopsState stops = (StopsState) $owner;
                // The flag is flipped before the redraw so updateStopsView sees the new state, and
                // each click alternates between expanded and collapsed.
                stops.setExpanded(!stops.isExpanded());
                PublicTransportTransferViewKt.updateStopsView((View) this.$primary, stops, (PublicTransportCardModel.Transfer) this.$secondary);
        }
    }

    public final int field;
    /**
     * FollowControl for index 0, StopsState for any other index.
     */
    public final Object $owner;
    // Camera for the follow control, anchor view for the transfer stops.
    public final Object $primary;
    // Map for the follow control, transfer for the transfer stops.
    public final Object $secondary;
}
