/*
 * Turns a ContactInfo record into a typed ContactData whose subclass picks the icon and may
 * rewrite the display title or the value used to open the contact. The companion's from maps
 * ContactInfo.type to a subclass, so callers build instances through it. Each subclass passes the
 * same info to the base constructor, which fills title, value, valueForClipboard and comment from
 * it. Subclasses override only what differs, reading super.value so that the base field is already
 * set when their own initializer runs.
 */
package ru.alneria.sdk.compose.search.defaultcontrols

import android.net.Uri
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectContactsComposableIcons
import ru.alneria.sdk.directory.ContactInfo
import java.net.URLDecoder

/**
 * Defaults come straight from the info. valueForClipboard is never overridden here, so copying
 * always yields the raw info.value, even where value gets a scheme prefix.
 */
abstract class ContactData(
    info: ContactInfo,
) {
    open val title: String = info.displayText
    open val value: String = info.value
    open val valueForClipboard: String = info.value

    /**
     * Falls back to the website icon for any subclass that does not override it.
     */
    open fun getIcon(icons: DirectoryObjectContactsComposableIcons): Int = icons.websiteIcon

    open val comment: String? = info.comment

    class GooglePlus(
        contactInfo: ContactInfo
    ) : ContactData(
        info = contactInfo,
    ) {
        override fun getIcon(icons: DirectoryObjectContactsComposableIcons) = icons.googleplusIcon
    }

    class Telegram(
        contactInfo: ContactInfo
    ) : ContactData(
        info = contactInfo,
    ) {
        override fun getIcon(icons: DirectoryObjectContactsComposableIcons) = icons.telegramIcon

        override val title: String = "Telegram"
    }

    class YouTube(
        contactInfo: ContactInfo
    ) : ContactData(
        info = contactInfo,
    ) {
        override fun getIcon(icons: DirectoryObjectContactsComposableIcons) = icons.youtubeIcon
    }

    class Twitter(
        contactInfo: ContactInfo
    ) : ContactData(
        info = contactInfo,
    ) {
        override fun getIcon(icons: DirectoryObjectContactsComposableIcons) = icons.twitterIcon
    }

    class Odnoklassniki(
        contactInfo: ContactInfo
    ) : ContactData(
        info = contactInfo,
    ) {
        override fun getIcon(icons: DirectoryObjectContactsComposableIcons) = icons.odnoklassnikiIcon
    }

    class Pinterest(
        contactInfo: ContactInfo
    ) : ContactData(
        info = contactInfo,
    ) {
        override fun getIcon(icons: DirectoryObjectContactsComposableIcons) = icons.pinterestIcon
    }

    class Email(
        contactInfo: ContactInfo
    ) : ContactData(
        info = contactInfo,
    ) {
        override fun getIcon(icons: DirectoryObjectContactsComposableIcons) = icons.emailIcon

        override val value: String = "mailto:" + super.value
    }

    class Phone(
        contactInfo: ContactInfo
    ) : ContactData(
        info = contactInfo,
    ) {
        override fun getIcon(icons: DirectoryObjectContactsComposableIcons) = icons.phoneIcon

        /**
         * Adds the tel: scheme, so "+7 900" becomes "tel:+7 900"; the clipboard copy keeps the
         * bare number.
         */
        override val value: String = "tel:" + super.value
    }

    class Viber(
        contactInfo: ContactInfo
    ) : ContactData(
        info = contactInfo,
    ) {
        override fun getIcon(icons: DirectoryObjectContactsComposableIcons) = icons.viberIcon

        override val title: String = "Viber"
    }

    class TelegramChannel(
        contactInfo: ContactInfo
    ) : ContactData(
        info = contactInfo,
    ) {
        override fun getIcon(icons: DirectoryObjectContactsComposableIcons) =
            icons.telegramChannelIcon
    }

    class LinkedIn(
        contactInfo: ContactInfo
    ) : ContactData(
        info = contactInfo,
    ) {
        override fun getIcon(icons: DirectoryObjectContactsComposableIcons) = icons.linkedinIcon
    }

    class WhatsApp(
        contactInfo: ContactInfo
    ) : ContactData(
        info = contactInfo,
    ) {
        override fun getIcon(icons: DirectoryObjectContactsComposableIcons) = icons.whatsappIcon

        override val title: String = "WhatsApp"

        override val value: String = super.value.removeTextParam()
    }

    class VKontakte(
        contactInfo: ContactInfo
    ) : ContactData(
        info = contactInfo,
    ) {
        override fun getIcon(icons: DirectoryObjectContactsComposableIcons) = icons.vkontakteIcon
    }

    class Website(
        contactInfo: ContactInfo
    ) : ContactData(
        info = contactInfo,
    ) {
        override fun getIcon(icons: DirectoryObjectContactsComposableIcons) = icons.websiteIcon
    }

    /**
     * Overrides nothing, so it shows the website icon, the info's display text and its raw value.
     */
    class Unknown(
        contactInfo: ContactInfo
    ) : ContactData(
        info = contactInfo,
    )

    companion object {
        fun from(
            contactInfo: ContactInfo
        ): ContactData {
            // Type matching is exact and case-sensitive, so "Telegram" or any unlisted type lands
            // in Unknown.
            return when (contactInfo.type) {
                "googleplus" -> GooglePlus(contactInfo)
                "telegram" -> Telegram(contactInfo)
                "youtube" -> YouTube(contactInfo)
                "twitter" -> Twitter(contactInfo)
                "odnoklassniki" -> Odnoklassniki(contactInfo)
                "pinterest" -> Pinterest(contactInfo)
                "email" -> Email(contactInfo)
                "phone" -> Phone(contactInfo)
                "viber" -> Viber(contactInfo)
                "telegramChannel" -> TelegramChannel(contactInfo)
                "linkedin" -> LinkedIn(contactInfo)
                "whatsapp" -> WhatsApp(contactInfo)
                "vkontakte" -> VKontakte(contactInfo)
                "website" -> {
                    // A website entry pointing at t.me is shown as a Telegram channel instead of a
                    // plain site.
                    if (contactInfo.isTelegramUrl) TelegramChannel(contactInfo) else Website(
                        contactInfo
                    )
                }
                else -> Unknown(contactInfo)
            }
        }

        /**
         * Matches only an explicit http or https scheme, ignoring case; a bare "t.me/name" does
         * not count.
         */
        private val ContactInfo.isTelegramUrl
            get() = this.value.startsWith("http://t.me/", ignoreCase = true)
                    || this.value.startsWith("https://t.me/", ignoreCase = true)

        // Rebuilds the decoded URL without its "text" query parameter; returns the input unchanged on failure.
        private fun String.removeTextParam(): String {
            return try {
                // Decoding the whole string first resolves percent-escapes anywhere in it. A
                // malformed escape throws, which sends control to the catch and returns the input
                // as it was.
                val decodedUrl = URLDecoder.decode(this, "UTF-8")
                val uri = Uri.parse(decodedUrl)
                val newUri = uri.buildUpon().clearQuery().apply {
                    // Each kept name is re-added with only its first value, so repeated parameters
                    // collapse to one, and appendQueryParameter encodes the value again.
                    uri.queryParameterNames.asSequence()
                        .filter { !it.equals("text", ignoreCase = true) }
                        .forEach { paramName ->
                            uri.getQueryParameter(paramName)?.let { paramValue ->
                                appendQueryParameter(paramName, paramValue)
                            }
                        }
                }.build().toString()
                newUri
            } catch (e: Exception) {
                this
            }
        }
    }
}
