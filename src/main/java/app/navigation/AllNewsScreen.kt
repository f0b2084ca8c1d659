/*
 * Lists every news item under a back button and a title, inside a swipe-back wrapper that also
 * calls onBack. The list starts from the stored news, sorted and converted once. HomeStateLoader
 * then runs once with the repository and with the news and error states.
 */
package app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.media.layout.AppSpacing
import app.news.detail.EmptyNewsItem
import app.news.detail.NewsDetailBackIcon
import app.sync.NewsRepository
import app.ui.Dimens
import app.ui.components.SwipeBackWrapper
import app.ui.compose.HomeStateLoader
import app.ui.compose.NewsCard
import com.renmefen.app.AppColors
import com.renmefen.app.data.models.NewsItem

/**
 * Все новости (маршрут all_news): сохранённые сразу, затем с сервера, каждая - компактной
 * карточкой; без новостей - текст ошибки.
 */
@Composable
fun AllNewsScreen(
    onBack: () -> Unit,
    onNewsClick: (NewsItem) -> Unit
) {
    val context = LocalContext.current
    // remember keeps one repository while the screen stays in composition, so the first read and
    // the loader share it.
    val repository = remember { NewsRepository(context) }
    val news = remember {
        // Filled synchronously from the store on first composition, so saved news shows before the
        // loader runs; with no keys, the store is never read here again.
        mutableStateOf(NewsRepository.toNewsItems(repository.sortNews(repository.store.getNews())))
    }
    // Null until something sets it; EmptyNewsItem gets the state object itself, so it reads the
    // latest value.
    val error = remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, so it runs once when the screen enters composition and is cancelled when it
    // leaves; recompositions don't start it again.
    LaunchedEffect(Unit) {
        HomeStateLoader(repository, news, error)
    }

    SwipeBackWrapper(onBack) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppSpacing.regular)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppSpacing.regular),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack, modifier = Modifier.size(Dimens.iconButtonSize)) {
                    NewsDetailBackIcon()
                }
                // weight(1f) gives the title the row's width left after the back button, so
                // TextAlign.End puts it at the right edge, 12 dp in.
                Text(
                    text = "Новости",
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = AppSpacing.regular),
                    color = AppColors.outline,
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.headlineMedium
                )
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.regular)
            ) {
                // With an empty list, itemsIndexed adds nothing, so either the empty item or the
                // cards show, never both.
                if (news.value.isEmpty()) {
                    item { EmptyNewsItem(error) }
                }
                itemsIndexed(news.value) { _, item ->
                    NewsCard(item) { onNewsClick(item) }
                }
            }
        }
    }
}
