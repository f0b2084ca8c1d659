package com.renmefen.app.data.models

/**
 * Body of createAppeal. No SerializedName, so the JSON keys are the property names; media_url
 * holds the URLs that uploadAppealMedia returned.
 */
data class AppealCreateRequest(
    val title: String,
    val description: String,
    val category: String,
    val contact: String,
    val media_url: List<String>,
    val submitted_at: String,
    val timezone: String
)
