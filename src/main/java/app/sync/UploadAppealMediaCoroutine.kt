package app.sync

import java.util.ArrayList
import okhttp3.MultipartBody

// Authorized upload call for the given media parts, run with the current access token.
suspend fun AppealRepository.uploadAppealMediaWithToken(
        token: String,
        mediaParts: ArrayList<MultipartBody.Part>
    ) = appealApi.uploadAppealMedia(
            authorization = "Bearer $token",
            mediaParts = mediaParts
        )
