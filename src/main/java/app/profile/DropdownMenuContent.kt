package app.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Dropdown menu body that shows one item per option and reports the chosen one. */
internal class DropdownMenuContent(
    private val items: List<String>,
    private val onSelect: (String) -> Unit,
) {
    /**
     * Renders one item per entry, in list order. Duplicate strings give separate items that report
     * the same value.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        for (option in items) {
            DropdownMenuItem(
                text = { Text(option) },
                onClick = { onSelect(option) },
            )
        }
    }
}
