/*
 * Shows a directory object's contacts as one rounded card, with phone entries first under a title
 * and messenger entries after them. `DirectoryObjectContactsComposable` passes the view model's
 * contact list to `DirectoryObjectContacts`, which splits it into the two groups and draws each
 * entry with `ContactRowView`. Each row opens its value as a URI on tap and copies it on long
 * press. A non-empty comment appears below the row title as an expandable text. The previews build
 * sample data through `makeContactData` and render the card with the light and the dark color
 * sets.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.currentComposer
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.alneria.sdk.compose.search.defaultcontrols.ContactData
import ru.alneria.sdk.compose.search.defaultcontrols.DirectoryObjectViewModel
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableDefaults
import ru.alneria.sdk.compose.search.defaultcontrols.isMessenger
import ru.alneria.sdk.compose.search.internal.copyOnLongClick
import ru.alneria.sdk.directory.ContactInfo

/**
 * Preview only.
 */
private val phones = listOf(
    makeContactData("phone", "8 (123) 456 78 90", "+71234567890"),
    makeContactData(
        "phone",
        "8 (098) 765 43 21",
        "+70987654321",
        "Служба технической поддержки"
    ),
    makeContactData(
        "phone",
        "8 (098) 765 43 21",
        "+70987654321",
        "Служба технической поддержки с подробным и длинным описанием"
    )
)

/**
 * Preview only.
 */
private val messengers =
    listOf(
        makeContactData("telegram", "Telegram", "https://te.me/15551234567"),
        makeContactData("whatsapp", "WhatsApp", "https://wa.me/15551234567")
    )

/**
 * Renders the sample phones followed by the sample messengers, using the light color set.
 */
@Preview
@Composable
private fun ContactsComposablePreviewDay() {
    DirectoryObjectContacts(
        phones + messengers,
        colors = DirectoryObjectContactsComposableDefaults.INSTANCE.lightColors
    )
}

/**
 * Same sample data as the day preview, drawn with the dark color set so both themes can be
 * compared.
 */
@Preview
@Composable
private fun ContactsComposablePreviewNight() {
    DirectoryObjectContacts(
        phones + messengers,
        colors = DirectoryObjectContactsComposableDefaults.INSTANCE.darkColors
    )
}

/**
 * Draws nothing at all when the list has neither phones nor messengers, so no empty card is left
 * on screen.
 */
@Composable
private fun DirectoryObjectContacts(
    list: List<ContactData>,
    icons: DirectoryObjectContactsComposableIcons = DirectoryObjectContactsComposableDefaults.INSTANCE.icons,
    colors: DirectoryObjectContactsComposableColors = DirectoryObjectContactsComposableDefaults.INSTANCE.colors(currentComposer, 0)
) {
    // Each group keeps the order of the incoming list. An entry that is neither a Phone nor a
    // messenger is not shown.
    val phones = list.filterIsInstance<ContactData.Phone>()
    val messengers = list.filter { it.isMessenger() }

    // The early return stops before the card's background and padding are emitted.
    if (phones.isEmpty() && messengers.isEmpty()) return

    val constants = DirectoryObjectContactsComposableDefaults.INSTANCE.constants
    val fonts = DirectoryObjectContactsComposableDefaults.INSTANCE.fonts
    val strings = DirectoryObjectContactsComposableDefaults.INSTANCE.strings

    // Only top padding is set here, because each row adds its own horizontal and vertical padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colors.backgroundColor,
                RoundedCornerShape(constants.cardCornerRadius)
            )
            .padding(top = constants.containerFullPadding),
        Arrangement.Top,
        Alignment.Start
    ) {
        // The contacts title is shown only when at least one phone exists; the messenger section
        // has no title of its own.
        if (phones.isNotEmpty()) {
            Text(
                text = stringResource(strings.contactsTitleString),
                modifier = Modifier
                    .padding(
                        start = constants.containerFullPadding,
                        bottom = constants.titleBottomPadding
                    ),
                color = colors.titleColor,
                fontSize = fonts.titleFont.fontSize,
                fontWeight = fonts.titleFont.fontWeight
            )

            phones.forEach {
                ContactRowView(data = it, icons = icons, colors = colors)
            }
        }

        // When both groups exist, a divider separates them, and it is skipped when only messengers
        // are present.
        if (messengers.isNotEmpty()) {
            if (phones.isNotEmpty())
                // The start inset is the row's horizontal padding plus the icon width plus the
                // icon-to-text spacing. This lines the divider up with where the row titles begin.
                HorizontalDivider(
                    modifier = Modifier
                        .padding(
                            start = constants.iconSize.width +
                                    constants.containerFullPadding +
                                    constants.contactRowSpacing,
                        )
                )

            messengers.forEach {
                ContactRowView(data = it, icons = icons, colors = colors)
            }
        }
    }
}

