package app.map.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache

class AnimalCategorySection(
        val title: String,
        val selectedCategory: String?,
        val categoryName: String,
        val onCategoryClick: (String) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
            scope: LazyItemScope,
            composer: Composer,
            changed: Int
    ) {
        // A null selectedCategory never matches, so the header is not selected when no category is
        // chosen.
        val selected = selectedCategory == categoryName
        // The cache keys include selectedCategory, so the click callback is also rebuilt whenever
        // the selection changes.
        val clickCb = composer.cache(composer.changed(onCategoryClick) or composer.changed(selectedCategory) or
                composer.changed(categoryName)) {
            { onCategoryClick(categoryName) }
        }
        categoryHeader(
                title,
                selected,
                clickCb,
                composer,
                0
        )
    }
}
