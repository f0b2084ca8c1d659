/*
 * Lays out a bottom navigation bar: an optional header and divider sit above a row with one button
 * per item, and items flagged isCenter become an empty square gap. It holds no state of its own.
 * The highlight follows currentRoute and taps go out through onItemClick, so the caller must
 * update currentRoute for the highlight to move.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.layout.AppSpacing
import app.navigation.BottomNavItem
import app.navigation.ModelItem
import com.renmefen.app.AppColors
import app.ui.Dimens

@Composable
fun BottomNavigationBar(
    header: (@Composable () -> Unit)?,
    items: List<BottomNavItem>,
    currentRoute: ModelItem,
    onItemClick: (ModelItem) -> Unit
) {
    // navigationBarsPadding keeps both the header and the button row above the system navigation
    // bar inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider is drawn only together with the header, so without a header the row starts
        // at the top of the column.
        if (header != null) {
            header()
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = AppColors.errorContainer.copy(alpha = 0.3f)
            )
        }
        // The height is screenHeight() times 0.9, read as dp; a value of 60 gives 54 dp.
        // SpaceAround spreads free space around every slot, the center gap included, so the gap
        // keeps its position among the buttons.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height((Dimens.screenHeight() * 0.9f).dp)
                .padding(horizontal = AppSpacing.spacingLarge, vertical = AppSpacing.spacingLarge),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            items.forEach { item ->
                if (!item.isCenter) {
                    // Selection relies on ModelItem equality with currentRoute, and the click
                    // reports item.screen rather than the item itself.
                    NavigationButton(
                        item = item,
                        selected = currentRoute == item.screen,
                        onClick = { onItemClick(item.screen) }
                    )
                } else {
                    // The center slot stays empty
                    Spacer(modifier = Modifier.size((Dimens.screenHeight() * 0.7f).dp))
                }
            }
        }
    }
}
