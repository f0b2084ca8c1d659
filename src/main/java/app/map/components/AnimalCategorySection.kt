/*
 * Renders one category header in a lazy list and reports a click on it by passing this section's
 * categoryName to onCategoryClick.
 */
package app.map.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class AnimalCategorySection(
        val title: String,
        val selectedCategory: String?,
        val categoryName: String,
        val onCategoryClick: (String) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
            scope: LazyItemScope
    ) {
        // Selected only when the two names match exactly; a null selectedCategory never matches,
        // because categoryName is non-null, so no header is highlighted then.
        val selected = selectedCategory == categoryName
        // The remember keys include selectedCategory, so the click callback is also rebuilt
        // whenever the selection changes.
        val clickCb = remember(onCategoryClick, selectedCategory, categoryName) {
            { onCategoryClick(categoryName) }
        }
        CategoryHeader(
                title,
                selected,
                clickCb
        )
    }
}
