package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * List of colors for Directory object contacts section.
 */
@Stable
data class DirectoryObjectContactsComposableColors(
    /**
     * Background color of the contacts section.
     */
    val backgroundColor: Color,

    /**
     * Color of the title.
     */
    val titleColor: Color,

    /**
     * Color of the contact title.
     */
    val contactTitleColor: Color,

    /**
     * Color of the contact comment.
     */
    val commentColor: Color,

    /**
     * Color of the expand comment button.
     */
    val commentExpandButtonColor: Color,

    /**
     * Color of the general contact info.
     */
    val generalContactColor: Color,

    /**
     * Color of the social media icon button background.
     */
    val socialMediaButtonBackgroundColor: Color
)
