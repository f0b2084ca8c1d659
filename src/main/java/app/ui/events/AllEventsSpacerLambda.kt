package app.ui.events

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.media.layout.AppSpacing

// List item that adds a gap of twice the list spacing.
internal val AllEventsSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(AppSpacing.listSpacing() * 2))
}
