/*
 * Sorts ContactData subclasses into messenger, social media and web categories by type checks;
 * Phone and Unknown match none of them.
 */
@file:JvmName("ContactDataKt")

package ru.alneria.sdk.compose.search.defaultcontrols

fun ContactData.isMessenger(): Boolean {
    return this is ContactData.Viber ||
        this is ContactData.Telegram ||
        this is ContactData.WhatsApp
}

/**
 * TelegramChannel counts as social media, while Telegram is a messenger.
 */
fun ContactData.isSocialMedia(): Boolean {
    return this is ContactData.GooglePlus ||
        this is ContactData.LinkedIn ||
        this is ContactData.Odnoklassniki ||
        this is ContactData.Pinterest ||
        this is ContactData.TelegramChannel ||
        this is ContactData.Twitter ||
        this is ContactData.VKontakte ||
        this is ContactData.YouTube
}

fun ContactData.isWebMedia(): Boolean {
    return this is ContactData.Email ||
        this is ContactData.Website
}
