/*
 * Builds the animal detail screen in Compose. AnimalDetailScreen holds the audio selection and
 * playback state, builds an ExoPlayer from the chosen audio path, and passes the mutable holders
 * themselves to AnimalDetailContent, which renders the body. InformationSection resolves local
 * image and audio paths through a media cache. It then shows the parameters, a map tile, an
 * audio-guide tile and the main picture, and opens either the full-screen ImageGalleryDialog or an
 * alert. InlineAudioGuidePlayer turns a position and a duration into a slider and a play, stop or
 * restart button, and formatDuration prints the times. A new player is built whenever the selected
 * path changes, and the old one is released by the effect keyed on it.
 */
package app.ui.animals

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import com.renmefen.app.R
import com.renmefen.app.data.models.Animal
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.data.AnimalRepository
import app.sync.AnimalMediaCache
import components.ScreenScaffold
import kotlinx.coroutines.CoroutineScope
import dialogs.AppAlertDialog
import app.media.layout.AppSpacing
import app.ui.Dimens
import app.ui.AppFonts

/**
 * Keeps the selected audio path, the flag that gates position polling, the dialog flag and four
 * playback values at this level. The ExoPlayer comes from the selected path, and a listener copies
 * its playing and ended states into those values. AnimalDetailContent gets the holders, not plain
 * values, so it can both read and write them.
 */
@Composable
fun AnimalDetailScreen(
    animal: Animal,
    onBackClick: () -> Unit,
    onSelect: (Animal) -> Unit
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // Keyed on animal.id, so opening another animal clears the chosen audio and hides the inline
    // player.
    // The holders go to AnimalDetailContent, which writes them; the delegates read them here.
    val selectedMediaState = remember(animal.id) { mutableStateOf<String?>(null) }
    val selectedMedia by selectedMediaState
    val showImageGalleryState = remember(animal.id) { mutableStateOf(false) }
    val showImageGallery by showImageGalleryState
    // Unlike the two holders above, this one and the four playback holders below carry no key.
    // Their values outlast a switch to another animal until the new player's listener or the
    // polling loop writes them.
    val showWishlistDialogState = remember { mutableStateOf(false) }
    var showWishlistDialog by showWishlistDialogState
    val isPlayingState = remember { mutableStateOf(false) }
    var isPlaying by isPlayingState
    val isCompletedState = remember { mutableStateOf(false) }
    var isCompleted by isCompletedState
    val currentPositionState = remember { mutableLongStateOf(0L) }
    var currentPosition by currentPositionState
    val bufferedPositionState = remember { mutableLongStateOf(0L) }
    var bufferedPosition by bufferedPositionState
    // A new ExoPlayer is built and prepared each time selectedMedia changes, using the path as a
    // URI. With no selection the player is null and nothing loads. For example, picking a second
    // track builds a second player here, and the effect keyed on this value releases the first.
    val mediaPlayer = remember(selectedMedia) {
        selectedMedia?.let { mediaPath ->
            ExoPlayer.Builder(context).build().apply {
                setMediaItem(MediaItem.fromUri(mediaPath))
                prepare()
            }
        }
    }

    // Keyed on the player instance. When selectedMedia swaps the player, onDispose runs for the
    // old one, removing its listener and releasing it, before the listener is attached to the new
    // one. Leaving the screen releases the current player the same way, and with a null player
    // both attach and dispose do nothing.
    DisposableEffect(mediaPlayer) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying = playing
            }

            // Positions are read here only on playback state changes such as buffering, ready or
            // ended, so between those events the polling loop below keeps them current.
            // isCompleted is true only in STATE_ENDED and turns false in any other state.
            override fun onPlaybackStateChanged(playbackState: Int) {
                isCompleted = playbackState == Player.STATE_ENDED
                currentPosition = mediaPlayer?.currentPosition ?: 0L
                bufferedPosition = mediaPlayer?.bufferedPosition ?: 0L
            }
        }
        mediaPlayer?.addListener(listener)
        onDispose {
            mediaPlayer?.removeListener(listener)
            mediaPlayer?.release()
        }
    }

    // Polls the playback position while the player is shown
    LaunchedEffect(mediaPlayer, showImageGallery, isPlaying) {
        // The effect restarts whenever the player, the showImageGallery flag or isPlaying changes.
        // When the player is null or the flag is false, it ends at once and nothing polls. A key
        // change or leaving composition cancels the running loop through isActive and delay, so at
        // most one loop samples the player, twice per second.
        if (mediaPlayer != null && showImageGallery) {
            while (isActive) {
                currentPosition = mediaPlayer.currentPosition
                bufferedPosition = mediaPlayer.bufferedPosition
                delay(500L)
            }
        }
    }

    // Sends the system back gesture to the same callback as the scaffold's back button, so both
    // ways out behave alike.
    BackHandler { onBackClick() }

    // The trailing () invokes whatever AnimalDetailContent returns, inside the scaffold's content
    // lambda.
    ScreenScaffold(
        onBackClick = onBackClick
    ) {
        // The header with the name and class, the information tiles, the inline player, the
        // taxonomy and habitat and both descriptions.
        AnimalDetailContent(
            scrollState, animal, onSelect, showImageGalleryState, selectedMediaState, mediaPlayer, onBackClick,
            isCompletedState, currentPositionState, bufferedPositionState, showWishlistDialogState, isPlayingState
        )()
    }

    // Nothing in this function sets the flag to true. Confirming clears it, which removes the
    // dialog on the next recomposition.
    if (showWishlistDialog) {
        AppAlertDialog(
            title = "Аудиогид недоступен",
            message = "Для этого животного аудиодорожка пока недоступна.",
            confirmText = "Понятно",
            onConfirm = { showWishlistDialog = false }
        )
    }
}

