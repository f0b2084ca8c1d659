/*
 * Lists lane maneuvers; each nonzero value is a distinct power of two, so values combine as bit
 * flags.
 */
package ru.alneria.sdk.routing

enum class RouteLaneManeuver(val value: Int) {
    UNDEFINED(0),
    FORWARD(1),
    RIGHT(2),
    LEFT(4),
    SLIGHTLY_RIGHT(8),
    SLIGHTLY_LEFT(16),
    SHARPLY_RIGHT(32),
    SHARPLY_LEFT(64),
    RIGHT_WITH_LEFT_TURNS(128),
    TURNOVER(256);

    companion object
}
