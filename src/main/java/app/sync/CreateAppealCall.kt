/*
 * Sends an appeal through the repository's appeal API, authorized with the header buildAuthHeader
 * makes from "Bearer " and the token.
 */
package app.sync

import app.util.buildAuthHeader
import com.renmefen.app.data.models.AppealCreateRequest

suspend fun createAppealCall(
    repository: AppealRepository,
    request: AppealCreateRequest,
    token: String
) = repository.appealApi.createAppeal(
    buildAuthHeader("Bearer ", token),
    request
)
