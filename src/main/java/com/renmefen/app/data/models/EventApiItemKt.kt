/*
 * Converts API events into Event and turns raw event timestamps into dates and Russian display
 * strings. parseEventLocalDateTime first tries text with an offset or an instant, converted to
 * Novosibirsk time. It then tries ISO and SQL text read as UTC, and finally a bare date at
 * midnight. Formatting and the list and detail titles build on it, falling back to the stored date
 * string when formatting gives blank.
 */
@file:JvmName("EventApiItemKt")

package com.renmefen.app.data.models

import html.stripHtml
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

private val RU_LOCALE = Locale("ru")
private val NOVOSIBIRSK_ZONE_ID: ZoneId = ZoneId.of("Asia/Novosibirsk")
private val UTC_ZONE_ID: ZoneId = ZoneOffset.UTC
private val SQL_DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

fun Event.eventLocalDate(): LocalDate? = parseEventLocalDate(eventDate)

fun Event.eventLocalDateTime(): LocalDateTime? = parseEventLocalDateTime(eventDate)

/**
 * Treats "00:00" the same as no time, so an event stored with a midnight time shows no time.
 */
fun Event.hasVisibleTime(): Boolean {
    val normalizedTime = time.trim()
    return normalizedTime.isNotEmpty() && normalizedTime != "00:00"
}

fun Event.eventDetailDateTitle(): String = eventDisplayDate(this)

/** Делит дату на день недели и саму дату, если они разделены ", ". */
fun Event.eventListDateTitle(): Pair<String, String> {
    val formattedDate = eventDisplayDate(this)
    // Example: "Пятница, 05.01.2024" splits into "Пятница" and "05.01.2024"; text without ", "
    // goes whole into the first part.
    val topMatch = formattedDate.split(", ", limit = 2)

    return if (topMatch.size == 2) {
        Pair(topMatch[0], topMatch[1])
    } else {
        Pair(formattedDate, "")
    }
}

private fun eventDisplayDate(event: Event): String {
    // Formatting gives "" only for a null or blank eventDate; unparseable text comes back
    // unchanged, so the stored date is used only in the first case.
    return formatEventDate(event.eventDate).ifBlank { event.date }
}

private fun formatEventDate(raw: String?): String {
    val localDate = parseEventLocalDate(raw)
        ?: return raw.orEmpty()
    val formatted = localDate.format(
        DateTimeFormatter.ofPattern("EEEE, dd.MM.yyyy", RU_LOCALE)
    )
    // Russian weekday names come out lowercase, so the first letter is capitalized.
    return formatted.replaceFirstChar { char ->
        if (char.isLowerCase()) char.titlecase(RU_LOCALE) else char.toString()
    }
}

private fun parseDateOnly(raw: String?): LocalDate? {
    if (raw.isNullOrBlank()) return null
    return try {
        java.time.LocalDate.parse(raw.trim())
    } catch (_: Exception) {
        null
    }
}

private fun parseDateTimeWithOffset(raw: String): LocalDateTime? {
    return try {
        // Example: "2024-01-05T20:00:00Z" becomes 2024-01-06T03:00 in Novosibirsk (UTC+7), so the
        // shown date moves to the next day.
        OffsetDateTime.parse(raw).atZoneSameInstant(NOVOSIBIRSK_ZONE_ID).toLocalDateTime()
    } catch (_: Exception) {
        try {
            Instant.parse(raw).atZone(NOVOSIBIRSK_ZONE_ID).toLocalDateTime()
        } catch (_: Exception) {
            null
        }
    }
}

private fun parseEventLocalDate(raw: String?): LocalDate? {
    return parseEventLocalDateTime(raw)?.toLocalDate() ?: parseDateOnly(raw)
}

/** Значения без смещения считаются временем UTC и переводятся в новосибирское. */
private fun parseEventLocalDateTime(raw: String?): LocalDateTime? {
    if (raw.isNullOrBlank()) return null

    val normalizedRaw = raw.trim()
    parseDateTimeWithOffset(normalizedRaw)?.let { return it }

    // ISO text without an offset, such as "2024-01-05T20:00:00", is taken as UTC.
    try {
        return LocalDateTime.parse(normalizedRaw)
            .atZone(UTC_ZONE_ID)
            .withZoneSameInstant(NOVOSIBIRSK_ZONE_ID)
            .toLocalDateTime()
    } catch (_: Exception) {
    }

    try {
        // SQL-style text with a space instead of 'T' is also read as UTC.
        return LocalDateTime.parse(normalizedRaw, SQL_DATE_TIME_FORMATTER)
            .atZone(UTC_ZONE_ID)
            .withZoneSameInstant(NOVOSIBIRSK_ZONE_ID)
            .toLocalDateTime()
    } catch (_: Exception) {
    }

    // A bare date is not shifted between zones and becomes midnight of that day.
    return parseDateOnly(normalizedRaw)?.atStartOfDay()
}

/**
 * Blank image URLs and positions become null and blank tags are dropped; date is preformatted,
 * while eventDate keeps the raw text for later parsing.
 */
fun EventApiItem.toEvent(): Event = Event(
    id = id,
    name = name.orEmpty(),
    imageUrl = imageUrl?.trim()?.takeIf { it.isNotEmpty() },
    date = formatEventDate(eventDate),
    time = eventTime.orEmpty(),
    description = description?.stripHtml(true),
    position = position?.trim()?.takeIf { it.isNotEmpty() },
    tags = tags.orEmpty().map { it.trim() }.filter { it.isNotEmpty() },
    eventDate = eventDate.orEmpty(),
    createdAt = createdAt.orEmpty(),
)
