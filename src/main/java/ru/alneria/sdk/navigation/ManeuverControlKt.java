/*
 * Turns route instructions into display data for the maneuver control. One helper tests whether an
 * instruction's extra info marks a pedestrian indoor step. The other asks native code for the
 * instruction's maneuver and maps it to a drawable plus a traffic-side flag wrapped in a
 * ManeuverIcon. It returns null when no icon applies. The road rule changes only the roundabout
 * and u-turn icons; crossroad, start and finish icons ignore it.
 */
package ru.alneria.sdk.navigation;

import kotlin.NoWhenBranchMatchedException;

import ru.alneria.sdk.R;
import ru.alneria.sdk.routing.ExtraInstructionInfo;
import ru.alneria.sdk.routing.RoadRule;
import ru.alneria.sdk.routing.RouteInstruction;

public final class ManeuverControlKt {
    
    /**
     * True when any one of the three pedestrian indoor flags is set: entering, exiting or changing
     * floor. Evaluation stops at the first true flag.
     */
    static final boolean isIndoorInstruction(final ExtraInstructionInfo extraInstructionInfo) {
        return extraInstructionInfo.isPedestrianIndoorEnter() || extraInstructionInfo.isPedestrianIndoorExit() || extraInstructionInfo.isPedestrianIndoorFloorChange();
    }

