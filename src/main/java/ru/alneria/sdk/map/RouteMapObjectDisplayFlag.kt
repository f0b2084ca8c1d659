/*
 * Route display flags, each holding a distinct power-of-two code in value, so any set maps to one
 * bitmask: START_POINT with FINISH_POINT gives 2 | 4 = 6.
 */
package ru.alneria.sdk.map

public enum class RouteMapObjectDisplayFlag(
    public val value: Int
) {
    ROUTE_PARTS(1),
    START_POINT(2),
    FINISH_POINT(4),
    INTERMEDIATE_POINTS(8),
    TRANSPORT_CONNECTION_POINTS(16),
    MANEUVERS(32),
    CAMERAS(64),
    HUMPS(128),
    BARRIERS(256),
    GATES(512),
    STAIRWAYS(1024),
    /**
     * No constant takes 2048; the codes skip from 1024 to 4096.
     */
    PUBLIC_TRANSPORT_PLATFORMS(4096),
    ACCIDENTS(8192),
    ROAD_WORKS(16384),
    COMMENTS(32768),
    ROAD_RESTRICTIONS(65536),
    OTHER_EVENTS(131072),
    TOLL_ROADS(262144),
    LANES_BUBBLES(524288),
    BUBBLES(1048576),
    INDOOR_INSTRUCTIONS(2097152),
    INACTIVE_FLOORS(4194304),
    TRAFFIC_LIGHTS(8388608),
    IMMERSIVE_ROUTE_PARTS(16777216),
    CROSSING(33554432);

    public companion object {
    
    }
}
