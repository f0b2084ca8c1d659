/*
 * Reply to a better-route prompt, each carrying a numeric code.
 */
package ru.alneria.sdk.navigation

enum class BetterRouteResponse(val value: Int) {
    ACCEPT(0),
    REJECT(1),
    TIMEOUT(2);

    companion object
}