    // Roundabout icons are mirrored for left-hand traffic.
    static final ManeuverIcon toIcon(final RouteInstruction routeInstruction, final RoadRule roadRule) {
        // Only LEFT_HAND_TRAFFIC yields true; every other rule counts as right-hand. A null rule
        // also gives false, because this is a reference comparison that never dereferences it.
        final boolean leftHandTraffic = roadRule == RoadRule.LEFT_HAND_TRAFFIC;
        // The maneuver comes from native code; a null result would make this switch throw
        // NullPointerException.
        switch (NavigationGlobal.getInstructionManeuver(routeInstruction.getExtraInstructionInfo())) {
            // Road crossings and NONE have no icon, so callers must handle a null return.
            case ROAD_CROSSING:
            case NONE: {
                return null;
            }
            // The u-turn, roundabout exit, backward and forward, and crossroad u-turn cases keep
            // one drawable and pass the traffic flag along unchanged.
            case UTURN: {
                return new ManeuverIcon(R.drawable.dgis_ic_maneuver_uturn_light, leftHandTraffic);
            }
            case ROUNDABOUT_EXIT: {
                return new ManeuverIcon(R.drawable.dgis_ic_maneuver_roundabout_exit, leftHandTraffic);
            }
            case ROUNDABOUT_BACKWARD: {
                final int dgis_ic_maneuver_roundabout_backward = R.drawable.dgis_ic_maneuver_roundabout_backward;
                return new ManeuverIcon(dgis_ic_maneuver_roundabout_backward, leftHandTraffic);
            }
            // For angled roundabout exits the drawable side is swapped in left-hand traffic. For
            // example, RIGHT_135 becomes roundabout_left_135 with flag true, while in right-hand
            // traffic it stays roundabout_right_135 with flag false.
            case ROUNDABOUT_RIGHT_135: {
                int n;
                if (leftHandTraffic) {
                    n = R.drawable.dgis_ic_maneuver_roundabout_left_135;
                }
                else {
                    n = R.drawable.dgis_ic_maneuver_roundabout_right_135;
                }
                return new ManeuverIcon(n, leftHandTraffic);
            }
            case ROUNDABOUT_RIGHT_90: {
                int n2;
                if (leftHandTraffic) {
                    n2 = R.drawable.dgis_ic_maneuver_roundabout_left_90;
                }
                else {
                    n2 = R.drawable.dgis_ic_maneuver_roundabout_right_90;
                }
                return new ManeuverIcon(n2, leftHandTraffic);
            }
            case ROUNDABOUT_RIGHT_45: {
                int n3;
                if (leftHandTraffic) {
                    n3 = R.drawable.dgis_ic_maneuver_roundabout_left_45;
                }
                else {
                    n3 = R.drawable.dgis_ic_maneuver_roundabout_right_45;
                }
                return new ManeuverIcon(n3, leftHandTraffic);
            }
            // The LEFT cases mirror the RIGHT ones. For example, LEFT_90 in left-hand traffic uses
            // roundabout_right_90, and otherwise roundabout_left_90.
            case ROUNDABOUT_LEFT_135: {
                int n4;
                if (leftHandTraffic) {
                    n4 = R.drawable.dgis_ic_maneuver_roundabout_right_135;
                }
                else {
                    n4 = R.drawable.dgis_ic_maneuver_roundabout_left_135;
                }
                return new ManeuverIcon(n4, leftHandTraffic);
            }
            case ROUNDABOUT_LEFT_90: {
                int n5;
                if (leftHandTraffic) {
                    n5 = R.drawable.dgis_ic_maneuver_roundabout_right_90;
                }
                else {
                    n5 = R.drawable.dgis_ic_maneuver_roundabout_left_90;
                }
                return new ManeuverIcon(n5, leftHandTraffic);
            }
            case ROUNDABOUT_LEFT_45: {
                int n6;
                if (leftHandTraffic) {
                    n6 = R.drawable.dgis_ic_maneuver_roundabout_right_45;
                }
                else {
                    n6 = R.drawable.dgis_ic_maneuver_roundabout_left_45;
                }
                return new ManeuverIcon(n6, leftHandTraffic);
            }
            case ROUNDABOUT_FORWARD: {
                final int dgis_ic_maneuver_roundabout_forward = R.drawable.dgis_ic_maneuver_roundabout_forward;
                return new ManeuverIcon(dgis_ic_maneuver_roundabout_forward, leftHandTraffic);
            }
            case CROSSROAD_UTURN: {
                final int dgis_ic_maneuver_crossroad_uturn = R.drawable.dgis_ic_maneuver_crossroad_uturn;
                return new ManeuverIcon(dgis_ic_maneuver_crossroad_uturn, leftHandTraffic);
            }
            // Crossroad turns always pass false, whatever the road rule, so their icons do not
            // depend on traffic side.
            case CROSSROAD_KEEP_RIGHT: {
                return new ManeuverIcon(R.drawable.dgis_ic_maneuver_crossroad_keep_right, false);
            }
            case CROSSROAD_KEEP_LEFT: {
                return new ManeuverIcon(R.drawable.dgis_ic_maneuver_crossroad_keep_left, false);
            }
            case CROSSROAD_SHARPLY_RIGHT: {
                return new ManeuverIcon(R.drawable.dgis_ic_maneuver_crossroad_sharply_right, false);
            }
            case CROSSROAD_RIGHT: {
                return new ManeuverIcon(R.drawable.dgis_ic_maneuver_crossroad_right_light, false);
            }
            case CROSSROAD_SLIGHTLY_RIGHT: {
                return new ManeuverIcon(R.drawable.dgis_ic_maneuver_crossroad_slightly_right, false);
            }
            case CROSSROAD_SHARPLY_LEFT: {
                return new ManeuverIcon(R.drawable.dgis_ic_maneuver_crossroad_sharply_left, false);
            }
            case CROSSROAD_LEFT: {
                return new ManeuverIcon(R.drawable.dgis_ic_maneuver_crossroad_left_light, false);
            }
            case CROSSROAD_SLIGHTLY_LEFT: {
                return new ManeuverIcon(R.drawable.dgis_ic_maneuver_crossroad_slightly_left, false);
            }
            // Going straight through a crossroad reuses the start drawable, so it looks the same
            // as START.
            case CROSSROAD_STRAIGHT: {
                return new ManeuverIcon(R.drawable.dgis_ic_maneuver_start_light, false);
            }
            case START: {
                return new ManeuverIcon(R.drawable.dgis_ic_maneuver_start_light, false);
            }
            case FINISH: {
                return new ManeuverIcon(R.drawable.dgis_ic_maneuver_finish, false);
            }
            // Reached only by a maneuver value not listed above, which raises
            // NoWhenBranchMatchedException instead of returning an icon.
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
