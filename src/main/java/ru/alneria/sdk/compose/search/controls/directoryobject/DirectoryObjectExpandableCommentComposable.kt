/*
 * Shows a comment as one ellipsized line and switches to the full wrapped text once its button is
 * tapped, followed by previews. The first composition draws only the single-line text; its layout
 * callback writes whether the line was cut into hasOverflow, and that state change recomposes the
 * row with the button. Clicking the button sets isExpanded, which swaps the row for an unbounded
 * Text, and the Box animates the resulting height change. The previews render short, fitting and
 * long texts at 255dp in light and dark colors.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableFontData

/**
 * Directory object expandable comment composable is a component of directory object cards.
 *
 * Shows short comment (i.e. only first line or so) by default.
 * Shows full comment text if comment is expanded.
 * If comment text fits inside one line, expand button is not displayed.
 */
@Composable
public fun DirectoryObjectExpandableCommentComposable(
    text: String,
    textFont: SearchComposableFontData,
    textColor: Color,
    buttonText: String,
    buttonTextFont: SearchComposableFontData,
    buttonTextColor: Color,
) {
    // Set to true only by the button's click; remember keeps it across recompositions while the
    // composable stays in the composition.
    var isExpanded by remember { mutableStateOf(false) }
    // Starts false, so the first frame has no button; it becomes true only after the single-line
    // Text has been measured and reports a cut line.
    var hasOverflow by remember { mutableStateOf(false) }

    // animateContentSize animates the size change when the content switches from one line to
    // several lines.
    Box(
        modifier = Modifier.animateContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // No maxLines here, so the full text wraps onto as many lines as it needs and no button is
        // drawn.
        if (isExpanded) {
            Text(
                text = text,
                color = textColor,
                fontSize = textFont.fontSize,
                fontWeight = textFont.fontWeight,
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // weight(1f) gives the text the width left after the button and the 10dp gap, and
                // hasVisualOverflow is true when the one line had to be ellipsized. For example,
                // at 255dp "Very long comment title that should be collapsed" is expected to
                // overflow and "Short comment title" is not.
                Text(
                    text = text,
                    modifier = Modifier.weight(1.0f),
                    color = textColor,
                    fontSize = textFont.fontSize,
                    fontWeight = textFont.fontWeight,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onTextLayout = { hasOverflow = it.hasVisualOverflow }
                )

                // Once the button appears, it takes width from the weighted text, so the text
                // stays cut and hasOverflow stays true.
                if (hasOverflow) {
                    Text(
                        text = buttonText,
                        modifier = Modifier
                            .clickable { isExpanded = true },
                        color = buttonTextColor,
                        fontSize = buttonTextFont.fontSize,
                        fontWeight = buttonTextFont.fontWeight
                    )
                }
            }
        }
    }
}

/**
 * Shared preview body that fills the component's font and color parameters from the contacts
 * defaults, with a fixed button label.
 */
@Composable
private fun DirectoryObjectExpandableCommentPreview(
    text: String,
    fonts: DirectoryObjectContactsComposableFonts,
    colors: DirectoryObjectContactsComposableColors,
) {
    DirectoryObjectExpandableCommentComposable(
        text = text,
        textFont = fonts.commentFont,
        textColor = colors.commentColor,
        buttonText = "Expand button",
        buttonTextFont = fonts.commentExpandButtonFont,
        buttonTextColor = colors.commentExpandButtonColor
    )
}

/**
 * The three day previews use lightColors on the default background; only the text length differs.
 */
@Preview(widthDp = 255)
@Composable
private fun ExpandableCommentShortDayPreview() {
    DirectoryObjectExpandableCommentPreview(
        text = "Short comment title",
        fonts = DirectoryObjectContactsComposableDefaults.INSTANCE.fonts,
        colors = DirectoryObjectContactsComposableDefaults.INSTANCE.lightColors
    )
}

/**
 * The night previews draw a dark background so that darkColors text can be seen.
 */
@Preview(
    backgroundColor = 0xFF222222,
    showBackground = true,
    widthDp = 255
)
@Composable
private fun ExpandableCommentShortNightPreview() {
    DirectoryObjectExpandableCommentPreview(
        text = "Short comment title",
        fonts = DirectoryObjectContactsComposableDefaults.INSTANCE.fonts,
        colors = DirectoryObjectContactsComposableDefaults.INSTANCE.darkColors
    )
}

@Preview(widthDp = 255)
@Composable
private fun ExpandableCommentPerfectDayPreview() {
    DirectoryObjectExpandableCommentPreview(
        text = "Comment title with perfect length that fits",
        fonts = DirectoryObjectContactsComposableDefaults.INSTANCE.fonts,
        colors = DirectoryObjectContactsComposableDefaults.INSTANCE.lightColors
    )
}

@Preview(
    backgroundColor = 0xFF222222,
    showBackground = true,
    widthDp = 255
)
@Composable
private fun ExpandableCommentPerfectNightPreview() {
    DirectoryObjectExpandableCommentPreview(
        text = "Comment title with perfect length that fits",
        fonts = DirectoryObjectContactsComposableDefaults.INSTANCE.fonts,
        colors = DirectoryObjectContactsComposableDefaults.INSTANCE.darkColors
    )
}

@Preview(widthDp = 255)
@Composable
private fun ExpandableCommentLongDayPreview() {
    DirectoryObjectExpandableCommentPreview(
        text = "Very long comment title that should be collapsed",
        fonts = DirectoryObjectContactsComposableDefaults.INSTANCE.fonts,
        colors = DirectoryObjectContactsComposableDefaults.INSTANCE.lightColors
    )
}

@Preview(
    backgroundColor = 0xFF222222,
    showBackground = true,
    widthDp = 255
)
@Composable
private fun ExpandableCommentLongNightPreview() {
    DirectoryObjectExpandableCommentPreview(
        text = "Very long comment title that should be collapsed",
        fonts = DirectoryObjectContactsComposableDefaults.INSTANCE.fonts,
        colors = DirectoryObjectContactsComposableDefaults.INSTANCE.darkColors
    )
}
