/*
 * Runnable tied to a MapControls owner. Index 0 hides the controls with setVisible(false), and any
 * other index recomputes their visibility from the current layout.
 */
package ru.alneria.sdk.navigation;

public final class MapControlsRunnable implements java.lang.Runnable {
    public final int field;
    public final MapControls $owner;

    public MapControlsRunnable(MapControls $owner, int index) {
        field = index;
        this.$owner = $owner;
    }
    
    @Override
    public final void run() {
        // Only index 0 hides the controls; every other value recomputes visibility.
        switch (field) {
            case 0: {
                final MapControls access$runScheduleHide = $owner;
                access$runScheduleHide.setVisible(false);
                return;
            }
            default: {
                final MapControls access$runOnLayoutUpdate = $owner;
                access$runOnLayoutUpdate.updateControlsVisibility();
            }
        }
    }
}
