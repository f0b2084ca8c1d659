/*
 * Toggles the map camera between flat and tilted views. It reads the Map from mapState, flips the
 * tilted flag, and animates the camera to the new tilt while keeping point, zoom and bearing. Kind
 * 0 only moves the camera. Any other kind also passes the new flag to setCameraRestriction before
 * moving.
 */
package app.ui.routes;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;

import ru.alneria.sdk.DurationKt;
import ru.alneria.sdk.map.Camera;
import ru.alneria.sdk.map.CameraAnimationType;
import ru.alneria.sdk.map.CameraPosition;
import ru.alneria.sdk.map.Map;
import ru.alneria.sdk.map.Tilt;

import kotlin.jvm.functions.Function0;
import app.device.TwoGisMapComposables;

public final class MapTiltAction implements Function0 {
    public final State mapState;
    /**
     * Holds a Boolean: true while the camera is tilted, as set by this action.
     */
    public final MutableState tilted;
    public final int kind;

    public MapTiltAction(State state, MutableState mutableState, int kind) {
        this.kind = kind;
        this.mapState = state;
        this.tilted = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Map map = (Map) mapState.getValue();
                // With no map or no camera yet, nothing happens and the flag is left unchanged.
                if (map != null) {
                    Camera camera = map.getCamera();
                    if (camera != null) {
                        CameraPosition position = camera.getPosition();
                        // The target comes from the flag before it is flipped. For example, a flat
                        // view (false) gets a tilt of 45 and the flag becomes true; the next call
                        // gets a tilt of 0 and the flag becomes false.
                        float f = ((Boolean) tilted.getValue()).booleanValue() ? 0.0f : 45.0f;
                        MutableState mutableState = tilted;

                        mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                        CameraPosition newPos = new CameraPosition(position.getPoint(), position.getZoom(), new Tilt(f), position.getBearing());
                        // Animates linearly over 400 milliseconds from the current position.
                        camera.move(newPos, DurationKt.getMilliseconds(400L), CameraAnimationType.LINEAR);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                State state = mapState;
                Map map = (Map) state.getValue();
                if (map != null) {
                    Camera camera = map.getCamera();
                    if (camera != null) {
                        CameraPosition position = camera.getPosition();
                        float f = ((Boolean) tilted.getValue()).booleanValue() ? 0.0f : 45.0f;
                        MutableState mutableState = tilted;

                        mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                        // Called after the flip, so the restriction receives the new value, true
                        // once the camera is tilting.
                        TwoGisMapComposables.setCameraRestriction(state, (Boolean) mutableState.getValue());
                        CameraPosition newPos = new CameraPosition(position.getPoint(), position.getZoom(), new Tilt(f), position.getBearing());
                        camera.move(newPos, DurationKt.getMilliseconds(400L), CameraAnimationType.LINEAR);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
