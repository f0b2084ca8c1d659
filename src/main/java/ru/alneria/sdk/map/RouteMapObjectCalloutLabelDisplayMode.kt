/*
 * Lists the two callout label modes, each paired with a fixed Int code in value.
 */
package ru.alneria.sdk.map

public enum class RouteMapObjectCalloutLabelDisplayMode(
    public val value: Int
) {
    ABSOLUTE_VALUES(0),
    RELATIVE_TO_ACTIVE_ROUTE_VALUES(1);

    public companion object {
    
    }
}