/**
 * Bold title over body text, indented by the screen's horizontal spacing like the other sections.
 */
@Composable
fun DescriptionSection(title: String, content: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.screenHorizontal()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = AppColors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )

        Spacer(modifier = Modifier.height(AppSpacing.vertical()))

        Text(
            text = content,
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Shows the images full screen on black in a swipeable pager, with a close button at the top right
 * and a page counter at the bottom. Each entry is opened as a local File, not fetched as a URL, so
 * callers pass paths already on the device. InformationSection opens this dialog only when its
 * image list is non-empty.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ImageGalleryDialog(
    images: List<String>,
    animalName: String,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // Read by the counter text below. Nothing in this function writes it directly; it is handed to
    // CurrentPageTracker together with the pager state.
    val currentIndex = remember { mutableIntStateOf(0) }

    // pageCount is a lambda, so the pager reads images.size when it needs the count rather than
    // fixing it at creation. The gallery opens on the first image.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { images.size })

    // Keyed on currentPage, so the block restarts each time the pager's current page changes.
    LaunchedEffect(
        pagerState.currentPage,
        block = CurrentPageTracker(pagerState, currentIndex, null) as suspend CoroutineScope.() -> Unit
    )

    // usePlatformDefaultWidth = false lifts the platform's width cap on dialogs, so the black Box
    // can fill the whole screen.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(File(images[page]))
                        .build(),
                    contentDescription = animalName,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }

            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    tint = Color.White
                )
            }

            // Shows a 1-based position: with currentIndex at 0 and three images it reads 1 / 3.
            Text(
                text = "${currentIndex.intValue + 1} / ${images.size}",
                color = Color.White,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(AppSpacing.vertical())
            )
        }
    }
}

/**
 * Resolves local copies of the animal's first image, its image list and its audio through the
 * media cache. With no parameters it shows the picture alone; otherwise it shows a row with
 * parameters and tiles on the left and the picture on the right. Taps are routed here: the picture
 * opens the gallery or an alert, the audio tile reports a local path or falls back to
 * onFavoriteTap, and the map tile passes the animal to onImageTap.
 */