/**
 * Draws one contact row with an icon, a title and an optional comment. The same row layout serves
 * phones and messengers.
 */
@Composable
private fun ContactRowView(
    data: ContactData,
    icons: DirectoryObjectContactsComposableIcons = DirectoryObjectContactsComposableDefaults.INSTANCE.icons,
    colors: DirectoryObjectContactsComposableColors = DirectoryObjectContactsComposableDefaults.INSTANCE.colors(currentComposer, 0)
) {
    val constants = DirectoryObjectContactsComposableDefaults.INSTANCE.constants
    val strings = DirectoryObjectContactsComposableDefaults.INSTANCE.strings
    val fonts = DirectoryObjectContactsComposableDefaults.INSTANCE.fonts

    val context = LocalContext.current
    // A null comment and an empty string both count as no comment.
    val commentExists = !data.comment.isNullOrEmpty()

    // Tapping starts an ACTION_VIEW activity on the parsed `data.value`. A long press copies
    // `valueForClipboard` instead and shows the copied toast. With a comment the row is
    // top-aligned and the icon is pushed down by `iconTopPadding`; without one the content is
    // centered vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .copyOnLongClick(
                onClick = {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.value)))
                },
                toastTextRes = SearchComposableDefaults.strings.copiedString,
                copyContent = { data.valueForClipboard }
            )
            .padding(
                horizontal = constants.containerFullPadding,
                vertical = constants.contactRowVerticalPadding
            ),
        Arrangement.spacedBy(constants.contactRowSpacing),
        if (commentExists) Alignment.Top else Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(data.getIcon(icons)),
            contentDescription = null,
            modifier = Modifier
                .padding(top = if (commentExists) constants.iconTopPadding else 0.dp)
                .size(constants.iconSize),
            tint = colors.generalContactColor
        )

        // Messenger titles get the localized "write to" string and a space in front. For example,
        // the Telegram sample becomes that string followed by " Telegram", while phone titles are
        // shown unchanged.
        val title = if (data.isMessenger()) {
            stringResource(strings.contactsWriteToString) + " " + data.title
        } else {
            data.title
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(constants.commentOffset)
        ) {
            Text(
                text = title,
                color = colors.contactTitleColor,
                fontSize = fonts.contactTitleFont.fontSize,
                fontWeight = fonts.contactTitleFont.fontWeight
            )

            // `commentExists` already rules out null, which is what the non-null assertion below
            // relies on.
            if (commentExists)
                DirectoryObjectExpandableCommentComposable(
                    text = data.comment!!,
                    textFont = fonts.commentFont,
                    textColor = colors.commentColor,
                    buttonText = stringResource(strings.contactsMoreString),
                    buttonTextFont = fonts.commentExpandButtonFont,
                    buttonTextColor = colors.commentExpandButtonColor
                )
        }
    }
}

/**
 * Preview only.
 */
private fun makeContactData(
    type: String,
    title: String? = null,
    value: String? = null,
    comment: String? = null
): ContactData {
    // A missing title or value becomes an empty string for `ContactInfo`, while the comment stays
    // nullable. This lets the preview lists leave those arguments out.
    return ContactData.from(
        ContactInfo(
            type,
            title ?: "",
            value ?: "",
            comment
        )
    )
}

/**
 * Entry point for this file: renders the contacts held by the given view model with the chosen
 * icons and colors.
 */
@Composable
internal fun DirectoryObjectContactsComposable(
    viewModel: DirectoryObjectViewModel,
    icons: DirectoryObjectContactsComposableIcons = DirectoryObjectContactsComposableDefaults.INSTANCE.icons,
    colors: DirectoryObjectContactsComposableColors = DirectoryObjectContactsComposableDefaults.INSTANCE.colors(currentComposer, 0)
) {
    DirectoryObjectContacts(viewModel.contacts, icons, colors)
}
