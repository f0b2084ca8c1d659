/*
 * Lays out a directory object card with rounded top corners, made of a tappable header area, a
 * divider and a scrolling body. The header area reports its measured height to the view model, and
 * tapping it asks the view model to maximize the view. Every visible piece comes from a slot on
 * DirectoryObjectContent, and each slot receives the same view model, so replacing the content
 * object changes what is drawn without changing the layout. The order of the slot calls sets the
 * vertical order on screen.
 */
package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * The main contents of the directory object card
 * @param viewModel [DirectoryObjectViewModel]
 * @param content External interface
 * @param colors The color scheme for the control
 */
@Composable
public fun DirectoryObjectComposable(
    viewModel: DirectoryObjectViewModel,
    content: DirectoryObjectContent = DefaultDirectoryObjectContent,
    colors: SearchComposableColors = SearchComposableDefaults.colors(),
) {
    // Density is read here because composition locals are only readable during composition, while
    // the onSizeChanged lambda below runs during layout; for example, 300 px at density 2.0 is
    // reported as 150.dp.
    val density = LocalDensity.current
    Column(
        modifier = Modifier.background(
            color = colors.backgroundColor,
            shape = RoundedCornerShape(
                topStart = Constants.cornerRadius,
                topEnd = Constants.cornerRadius
            )
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This column is both the click target and the measured area, so the reported height
        // covers the handle plus the header. With null interactionSource and indication, a tap
        // shows no ripple. onSizeChanged fires again whenever the measured size changes, so
        // setHeaderHeight stays current if a header slot grows or shrinks.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = null,
                    indication = null,
                    onClick = viewModel::maximizeView
                )
                .onSizeChanged { value ->
                    viewModel.setHeaderHeight(with(density) { value.height.toDp() })
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The drag handle: a corner radius of half its height gives it fully rounded ends.
            Box(
                modifier = Modifier
                    .padding(vertical = Constants.Capsule.verticalPadding)
                    .size(Constants.capsuleSize)
                    .background(
                        color = colors.secondaryContentColor,
                        shape = RoundedCornerShape(Constants.capsuleSize.height / 2)
                    )
            )
            // The bottom padding here is inside the measured column, so it counts toward the
            // header height sent to the view model.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Constants.Capsule.topPadding,
                        top = 0.dp,
                        end = Constants.Capsule.topPadding,
                        bottom = Constants.Padding.topContent
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                DirectoryObjectHeader(
                    viewModel = viewModel,
                    content = content
                )
            }
        }
        // The divider sits outside the measured, clickable column, so its thickness is not part of
        // the reported header height and tapping it does not maximize the view.
        HorizontalDivider(
            modifier = Modifier,
        )

        // Only this column scrolls, and the header stays fixed above it. Because the background
        // comes before the padding, it fills the padded area. Because verticalScroll comes before
        // the padding, the padding scrolls together with the sections.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .background(colors.secondaryBackground)
                .padding(
                    start = Constants.ScrollView.horizontalPadding,
                    top = Constants.ScrollView.topPadding,
                    end = Constants.ScrollView.horizontalPadding,
                    bottom = Constants.ScrollView.bottomPadding
                ),
            verticalArrangement = Arrangement.spacedBy(Constants.ScrollView.contentVerticalPadding),
            horizontalAlignment = Alignment.Start
        ) {
            // The detail sections are drawn top to bottom in this order.
            content.FullAddress(viewModel)
            content.Porches(viewModel)
            content.WorkingHours(viewModel)
            content.Contacts(viewModel)
            content.SitesAndSocialMedia(viewModel)
        }
    }
}

/**
 * Stacks the header slots vertically, each with its own top spacing from Constants.Padding. The
 * caller always passes its own content, so this default is not used from this file.
 */
@Composable
private fun DirectoryObjectHeader(
    viewModel: DirectoryObjectViewModel,
    content: DirectoryObjectContent = DefaultDirectoryObjectContent,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the title column only the width left after the close button is
            // measured, so a long title wraps instead of pushing the button off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier = Modifier.padding(top = Constants.Padding.topTitle),
                    contentAlignment = Alignment.TopStart
                ) {
                    content.Title(viewModel)
                }
                Box(
                    modifier = Modifier.padding(top = Constants.Padding.topSubtitle),
                    contentAlignment = Alignment.TopStart
                ) {
                    content.Subtitle(viewModel)
                }
            }
            content.CloseButton(viewModel)
        }
        // Rating and distance sit side by side, 4.dp apart.
        Row(
            modifier = Modifier.padding(top = Constants.Padding.topRating),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            content.Rating(viewModel)
            content.Distance(viewModel)
        }
        // Each remaining slot is wrapped in a padded Box, so a slot that draws nothing still takes
        // up its top padding.
        Box(
            modifier = Modifier.padding(top = Constants.Padding.topShortAddress),
            contentAlignment = Alignment.TopStart
        ) {
            content.ShortAddress(viewModel)
        }
        Box(
            modifier = Modifier.padding(top = Constants.Padding.topAdditionalInfo),
            contentAlignment = Alignment.TopStart
        ) {
            content.AdditionalInformation(viewModel)
        }
        Box(
            modifier = Modifier.padding(top = Constants.Padding.topAlert),
            contentAlignment = Alignment.TopStart
        ) {
            content.Alert(viewModel)
        }
    }
}