@Composable
fun InformationSection(
    animal: Animal,
    onImageTap: (Animal) -> Unit,
    onAudioTap: (String) -> Unit,
    onFavoriteTap: () -> Unit
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Remembered without a key, so one media cache serves every animal shown in this composition:
    // the sync's own cache when the animals were loaded, whose progress reports new downloads.
    val mediaDownloader = remember { AnimalRepository.routeImageSync?.imageRepository ?: AnimalMediaCache(context) }
    val screenWidthDp = configuration.screenWidthDp

    // Breakpoints on the configuration width in dp: a 320 dp screen gets 12 sp, a 411 dp screen 14
    // sp, and a screen 600 dp or wider 16 sp.
    val labelSize = when {
        screenWidthDp < 360 -> 12.sp
        screenWidthDp < 600 -> 14.sp
        else -> 16.sp
    }

    // As the two if blocks at the end show, showImageGallery drives the no-extra-images alert and
    // showAudioInterval drives ImageGalleryDialog. Both are separate from the similarly named
    // holder in AnimalDetailScreen.
    var showImageGallery by remember { mutableStateOf(false) }
    var showAudioInterval by remember { mutableStateOf(false) }
    // Nothing in this function writes these three holders; they go to the two loader effects
    // below, and reading them here makes any write recompose the section. They carry no key, so an
    // earlier animal's paths stay until a loader replaces them.
    val localImagePathState = remember { mutableStateOf<String?>(null) }
    var localImagePath by localImagePathState
    val animalImagesState = remember { mutableStateOf<List<String>>(emptyList()) }
    val animalImages by animalImagesState
    val localAudioPathState = remember { mutableStateOf<String?>(null) }
    val localAudioPath by localAudioPathState
    val firstImageUrl = animal.images.firstOrNull()
    // Collecting progressFlow turns each new progress value into a recomposition, and that value
    // is the key of the loader effect below.
    val downloadState by mediaDownloader.progressFlow.collectAsState()

    // Restarts AnimalMediaLoader whenever the download state changes, cancelling the previous run.
    // This lets files that finish downloading after the screen opened still reach the holders.
    LaunchedEffect(
        downloadState,
        block = AnimalMediaLoader(firstImageUrl, animal, mediaDownloader, localImagePathState, animalImagesState, localAudioPathState, null)
            as suspend CoroutineScope.() -> Unit
    )

    // Runs AnimalMediaPreloader once per animal id, starting with the first composition, whatever
    // the download progress.
    LaunchedEffect(
        animal.id,
        block = AnimalMediaPreloader(firstImageUrl, animal, mediaDownloader, localImagePathState, animalImagesState, localAudioPathState, null)
            as suspend CoroutineScope.() -> Unit
    )

    // With no parameters the left column would be empty, so only the picture is shown, centered at
    // 70% of the width.
    if (animal.parameters.isEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.screenHorizontal()),
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The file is checked on each recomposition. A path whose file is missing falls
                // back to the bundled placeholder, which has no click handler.
                if (localImagePath != null && File(localImagePath!!).exists()) {
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(File(localImagePath!!))
                            .crossfade(true)
                            .build(),
                        contentDescription = animal.name,
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .aspectRatio(0.65f)
                            .clip(RoundedCornerShape(Dimens.cornerRadius()))
                            .clickable {
                                // A non-empty image list opens ImageGalleryDialog through
                                // showAudioInterval; an empty one raises the alert through
                                // showImageGallery.
                                if (animalImages.isNotEmpty()) showAudioInterval = true else showImageGallery = true
                            },
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.images),
                        contentDescription = animal.name,
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .aspectRatio(0.65f)
                            .clip(RoundedCornerShape(Dimens.cornerRadius())),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.screenHorizontal()),
            verticalArrangement = Arrangement.Top
        ) {
            // The weights split the width left after the fixed spacer: the text and tiles get
            // three parts and the picture seven.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(0.3f),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = "Информация",
                        color = AppColors.primary,
                        fontSize = labelSize,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.primary,
                        overflow = TextOverflow.Visible,
                        softWrap = false,
                        maxLines = 1
                    )

                    Spacer(modifier = Modifier.height(AppSpacing.large()))

                    // At most four parameters are shown, with a divider only between neighbours:
                    // four items give three dividers, and one item gives none.
                    val parameters = animal.parameters.take(4)
                    parameters.forEachIndexed { index, parameter ->
                        ParameterItem(parameter.key, parameter.value)
                        if (index < parameters.size - 1) {
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = AppDimensions.Padding.extraSmall()),
                                thickness = 0.5.dp,
                                color = AppColors.outline.copy(alpha = 0.3f)
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(AppSpacing.vertical()))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.padding()),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Tapping the map tile hands the whole animal to onImageTap; the caller
                        // decides what happens next.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .clickable { onImageTap(animal) },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Card(
                                modifier = Modifier.size(Dimens.iconSize()),
                                shape = CircleShape,
                                colors = CardDefaults.cardColors(containerColor = AppColors.white),
                                elevation = CardDefaults.cardElevation(defaultElevation = AppSpacing.large())
                            ) {
                                MapCardContent()
                            }
                            Spacer(modifier = Modifier.height(AppSpacing.large()))
                            Text(
                                text = "Карта",
                                color = AppColors.disabled,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }

                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .clickable {
                                    // The path is read and its file checked at tap time, not at
                                    // layout time. Without a file on disk the tap goes to
                                    // onFavoriteTap instead of onAudioTap.
                                    val audioPath = localAudioPath
                                    if (audioPath != null && File(audioPath).exists()) {
                                        onAudioTap(audioPath)
                                    } else {
                                        onFavoriteTap()
                                    }
                                },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Card(
                                modifier = Modifier.size(Dimens.iconSize()),
                                shape = CircleShape,
                                colors = CardDefaults.cardColors(containerColor = AppColors.white),
                                elevation = CardDefaults.cardElevation(defaultElevation = AppSpacing.large())
                            ) {
                                AudioGuideCardContent()
                            }
                            Spacer(modifier = Modifier.height(AppSpacing.large()))
                            Text(
                                text = "Аудио гид",
                                color = AppColors.disabled,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.width(AppSpacing.vertical()))

                Box(
                    modifier = Modifier.weight(0.7f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Same existence check and tap routing as the no-parameter layout, except the
                    // picture fills its 0.7-weight box instead of 70% of the row.
                    if (localImagePath != null && File(localImagePath!!).exists()) {
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(File(localImagePath!!))
                                .crossfade(true)
                                .build(),
                            contentDescription = animal.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(0.65f)
                                .clip(RoundedCornerShape(Dimens.cornerRadius()))
                                .clickable {
                                    if (animalImages.isNotEmpty()) showAudioInterval = true else showImageGallery = true
                                },
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.images),
                            contentDescription = animal.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(0.65f)
                                .clip(RoundedCornerShape(Dimens.cornerRadius())),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }
    }

    // Both dialogs sit outside the two layouts, so either branch can open them, and each closes by
    // clearing its own flag.
    if (showImageGallery) {
        AppAlertDialog(
            title = "Изображения",
            message = "У животного пока нет дополнительных изображений",
            confirmText = "Понятно",
            onConfirm = { showImageGallery = false }
        )
    }

    if (showAudioInterval) {
        ImageGalleryDialog(
            images = animalImages,
            animalName = animal.name,
            onDismiss = { showAudioInterval = false }
        )
    }
}

