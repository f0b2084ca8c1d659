package ru.alneria.sdk.routing

//в сторону движения, против, в двух
public enum class RouteCameraDirection(public val value: Int) {
    /**
     * Codes are explicit, so reordering the entries does not change value.
     */
    AGAINST(0),
    ALONG(1),
    BOTH(2),
    ;

    public companion object
}
