package ru.alneria.sdk.navigation;

import errors.IllegalReasonException;

import ru.alneria.sdk.Resources2;

public final class TrafficLinePointObjectViewKt {
    /**
     * Maps a point type to its drawable for the control's side. LEFT uses the _left variants, and
     * RIGHT uses the plain ones.
     */
    static final int toNormalIcon(final TrafficLinePointObject.Type type, final TrafficLineControl.PointObjectsPosition pointObjectsPosition) {
        switch (pointObjectsPosition) {
            // Although listed first, this default catches only positions other than RIGHT and
            // LEFT. Any unlisted position or type throws instead of returning an icon.
            default: {
                throw new IllegalReasonException();
            }
            case RIGHT: {
                switch (type) {
                    default: {
                        throw new IllegalReasonException();
                    }
                    case INTERMEDIATE_POINT: {
                        return Resources2.drawable.dgis_navigator_traffic_line_intermediate_point;
                    }
                    case ROAD_WORKS: {
                        return Resources2.drawable.dgis_navigator_traffic_line_roadworks;
                    }
                    case ACCIDENT: {
                        return Resources2.drawable.dgis_navigator_traffic_line_accident;
                    }
                }
            }
            case LEFT: {
                switch (type) {
                    default: {
                        throw new IllegalReasonException();
                    }
                    case INTERMEDIATE_POINT: {
                        return Resources2.drawable.dgis_navigator_traffic_line_intermediate_point_left;
                    }
                    case ROAD_WORKS: {
                        return Resources2.drawable.dgis_navigator_traffic_line_roadworks_left;
                    }
                    case ACCIDENT: {
                        return Resources2.drawable.dgis_navigator_traffic_line_accident_left;
                    }
                }
            }
        }
    }

    /**
     * Small icons do not depend on the side, so they take no position argument.
     */
    static final int toSmallIcon(final TrafficLinePointObject.Type type) {
        switch (type) {
            default: {
                throw new IllegalReasonException();
            }
            case INTERMEDIATE_POINT: {
                return Resources2.drawable.dgis_navigator_traffic_line_intermediate_point_small;
            }
            case ROAD_WORKS: {
                return Resources2.drawable.dgis_navigator_traffic_line_roadworks_small;
            }
            case ACCIDENT: {
                return Resources2.drawable.dgis_navigator_traffic_line_accident_small;
            }
        }
    }
}
