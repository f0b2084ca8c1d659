package app.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** What a route stop's picture adds to AppSpacing.medium: 16 + 64 = an 80 dp thumbnail. */
val imageExtra: Dp = 64.dp
