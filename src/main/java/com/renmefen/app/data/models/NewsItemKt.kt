/*
 * Converts API news records into display NewsItem values, splitting semicolon-joined image URLs
 * and turning the creation timestamp into a capitalised Russian weekday-and-date label.
 */
package com.renmefen.app.data.models

import html.stripHtml

import androidx.compose.ui.graphics.Color

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Преобразует NewsApiItem в [NewsItem].
 */
fun NewsApiItem.toNewsItem(accentColor: Color): NewsItem {
    // The short description is derived from the already processed full description
    val fullDescription = description.orEmpty().stripHtml(true)
    val shortDescription = fullDescription.stripHtml(false)
    // A null field gives an empty list; "a.jpg; ;b.jpg" gives [a.jpg, b.jpg].
    val images = imageUrl.orEmpty()
        .split(';')
        .map { s -> s.trim() }
        .filter(String::isNotEmpty)
    // Blank video URLs become null; createdAt keeps the raw timestamp beside the formatted date.
    return NewsItem(
        id = id,
        date = formatNewsDate(createdAt),
        title = title.orEmpty(),
        description = shortDescription,
        fullDescription = fullDescription,
        accentColor = accentColor,
        images = images,
        videoUrl = videoUrl?.trim()?.takeIf(String::isNotEmpty),
        createdAt = createdAt.orEmpty(),
        eventId = eventId
    )
}

private fun formatNewsDate(value: String?): String {
    if (value.isNullOrBlank()) return ""
    return try {
        val pattern = DateTimeFormatter.ofPattern("EEEE, dd.MM.yyyy", Locale("ru"))
        // Russian weekday names are formatted in lowercase, so the first letter is title-cased.
        LocalDateTime.parse(value).format(pattern).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale("ru")) else it.toString()
        }
    } catch (_: Exception) {
        // Unparseable input, such as a timestamp with a zone offset, is returned unchanged.
        value
    }
}
