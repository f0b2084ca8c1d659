/*
 * Maps a location quality to whether location permission must be requested.
 */
package ru.alneria.sdk.compose.map.controls.modern.mylocation;

import kotlin.NoWhenBranchMatchedException;

import ru.alneria.sdk.map.LocationQuality;

public final class DefaultMyLocationViewModelKt {

    /**
     * ACCURATE gives false and DEGRADED true; any other constant throws
     * NoWhenBranchMatchedException, and a null quality throws NullPointerException from the
     * switch.
     */
    static final boolean isPermissionRequired(LocationQuality quality) {
        switch (quality) {
            case ACCURATE:
                return false;
            case DEGRADED:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
