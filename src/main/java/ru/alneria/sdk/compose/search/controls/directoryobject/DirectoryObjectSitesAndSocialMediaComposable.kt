/*
 * Renders a contact card that splits a contact list into website entries and social media entries.
 * Websites appear as full-width rows under a title, and social media appear as one horizontally
 * scrolling row of square icon buttons. The public composable reads the contacts from a view model
 * and hands them to a private renderer, which the previews also call with fixed sample lists.
 * Tapping any entry opens its value as a URI through an ACTION_VIEW intent, and website rows also
 * hand their clipboard text to copyOnLongClick.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.currentComposer
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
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

import ru.alneria.sdk.compose.search.defaultcontrols.ContactData
import ru.alneria.sdk.compose.search.defaultcontrols.DirectoryObjectViewModel
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableDefaults
import ru.alneria.sdk.compose.search.defaultcontrols.isSocialMedia
import ru.alneria.sdk.compose.search.defaultcontrols.isWebMedia
import ru.alneria.sdk.compose.search.internal.copyOnLongClick
import ru.alneria.sdk.directory.ContactInfo

/**
 * Preview-only sample contacts: one website entry and one email entry, each with a displayed
 * value, a clipboard value and a comment.
 */
private val websites = listOf(
    makeContactData(
        "website",
        "www.web-site.com",
        "www.web-site.com",
        "Official website",
    ),
    makeContactData(
        "email",
        "Email me",
        "user@mail.example",
        null,
    ),
)

/**
 * Preview-only social entries with no value, so makeContactData turns their value and clipboard
 * text into empty strings.
 */
private val socials1 = listOf(
    makeContactData("googleplus", null, null, null),
    makeContactData("odnoklassniki", null, null, null),
    makeContactData("twitter", null, null, null)
)

private val socials2 = listOf(
    makeContactData("pinterest", null, null, null),
    makeContactData("vkontakte", null, null, null),
    makeContactData("youtube", null, null, null),
    makeContactData("telegramChannel", null, null, null)
)

/**
 * Public entry point: passes viewModel.contacts to the private renderer, with icons and colors
 * taken from the shared defaults object unless the caller supplies them.
 */
@Composable
fun DirectoryObjectSitesAndSocialMediaComposable(
    viewModel: DirectoryObjectViewModel,
    icons: DirectoryObjectContactsComposableIcons = DirectoryObjectContactsComposableDefaults.INSTANCE.icons,
    colors: DirectoryObjectContactsComposableColors = DirectoryObjectContactsComposableDefaults.INSTANCE.colors(currentComposer, 0)
) = DirectoryObjectSitesAndSocialMedia(viewModel.contacts, icons, colors)

/**
 * Day preview using light colors. Filtering puts websites above social media no matter where they
 * sit in the list, so socials1 + websites still draws the website rows first.
 */
@Composable
@Preview(showBackground = true)
private fun SitesAndSocialMediaDayPreview() =
    DirectoryObjectSitesAndSocialMedia(
        list = socials1 + websites,
        colors = DirectoryObjectContactsComposableDefaults.INSTANCE.lightColors
    )

/**
 * Night preview using dark colors, with seven social buttons so the social row is wide enough to
 * scroll.
 */
@Composable
@Preview(showBackground = true)
private fun SitesAndSocialMediaNightPreview() =
    DirectoryObjectSitesAndSocialMedia(
        list = socials1 + websites + socials2,
        colors = DirectoryObjectContactsComposableDefaults.INSTANCE.darkColors
    )

@Composable
private fun DirectoryObjectSitesAndSocialMedia(
    list: List<ContactData>,
    icons: DirectoryObjectContactsComposableIcons = DirectoryObjectContactsComposableDefaults.INSTANCE.icons,
    colors: DirectoryObjectContactsComposableColors = DirectoryObjectContactsComposableDefaults.INSTANCE.colors(currentComposer, 0)
) =
    with(DirectoryObjectContactsComposableDefaults.INSTANCE) {
        // Each list keeps the original order. An item matching neither predicate is dropped, and
        // one matching both would appear in both sections.
        val webMedia = list.filter { it.isWebMedia() }
        val socialMedia = list.filter { it.isSocialMedia() }
        // With nothing to show, the renderer emits no layout at all, not even the title or the
        // card background.
        if (webMedia.isEmpty() && socialMedia.isEmpty()) return@with
        // When websites are shown, the social media row starts where the website titles start.
        val scrollableRowPadding =
            if (webMedia.isEmpty()) {
                constants.containerFullPadding
            } else {
                constants.contactRowSpacing + constants.iconSize.width + constants.containerFullPadding
            }
        // Only the top is padded here, and the vertical padding on the Box below gives the card
        // its bottom spacing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colors.backgroundColor,
                    shape = RoundedCornerShape(size = constants.cardCornerRadius),
                )
                .padding(top = constants.containerFullPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(strings.contactsSocialString),
                modifier = Modifier
                    .padding(
                        start = constants.containerFullPadding,
                        end = constants.containerFullPadding,
                        bottom = constants.titleBottomPadding,
                    ),
                color = colors.titleColor,
                fontSize = fonts.titleFont.fontSize,
                fontWeight = fonts.titleFont.fontWeight,
            )
            webMedia.forEach {
                WebsiteRow(
                    data = it,
                    icons = icons,
                    colors = colors,
                )
            }
            // The Box is always emitted once this point is reached, so its vertical padding still
            // appears when there are no social entries.
            Box(
                modifier = Modifier.padding(
                    vertical = constants.containerFullPadding,
                ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Padding is applied before horizontalScroll, so the insets stay fixed and only
                // the buttons inside them scroll when they overflow the width.
                Row(
                    modifier = Modifier
                        .padding(
                            start = scrollableRowPadding,
                            end = constants.containerFullPadding,
                        )
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(
                        constants.socialMediaButtonsSpacing,
                    ),
                    verticalAlignment = Alignment.Top,
                ) {
                    socialMedia.forEach {
                        SocialMedia(
                            data = it,
                            icons = icons,
                            colors = colors,
                        )
                    }
                }
            }
        }
    }

