/*
 * Builds the scrollable detail view of one animal from an Animal and a set of state holders owned
 * by the caller. Tapping the audio entry in InformationSection writes the chosen path into
 * selectedPhotoPath, raises isGalleryVisible and resets isFavorite and both drag offsets. On the
 * next recomposition those values reveal InlineAudioGuidePlayer, whose controls call the ExoPlayer
 * directly. The player is shown only when galleryState is non-null. Because the holders are
 * shared, values written here are seen by any other code that reads the same holders.
 */
package app.ui.animals

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.renmefen.app.AppColors
import app.media.layout.AppSpacing
import androidx.media3.exoplayer.ExoPlayer
import com.renmefen.app.data.models.Animal
import app.ui.Dimens

/**
 * Основной контент экрана с информацией о животном.
 */
internal class AnimalDetailContent(
    private val scrollState: ScrollState,
    private val animal: Animal,
    private val onAction: (Animal) -> Unit,
    private val isGalleryVisible: MutableState<Boolean>,
    private val selectedPhotoPath: MutableState<String?>,
    private val galleryState: ExoPlayer?,
    private val onBackClick: () -> Unit,
    private val isFavorite: MutableState<Boolean>,
    private val dragOffset: MutableLongState,
    private val dragOffsetStart: MutableLongState,
    private val selectedIndex: MutableState<Boolean>,
    private val isExpanded: MutableState<Boolean>
) {

    /**
     * Lays out every section top to bottom in one Column; the state holders are read here, so a
     * change to any of them recomposes this content.
     */
    @Composable
    operator fun invoke() {
        // Scrolling uses the caller's scrollState, so the scroll position is held outside this
        // class.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.white)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Кнопка назад и заголовок

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppSpacing.medium),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // headerLambda provides the back button's icon; it is invoked inside the button's
                // content slot with the current composer.
                val overlayContent = AnimalDetailComposables.headerLambda

                IconButton(
                    onClick = onBackClick,
                    modifier = Modifier.size(Dimens.iconButtonSize),
                    content = { overlayContent.invoke(currentComposer, 0) }
                )
                // weight(1f) gives the name all the width the button leaves, and End alignment
                // puts it against the right edge of the row.
                Text(
                    text = animal.name,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = AppSpacing.medium),
                    color = AppColors.primary,
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.headlineMedium
                )
            }
            // Shows the class name, reached through family, order and classInfo, right-aligned
            // under the header row.
            Text(
                text = animal.family.order.classInfo.name,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = AppSpacing.small),
                color = AppColors.primary,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(AppSpacing.medium))

            // Image taps go straight to onAction. The audio callback is remembered with the
            // gallery holders and the player as keys, so a new galleryState yields a new lambda.
            InformationSection(
                animal = animal,
                onImageTap = onAction,
                onAudioTap = remember(isGalleryVisible, selectedPhotoPath, galleryState) {
                    { path: String ->
                        selectedPhotoPath.value = path
                        isGalleryVisible.value = true
                        // Clearing isFavorite and both offsets makes a newly chosen path start as
                        // not completed at position 0 instead of carrying the previous values.
                        isFavorite.value = false
                        dragOffset.longValue = 0L
                        dragOffsetStart.longValue = 0L
                    }
                },
                // No downloaded guide: selectedIndex shows the "Аудиогид недоступен" dialog.
                onFavoriteTap = remember { { selectedIndex.value = true } }
            )

            // All three checks are needed: a null galleryState or a null path keeps the player
            // hidden even when isGalleryVisible is true, and the null check lets the calls below
            // use galleryState directly.
            if (isGalleryVisible.value && galleryState != null && selectedPhotoPath.value != null) {
                // ExoPlayer reports an unknown duration as a negative constant, which
                // coerceAtLeast(0L) turns into 0. onRestart seeks to 0 before play, so a finished
                // track starts again from the beginning.
                Spacer(modifier = Modifier.height(AppSpacing.medium))
                // The player receives plain values, not the state holders: its callbacks act on the
                // ExoPlayer, whose listener and polling in AnimalDetailScreen write isExpanded
                // (playing), isFavorite (ended) and dragOffset (position) back.
                InlineAudioGuidePlayer(
                    isPlaying = isExpanded.value,
                    isCompleted = isFavorite.value,
                    position = dragOffset.longValue,
                    duration = galleryState.duration.coerceAtLeast(0L),
                    onStart = remember(galleryState) { { galleryState.play() } },
                    onStop = remember(galleryState) { { galleryState.pause() } },
                    onRestart = remember(galleryState) { { galleryState.seekTo(0L); galleryState.play() } },
                    onSeek = remember(galleryState) { { position: Long -> galleryState.seekTo(position) } },
                )
            }

            Spacer(modifier = Modifier.height(AppSpacing.small))

            // Таксономия и среда обитания
            TaxonomyAndHabitatSection(animal = animal)
            Spacer(modifier = Modifier.height(AppSpacing.small))
            // The description and its trailing spacer are both inside the check, so a null or
            // blank description leaves no empty gap.
            if (!animal.description.isNullOrBlank()) {
                DescriptionSection(
                    title = "Описание",
                    content = animal.description
                )
                Spacer(modifier = Modifier.height(AppSpacing.small))
            }
            // Описание в нашем зоопарке
            if (!animal.zooDescription.isNullOrBlank()) {
                // No spacer follows this section; the fixed bottom spacer below closes the column
                // either way.
                DescriptionSection(
                    title = "Жизнь в нашем зоопарке",
                    content = animal.zooDescription
                )
            }

            // Adds empty scrollable space of 2.5 times AppSpacing.large after the last section;
            // with large at 16 dp this would be 40 dp.
            Spacer(modifier = Modifier.height(AppSpacing.large * 2.5f))
        }
    }
}
