/*
 * Describes one transport. Its boardingSuggest and suggestedCarNumbers feed the boarding text and
 * five-car list built for cards.
 */
package ru.alneria.sdk.routing

data class PublicTransportInfo(
    val type: PublicTransportType = PublicTransportType.BUS,
    val suggestedCarNumbers: List<Int>,
    val boardingSuggest: String,
    val color: Int?,
    val routeLogo: String,
    val routeInfos: List<PublicTransportRouteInfo>
) {
    companion object
}
