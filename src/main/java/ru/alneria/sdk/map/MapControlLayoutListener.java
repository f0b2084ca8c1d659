/*
 * Layout listener that passes each global layout pass of a MapControl owner to a subtype handler
 * picked by index. Index 0 refreshes the fade of an IndoorControl, and any other index calls
 * onLayoutUpdate on AddRoadEventControls.
 */
package ru.alneria.sdk.map;

import android.view.ViewTreeObserver;

import ru.alneria.sdk.navigation.AddRoadEventControls;

public final class MapControlLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    public final int field;
    public final MapControl $owner;

    public MapControlLayoutListener(MapControl $owner, int index) {
        field = index;
        this.$owner = $owner;
    }

    @Override
    public final void onGlobalLayout() {
        // The owner is cast per branch, so it must be an IndoorControl for index 0 and
        // AddRoadEventControls otherwise, or a ClassCastException is thrown during layout.
        switch (field) {
            case 0: {
                final IndoorControl access$refreshFade = (IndoorControl) $owner;
                access$refreshFade.updateFade();
                return;
            }
            default: {
                final AddRoadEventControls access$onLayoutUpdate = (AddRoadEventControls) $owner;
                access$onLayoutUpdate.onLayoutUpdate();
            }
        }
    }
}
