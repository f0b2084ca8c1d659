/*
 * Callout label flags whose codes 1 and 2 are distinct bits.
 */
package ru.alneria.sdk.map

public enum class RouteMapObjectCalloutLabelFlag(
    public val value: Int
) {
    DURATION(1),
    LENGTH(2);

    public companion object {
    
    }
}