/**
 * A player bar with no state of its own. The caller supplies the position, duration and flags, and
 * receives start, stop, restart and seek requests back.
 */
@Composable
fun InlineAudioGuidePlayer(
    isPlaying: Boolean,
    isCompleted: Boolean,
    position: Long,
    duration: Long,
    onStart: () -> Unit,
    onStop: () -> Unit,
    onRestart: () -> Unit,
    onSeek: (Long) -> Unit
) {
    // Slider fraction, clamped to 0..1: 30 000 ms of a 120 000 ms track gives 0.25. A zero or
    // negative duration gives 0 instead of dividing.
    val progress = if (duration > 0L) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.screenHorizontal()),
        shape = RoundedCornerShape(Dimens.cornerRadius()),
        colors = CardDefaults.cardColors(containerColor = AppColors.white),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(modifier = Modifier.padding(AppSpacing.screenHorizontal())) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Completed is tested before playing, so a finished track offers restart even if
                // isPlaying is still true. The icon below uses the same order, so it matches the
                // action taken.
                IconButton(
                    onClick = {
                        when {
                            isCompleted -> onRestart()
                            isPlaying -> onStop()
                            else -> onStart()
                        }
                    }
                ) {
                    Icon(
                        imageVector = when {
                            isCompleted -> Icons.Default.Refresh
                            isPlaying -> Icons.Default.Close
                            else -> Icons.Default.PlayArrow
                        },
                        contentDescription = null
                    )
                }
                // Dragging maps the fraction back to milliseconds: 0.5 on a 120 000 ms track seeks
                // to 60 000. With duration 0, every seek goes to 0.
                Slider(
                    value = progress,
                    onValueChange = { onSeek((it * duration).toLong()) },
                    modifier = Modifier.weight(1f)
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = formatDuration(position),
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    text = formatDuration(duration),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Small label above a medium-weight value, one per parameter in InformationSection's left column.
 */
@Composable
fun ParameterItem(label: String, value: String) {
    Column(
        modifier = Modifier.padding(vertical = AppSpacing.large()),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = label,
            color = AppColors.textSecondary,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.height(AppSpacing.large()))

        Text(
            text = value,
            color = AppColors.secondary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Emits nothing when the order name and family name are blank and the habitat is null or blank, so
 * no empty card appears. Otherwise each flag tells TaxonomyAndHabitatCard which rows to include.
 */
@Composable
fun TaxonomyAndHabitatSection(animal: Animal) {
    val hasOrder = animal.family.order.name.isNotBlank()
    val hasFamily = animal.family.name.isNotBlank()
    val hasHabitat = !animal.environmentDescription.isNullOrBlank()

    if (!hasOrder && !hasFamily && !hasHabitat) return

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.screenHorizontal()),
        shape = RoundedCornerShape(Dimens.cornerRadius()),
        colors = CardDefaults.cardColors(containerColor = AppColors.white),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        TaxonomyAndHabitatCard(
            showFamily = hasFamily,
            showOrder = hasOrder,
            showHabitat = hasHabitat,
            animal = animal
        )
    }
}

/**
 * Formats milliseconds as minutes and zero-padded seconds, with no hour field: 125 000 ms gives
 * 2:05, and 3 725 000 ms gives 62:05. Negative input is clamped to 0:00, and part-seconds are
 * dropped, so 59 999 ms shows 0:59.
 */
fun formatDuration(millis: Long): String {
    val seconds = (millis / 1000).coerceAtLeast(0)
    val minutes = seconds / 60
    val secs = seconds % 60
    return "$minutes:${secs.toString().padStart(2, '0')}"
}
