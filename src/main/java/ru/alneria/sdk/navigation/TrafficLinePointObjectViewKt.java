/*
 * Maps traffic line point object types to drawable resource ids. The normal icon depends on the
 * side where point objects are drawn, while the small icon is the same for both sides. Both
 * methods cover three types: intermediate point, road works and accident. They throw
 * NoWhenBranchMatchedException for any other value.
 */
package ru.alneria.sdk.navigation;

import kotlin.NoWhenBranchMatchedException;

import ru.alneria.sdk.R;

public final class TrafficLinePointObjectViewKt {
    static final int toNormalIcon(final TrafficLinePointObject.Type type, final TrafficLineControl.PointObjectsPosition pointObjectsPosition) {
        // RIGHT selects the base drawables and LEFT selects the _left variants; for example,
        // ACCIDENT with LEFT gives traffic_line_accident_left.
        switch (pointObjectsPosition) {
            // Listed first, but a Java switch matches by label, not by position, so this branch
            // runs only for values with no case. A null position throws NullPointerException at
            // the switch.
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case RIGHT: {
                // Every inner branch returns or throws, so RIGHT never falls through into LEFT
                // even without a break.
                switch (type) {
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                    case INTERMEDIATE_POINT: {
                        return R.drawable.dgis_navigator_traffic_line_intermediate_point;
                    }
                    case ROAD_WORKS: {
                        return R.drawable.dgis_navigator_traffic_line_roadworks;
                    }
                    case ACCIDENT: {
                        return R.drawable.dgis_navigator_traffic_line_accident;
                    }
                }
            }
            case LEFT: {
                switch (type) {
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                    case INTERMEDIATE_POINT: {
                        return R.drawable.dgis_navigator_traffic_line_intermediate_point_left;
                    }
                    case ROAD_WORKS: {
                        return R.drawable.dgis_navigator_traffic_line_roadworks_left;
                    }
                    case ACCIDENT: {
                        return R.drawable.dgis_navigator_traffic_line_accident_left;
                    }
                }
            }
        }
    }

    /**
     * Small icons have one drawable per type with no side variant, so the point objects position
     * plays no part here.
     */
    static final int toSmallIcon(final TrafficLinePointObject.Type type) {
        switch (type) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case INTERMEDIATE_POINT: {
                return R.drawable.dgis_navigator_traffic_line_intermediate_point_small;
            }
            case ROAD_WORKS: {
                return R.drawable.dgis_navigator_traffic_line_roadworks_small;
            }
            case ACCIDENT: {
                return R.drawable.dgis_navigator_traffic_line_accident_small;
            }
        }
    }
}
