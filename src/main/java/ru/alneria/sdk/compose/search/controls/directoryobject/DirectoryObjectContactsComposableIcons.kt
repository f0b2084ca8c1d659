/*
 * Bundles one Int per contact channel, from email and phone to messengers, social networks and
 * website.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable

/**
 * Because the class is stable and its fields are read-only, Compose can skip recomposition when an
 * equal instance is passed again.
 */
@Stable
data class DirectoryObjectContactsComposableIcons(val emailIcon: Int,
    val googleplusIcon: Int,
    val linkedinIcon: Int,
    val odnoklassnikiIcon: Int,
    val phoneIcon: Int,
    val pinterestIcon: Int,
    val telegramChannelIcon: Int,
    val telegramIcon: Int,
    val twitterIcon: Int,
    val viberIcon: Int,
    val vkontakteIcon: Int,
    val websiteIcon: Int,
    val whatsappIcon: Int,
    val youtubeIcon: Int)