@Composable
private fun SocialMedia(
    data: ContactData,
    icons: DirectoryObjectContactsComposableIcons,
    colors: DirectoryObjectContactsComposableColors
) = with(DirectoryObjectContactsComposableDefaults.INSTANCE) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .size(
                constants.socialMediaButtonSize,
            )
            .background(
                color = colors.socialMediaButtonBackgroundColor,
                shape = RoundedCornerShape(constants.socialMediaButtonCornerRadius),
            )
            .clickable {
                // Opens data.value as a URI using the context captured during composition.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(data.value),
                    )
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = data.getIcon(icons)),
            contentDescription = null,
        )
    }
}

/**
 * Previews of the social row alone. With no websites, the row starts at the plain container
 * padding.
 */
@Composable
@Preview(showBackground = true)
private fun SocialMediaDayPreview() =
    DirectoryObjectSitesAndSocialMedia(
        list = socials1,
        colors = DirectoryObjectContactsComposableDefaults.INSTANCE.lightColors
    )

@Composable
@Preview(showBackground = true)
private fun SocialMediaNightPreview() =
    DirectoryObjectSitesAndSocialMedia(
        list = socials2,
        colors = DirectoryObjectContactsComposableDefaults.INSTANCE.darkColors
    )

@Composable
private fun WebsiteRow(
    data: ContactData,
    icons: DirectoryObjectContactsComposableIcons,
    colors: DirectoryObjectContactsComposableColors
) = with(DirectoryObjectContactsComposableDefaults.INSTANCE) {
    val context = LocalContext.current
    // A tap opens data.value as a URI. copyOnLongClick also receives valueForClipboard, which can
    // differ from the opened value, plus the string resource for its toast.
    Row(
        modifier = Modifier
            .copyOnLongClick(
                onClick = {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(data.value),
                        )
                    )
                },
                toastTextRes = SearchComposableDefaults.strings.copiedString,
                copyContent = { data.valueForClipboard }
            )
            .padding(
                horizontal = constants.containerFullPadding,
                vertical = constants.contactRowVerticalPadding,
            ),
        horizontalArrangement = Arrangement.spacedBy(constants.contactRowSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // The icon is tinted with the general contact color, whereas social buttons draw their
        // image untinted.
        Icon(
            modifier = Modifier
                .size(constants.iconSize),
            imageVector = ImageVector.vectorResource(id = data.getIcon(icons)),
            contentDescription = null,
            tint = colors.generalContactColor,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(constants.commentOffset),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.padding(top = constants.siteTitleTopPadding),
                text = data.title,
                color = colors.contactTitleColor,
                fontSize = fonts.contactTitleFont.fontSize,
                fontWeight = fonts.contactTitleFont.fontWeight,
            )

            // The comment block is added only when the comment is non-null and not empty, so a row
            // may show just its title.
            data.comment?.takeIf { it.isNotEmpty() }?.let {
                DirectoryObjectExpandableCommentComposable(
                    text = it,
                    textFont = fonts.commentFont,
                    textColor = colors.commentColor,
                    buttonText = stringResource(strings.contactsMoreString),
                    buttonTextFont = fonts.commentExpandButtonFont,
                    buttonTextColor = colors.commentExpandButtonColor,
                )
            }
        }
        // The weighted spacer takes up whatever width the icon and text leave, pushing the content
        // to the start of the row.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Builds preview ContactData through ContactData.from. A null value or clipboard text becomes an
 * empty string, while a null comment stays null.
 */
private fun makeContactData(
    type: String,
    value: String? = null,
    valueForClipboard: String? = null,
    comment: String? = null,
) = ContactData.from(
    ContactInfo(
        type,
        value.orEmpty(),
        valueForClipboard.orEmpty(),
        comment
    )
)
