/*
 * Holds one display-ready news entry: formatted date, cleaned short and full text, accent colour,
 * and optional media.
 */
package com.renmefen.app.data.models

import androidx.compose.ui.graphics.Color

data class NewsItem(
    val id: Int,
    val date: String,
    val title: String,
    val description: String,
    val fullDescription: String,
    val accentColor: Color,
    val images: List<String> = emptyList(),
    val videoUrl: String? = null,
    val createdAt: String = "",
    val eventId: Int? = null
)
