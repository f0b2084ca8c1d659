/*
 * Renders one news item by id. The item is read synchronously for the first frame and then
 * refreshed in a keyed effect, with a placeholder screen while it is missing. Once an item exists,
 * its linked event is resolved the same way. A video player is built only for items with a video
 * URL and no images, and it is released when it leaves composition.
 */
package app.news.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.AppFonts
import app.ui.Dimens
import app.ui.components.SvgIcon
import com.renmefen.app.AppDimensions
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.sync.EventRepository
import app.sync.NewsRepository
import com.renmefen.app.AppColors
import app.ui.components.SwipeBackWrapper
import app.media.layout.AppSpacing
import app.ui.AppShapes
import com.renmefen.app.data.models.Event
import com.renmefen.app.data.models.NewsItem
import com.renmefen.app.data.models.eventDetailDateTitle

/**
 * Кнопка переходу до пов'язаної події [event] з її назвою та датою.
 */
@Composable
fun LinkedEventButton(event: Event?, onClick: () -> Unit) {
    // A blank name counts as no name, so the title drops the suffix instead of ending with empty
    // text.
    val eventName = event?.name?.takeIf { it.isNotBlank() }
    val title = if (eventName != null) "Посмотреть мероприятие: $eventName" else "Посмотреть мероприятие"
    // A null event gives an empty date, which EventButtonContent then hides.
    val dateTitle = event?.eventDetailDateTitle() ?: ""
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = AppSpacing.buttonMinHeight),
        shape = RoundedCornerShape(AppShapes.buttonCornerRadius),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary, contentColor = Color.White)
    ) {
        EventButtonContent(title, dateTitle)
    }
}

/** Текст кнопки связанного события: заголовок и, если она есть, дата события. */
@Composable
private fun EventButtonContent(title: String, dateTitle: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = title, fontWeight = FontWeight.Bold, fontFamily = AppFonts.family, textAlign = TextAlign.Center)
        if (dateTitle.isNotBlank()) {
            Text(text = dateTitle, fontSize = AppDimensions.TextSize.body, fontFamily = AppFonts.family, textAlign = TextAlign.Center)
        }
    }
}

/** Стрелка «назад» экрана новости, как у остальных экранов. */
@Composable
internal fun NewsDetailBackIcon() {
    // The icon size comes from a composer-dependent back-icon size, so it matches the other
    // screens' back arrows.
    SvgIcon(
        "file:///android_asset/svg/arrowcircleleft.svg",
        "Назад",
        Modifier.size(Dimens.backIconSize(currentComposer).dp),
        AppColors.outline
    )
}

/** Кнопка «назад» и текст вместо новости, которой нет. */
@Composable
private fun NewsDetailPlaceholderContent(title: String, onBackClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.padding(AppSpacing.medium).size(Dimens.iconButtonSize)
        ) { NewsDetailBackIcon() }
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(AppSpacing.medium),
            color = AppColors.disabled,
            fontSize = AppDimensions.TextSize.body,
            fontFamily = AppFonts.MERRIWEATHER
        )
    }
}

/** Заглушка новини з навігацією назад. */
@Composable
internal fun NewsDetailPlaceholder(title: String, onBackClick: () -> Unit) {
    // The swipe wrapper gets the same back handler as the icon button inside the placeholder.
    SwipeBackWrapper(onBackClick) {
        NewsDetailPlaceholderContent(title, onBackClick)
    }
}

/**
 * Екран новини: галерея зображень або відео, якщо зображень немає, та пов'язана подія.
 *
 * @param newsId ідентифікатор новини
 * @param onEventClick обробник переходу до події
 * @param onBackClick обробник повернення назад
 */
@Composable
fun NewsDetailScreen(
    newsId: Int,
    onEventClick: (Int) -> Unit,
    onBackClick: () -> Unit
) {
    val context = LocalContext.current
    val newsRepository: NewsRepository = remember { NewsRepository(context) }
    val eventRepository = remember { EventRepository(context) }
    // This state is seeded synchronously from findNewsById so the first frame can show the item.
    // Because remember has no key, a new newsId keeps the old value until the effect writes.
    val newsItemState: MutableState<NewsItem?> = remember {
        mutableStateOf(newsRepository.findNewsById(newsId))
    }
    // The error starts set only when the first lookup found nothing, so the placeholder has a
    // message from the first frame.
    val newsErrorState: MutableState<String?> = remember {
        mutableStateOf(
            if (newsItemState.value == null) "Новость не загружена" else null
        )
    }

    // This is keyed on newsId, so the load restarts whenever the id changes. The effect object is
    // built with both states and invoked at once.
    LaunchedEffect(newsId) {
        NewsItemLoadEffect(newsRepository, newsId, newsItemState, newsErrorState)()
    }

    val newsItem = newsItemState.value
    if (newsItem == null) {
        NewsDetailPlaceholder(
            title = newsErrorState.value ?: "Новость не загружена",
            onBackClick = onBackClick
        )
        // Returning early means the event state, pager and player below are not created until an
        // item exists.
        return
    }

    // An event id of 0 is treated as no linked event. For example, eventId = 0 gives null and the
    // lookup is skipped.
    val eventId: Int? = newsItem.eventId?.takeIf { it != 0 }
    // This is keyed on eventId, so a different link reseeds the state from a synchronous lookup,
    // or from null when there is no id.
    val eventItemState: MutableState<Event?> = remember(eventId) {
        mutableStateOf(eventId?.let(eventRepository::findEventById))
    }

    // This also runs for a null id, which passes null on to EventLoadEffect.
    LaunchedEffect(eventId) {
        EventLoadEffect(eventId, eventRepository, eventItemState)()
    }

    val pagerState: PagerState = rememberPagerState(pageCount = { newsItem.images.size })
    val coroutineScope = rememberCoroutineScope()
    // Video is only a fallback. An item with any images gets null here, so no player is made even
    // if it has a URL.
    val videoUrl = newsItem.videoUrl?.takeIf { newsItem.images.isEmpty() }
    // Both size states start at 0 and are recreated with the URL. They are handed to the player
    // listener and to the content.
    val videoWidth = remember(videoUrl) { mutableIntStateOf(0) }
    val videoHeight = remember(videoUrl) { mutableIntStateOf(0) }
    // This is keyed on videoUrl, so a new URL builds a new player. The prepare call starts loading
    // before the content composes.
    val exoPlayer = remember(videoUrl) {
        if (videoUrl != null) {
            ExoPlayer.Builder(context).build().apply {
                setMediaItem(MediaItem.fromUri(videoUrl))
                addListener(
                    VideoSizeListener(
                        videoWidth = videoWidth,
                        videoHeight = videoHeight
                    )
                )
                prepare()
            }
        } else {
            null
        }
    }

    // This is keyed on the player instance, so the old player is released both when the URL
    // changes and when the screen leaves composition. A null player has nothing to release.
    DisposableEffect(exoPlayer) {
        onDispose {
            exoPlayer?.release()
        }
    }

    SwipeBackWrapper(onBackClick) {
        // The content object is built with all the state and then invoked as a composable call.
        NewsDetailScreenContent(
            newsItem = newsItem, url = videoUrl, videoWidth = videoWidth, videoHeight = videoHeight,
            mediaPlayerHandle = exoPlayer, pagerState = pagerState, context = context, scope = coroutineScope,
            eventId = eventId, eventState = eventItemState, onEventClick = onEventClick, onBackClick = onBackClick
        )()
    }
}
