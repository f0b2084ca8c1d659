/*
 * Builds the map's search panel: a text field whose focus opens a list under it, filled in one of
 * two ways. When the field is blank, the list shows collapsible category sections: animals loaded
 * per category id from AnimalRepository, plus an amenities section with switches. When the field
 * has text, it shows animals and park points that match it. One nullable category name decides
 * which section is open, so opening one section closes the rest. Typed text, the expanded flag and
 * the open section live in remembered state inside MapSearchBar. Amenity checked state comes from
 * the caller's excludedKeys, and clicks, toggles and dismissals are reported through callbacks,
 * since the panel does not change map data itself.
 */
package app.map.components

import android.location.Location
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.ui.AppFonts
import app.ui.AppShapes
import app.ui.Dimens
import app.data.AnimalRepository
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.renmefen.app.R
import com.renmefen.app.data.models.Animal
import com.renmefen.app.ui.screens.map.models.MapPoint
import java.io.File

// Элемент поиска/результата
@Composable
fun AnimalSearchItem(
    animal: Animal,
    location: android.location.Location?,
    onClick: () -> Unit
) {
    // The context is needed only to build the Coil ImageRequest for a thumbnail stored on disk.
    val context = LocalContext.current
    // Remembered with animal and location as keys, so the distance is recomputed only when either
    // changes. It falls back to "—" when there is no location, when geolocation is null or has
    // fewer than two entries, or when an entry will not parse. For example, ["55.75", "abc"] gives
    // a null longitude and shows "—".
    val distance = remember(animal, location) {
        if (location != null && animal.geolocation != null && animal.geolocation.size >= 2) {
            val lat = animal.geolocation[0].toDoubleOrNull()
            val lon = animal.geolocation[1].toDoubleOrNull()
            if (lat != null && lon != null) {
                // Index 0 of geolocation is read as latitude and index 1 as longitude. The user's
                // coordinates go first and the animal's second, and the number from
                // calculateDistance is turned into text by formatDistance.
                app.util.AppUtils.formatDistance(app.util.AppUtils.calculateDistance(location.latitude, location.longitude, lat, lon))
            } else {
                "—"
            }
        } else {
            "—"
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = AppSpacing.horizontal, vertical = AppSpacing.horizontal),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val listIconUrl = animal.listIconUrl
        // routeImageSync can be null, and then no local path is looked up and the placeholder
        // drawable is drawn.
        val imageRepository = AnimalRepository.routeImageSync?.imageRepository
        val localPath = if (listIconUrl != null && imageRepository != null) {
            imageRepository.getLocalPath(listIconUrl)
        } else {
            null
        }
        // The file's existence is checked on every recomposition. A path that the repository knows
        // but that has not reached the disk yet still falls through to the placeholder.
        if (localPath != null && File(localPath).exists()) {
            // The image is loaded from the local File rather than the URL, and crossfade softens
            // the switch from the empty box to the loaded bitmap.
            val request = ImageRequest.Builder(context)
                .data(File(localPath))
                .crossfade(true)
                .build()
            AsyncImage(
                model = request,
                contentDescription = animal.name,
                modifier = Modifier
                    .size(Dimens.thumbnailSize)
                    .clip(RoundedCornerShape(AppShapes.cornerRadius))
                    .background(Color.LightGray),
                contentScale = ContentScale.Fit
            )
        } else {
            // The placeholder uses the same size, clip and background as the loaded image, so rows
            // line up whether or not a thumbnail exists.
            Image(
                painter = painterResource(id = R.drawable.images),
                contentDescription = animal.name,
                modifier = Modifier
                    .size(Dimens.thumbnailSize)
                    .clip(RoundedCornerShape(AppShapes.cornerRadius))
                    .background(Color.LightGray),
                contentScale = ContentScale.Fit
            )
        }
        Spacer(modifier = Modifier.width(AppSpacing.medium))
        // weight(1f) makes the name column take all leftover width, which pushes the distance text
        // to the right edge of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = animal.name,
                fontSize = 14.sp,
                fontFamily = AppFonts.fontFamily,
                fontWeight = FontWeight.Medium,
                color = Color.Black
            )
            Text(
                text = animal.family.name,
                fontSize = 12.sp,
                fontFamily = AppFonts.fontFamily,
                color = Color.Gray
            )
        }

        // This is the remembered distance string, either a formatted value or "—".
        Text(
            text = distance,
            fontSize = 14.sp,
            fontFamily = AppFonts.fontFamily,
            color = Color.Gray
        )
    }
}

// Элемент статической точки
@Composable
fun StaticPointItem(
    mapPoint: MapPoint,
    onClick: () -> Unit
) {
    // The category must match one of these strings exactly, letter for letter. Any other category,
    // or a spelling that differs, uses the icon stored on the point itself.
    val iconResId = when (mapPoint.category) {
        "Пингвины" -> R.drawable.ic_penguin
        "Аквариум" -> R.drawable.ic_aquarium
        "Террариум" -> R.drawable.ic_terrarium
        // Добавьте другие категории, если есть иконки
        else -> mapPoint.iconResId
    }

    // The icon size comes from AppDimensions.adaptiveDp, which is given six candidate sizes and
    // decides there which one applies.
    val iconSize = AppDimensions.adaptiveDp(
        28.dp,
        32.dp,
        36.dp,
        40.dp,
        28.dp,
        48.dp
    )

    // The whole row is clickable, so a tap on the icon or the name both reach onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = AppSpacing.horizontal, vertical = AppSpacing.horizontal),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = mapPoint.name,
            modifier = Modifier.size(iconSize)
        )
        Spacer(modifier = Modifier.width(AppSpacing.medium))
        Text(
            text = mapPoint.name,
            fontSize = 14.sp,
            fontFamily = AppFonts.fontFamily,
            fontWeight = FontWeight.Medium,
            color = Color.Black
        )
    }
}
// Элемент выбора удобства
@Composable
fun AmenityItem(
    name: String,
    category: String,
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
    onClick: () -> Unit
) {
    // An exact string match picks the drawable, and any category not listed falls back to the
    // info-stand icon, so an amenity always has an icon.
    val iconResId = when (category) {
        "Билетная касса" -> R.drawable.ic_ticket
        "Смотровая площадка" -> R.drawable.ic_vid_ploshadki
        "Кафе" -> R.drawable.ic_cafe
        "Аквариум" -> R.drawable.ic_aquarium
        "Террариум" -> R.drawable.ic_terrarium
        "Пингвины" -> R.drawable.ic_penguin
        "Скамейка" -> R.drawable.ic_bench
        "Место для пикника" -> R.drawable.ic_picnic_zone
        "Информационный стенд" -> R.drawable.ic_infostand
        "Камера хранения" -> R.drawable.ic_lockers
        "Фонтан" -> R.drawable.ic_fontain
        "Корм для животных" -> R.drawable.ic_feeder
        "Физическая карта" -> R.drawable.ic_map
        "Урна" -> R.drawable.ic_trash
        "Лежак" -> R.drawable.ic_lounger
        "Курилка" -> R.drawable.ic_smoking
        else -> R.drawable.ic_infostand
    }

    val iconSize = AppDimensions.adaptiveDp(
        20.dp,
        24.dp,
        28.dp,
        32.dp,
        20.dp,
        38.dp
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.horizontal, vertical = AppSpacing.vertical),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and name area toggles by sending the inverse of checked to the same onToggle
        // that the Switch uses. A tap on the label therefore acts like a tap on the switch, and
        // the caller must feed the new value back through checked for the UI to change.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable { onToggle(!checked) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = iconResId),
                contentDescription = name,
                modifier = Modifier.size(iconSize)
            )
            Spacer(modifier = Modifier.width(AppSpacing.horizontal))
            Text(
                text = name,
                fontSize = 14.sp,
                fontFamily = AppFonts.fontFamily,
                color = Color.Black
            )
        }
        // The place button is separate from the toggle. It calls onClick only and leaves the
        // checked state alone.
        TextButton(
            onClick = onClick,
            content = { Icon(Icons.Filled.Place, contentDescription = null, tint = AppColors.primary) }
        )
        // The Switch holds no state of its own. It shows the checked value it is given and reports
        // the requested value through onToggle.
        Switch(
            checked = checked,
            onCheckedChange = onToggle,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = AppColors.primary,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.LightGray
            )
        )
    }
}

// Заголовок раскрывающейся категории
@Composable
fun CategoryHeader(
    title: String,
    expanded: Boolean,
    onToggle: () -> Unit
) {
    // This call uses the four-size form of adaptiveDp, unlike the six-size calls used for icons in
    // this file.
    val paddingVertical = AppDimensions.adaptiveDp(
        4.dp,
        8.dp,
        12.dp,
        16.dp
    )
    // The header does not flip expanded itself. It only calls onToggle, and the caller decides the
    // new open section and passes back expanded.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onToggle)
            .padding(vertical = paddingVertical),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            fontSize = 16.sp,
            fontFamily = AppFonts.fontFamily,
            fontWeight = FontWeight.Bold,
            color = AppColors.primary
        )
        // The arrow points up while the section is open and down while it is closed, and the
        // spoken description follows the same flag.
        Icon(
            imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
            contentDescription = if (expanded) "Свернуть" else "Развернуть",
            tint = AppColors.primary
        )
    }
    // The divider sits outside the Row, so it is drawn under every header, open or closed, and
    // spans the full width.
    HorizontalDivider(
        color = Color.LightGray,
        thickness = AppDimensions.adaptiveDp(
            0.5.dp,
            1.dp,
            1.dp,
            1.dp,
            0.5.dp,
            1.25.dp
        )
    )
}

/**
 * Search panel composable. It keeps the query, the expanded flag and the open section locally, and
 * it reads amenity state from excludedKeys. A change to scrollToSelected.scrollToSelected puts
 * scrollToSelected.name into the field and closes the list. Amenity switches call onAmenityToggle
 * with the amenity key and the new value, and a place button calls onFilterAction with "point:"
 * followed by the key. Each change of the expanded flag is reported through onDismissAction.
 */
@Composable
fun MapSearchBar(
    location: android.location.Location?,
    onAnimalClick: (Animal) -> Unit,
    onStaticPointClick: (MapPoint) -> Unit,
    onAmenityToggle: (String, Boolean) -> Unit,
    modifier: Modifier,
    onFilterAction: (String) -> Unit,
    excludedKeys: Set<String>,
    onClearAction: () -> Unit,
    onDismissAction: (Boolean) -> Unit,
    scrollToSelected: MapSearchState
) {
    // Typed text stays inside this composable, and no callback sends keystrokes out. The field
    // only filters the list that is drawn below it.
    var searchText by remember { mutableStateOf("") }
    var isExpanded by remember { mutableStateOf(false) }
    // A null value means every section is collapsed. A section's name, or "Удобства" for
    // amenities, marks that one section as open.
    var selectedCategory by remember { mutableStateOf<String?>(null) }
    val focusManager = LocalFocusManager.current

    // Подставляет текст в поле, сворачивает список и снимает фокус
    fun applySearchSelection(text: String) {
        searchText = text
        isExpanded = false
        selectedCategory = null
        // isExpanded is set to false before focus is cleared. The focus listener below reacts only
        // to gaining focus, so losing focus here cannot reopen the list.
        focusManager.clearFocus()
    }

    // Keyed on isExpanded, so this runs only when the flag changes: the screen learns whether the
    // list is open (its back button collapses it).
    LaunchedEffect(isExpanded) {
        // LaunchedEffect also runs on the first composition, so the caller gets an initial false
        // before the user touches anything.
        onDismissAction(isExpanded)
    }
    // The effect restarts only when the scrollToSelected value changes. Setting the same value
    // again does not fill the field a second time, and a change to null is ignored.
    LaunchedEffect(scrollToSelected.scrollToSelected) {
        if (scrollToSelected.scrollToSelected != null) {
            applySearchSelection(scrollToSelected.name)
        }
    }

    // The caller's modifier comes first and padding is added after it. zIndex(10f) draws the panel
    // above its siblings in the same parent, so the expanded list can overlap content such as the
    // map.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(AppSpacing.medium)
            .zIndex(10f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = searchText,
            onValueChange = { searchText = it },
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(AppShapes.cornerRadiusSmall))
                .onFocusChanged {
                    // The listener also fires for the starting unfocused state, which is ignored.
                    // Each time the field gains focus, the list opens with all sections collapsed,
                    // even if one was open before.
                    if (it.isFocused) {
                        isExpanded = true
                        selectedCategory = null
                    }
                },
            placeholder = { Text("Поиск животных", color = Color.Gray, fontFamily = AppFonts.fontFamily) },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null, tint = Color.Gray) },
            trailingIcon = {
                if (searchText.isNotEmpty()) {
                    // onClearAction runs first. applySearchSelection("") then empties the field,
                    // closes the list and drops focus, so clearing also hides the panel.
                    IconButton(onClick = { onClearAction(); applySearchSelection("") }) {
                        Text("✕", color = AppColors.primary)
                    }
                }
            },
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                focusedIndicatorColor = AppColors.primary,
                unfocusedIndicatorColor = Color.LightGray
            )
        )

        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(AppShapes.cornerRadiusSmall))
                    .padding(horizontal = AppSpacing.horizontal, vertical = AppSpacing.medium)
            ) {
                // Both modes, search results or sections, are built into this single LazyColumn,
                // based on the current searchText.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(AppSpacing.vertical),
                    contentPadding = PaddingValues(bottom = AppSpacing.medium)
                ) {
                    // With text in the field the list shows what matches it instead of the sections.
                    if (searchText.isNotBlank()) {
                        // The query is trimmed before matching. For example, "  лев " searches for
                        // "лев". Text made only of spaces is blank, so the sections are shown
                        // instead.
                        addSearchResults(this, searchText.trim(), location, onAnimalClick, onStaticPointClick)
                        // Returning from the LazyColumn lambda ends the list here, so no category
                        // sections or amenities follow the search results.
                        return@LazyColumn
                    }
                    // 🔹 Все животные и растения — Фильтр 99
                    addSearchSection(this, "🦁 Животные", "Животные", 99, selectedCategory ?: "", { selectedCategory = it }, location, onAnimalClick)

                    // 🦆 Лужайка уток
                    addSearchSection(this, "🦆 Лужайка", "Лужайка уток", 1, selectedCategory ?: "", { selectedCategory = it }, location, onAnimalClick)
                    // 🦌 Лужайка оленей
                    addSearchSection(this, "🦌 Лужайка оленей", "Лужайка оленей", 2, selectedCategory ?: "", { selectedCategory = it }, location, onAnimalClick)
                    // 🐬 Контактный пруд
                    addSearchSection(this, "🐬 Контактный пруд", "Контактный пруд", 3, selectedCategory ?: "", { selectedCategory = it }, location, onAnimalClick)
                    // 🦅 Винтовой зал
                    addSearchSection(this, "🦅 Винтовой зал", "Винтовой зал", 4, selectedCategory ?: "", { selectedCategory = it }, location, onAnimalClick)
                    // 🦩 Птичий гарем
                    addSearchSection(this, "🦩 Птичий гарем", "Птичий гарем", 5, selectedCategory ?: "", { selectedCategory = it }, location, onAnimalClick)
                    // 🏞️ Балатон
                    addSearchSection(this, "🏞️ Балатон", "Балатон", 6, selectedCategory ?: "", { selectedCategory = it }, location, onAnimalClick)
                    // 🐒 Остров обезьян 1-й вольер
                    addSearchSection(this, "🐒 Остров обезьян 1-й вольер", "Остров обезьян 1-й вольер", 7, selectedCategory ?: "", { selectedCategory = it }, location, onAnimalClick)
                    // 🌳 Остров обезьян 2-й вольер
                    addSearchSection(this, "🌳 Остров обезьян 2-й вольер", "Остров обезьян 2-й вольер", 8, selectedCategory ?: "", { selectedCategory = it }, location, onAnimalClick)
                    // 🇦🇺 Экзотариум
                    addSearchSection(this, "🇦🇺 Экзотариум", "Экзотариум", 9, selectedCategory ?: "", { selectedCategory = it }, location, onAnimalClick)
                    // 🐧 Приключения пингвина
                    addSearchSection(this, "🐧 Приключения пингвина", "Приключения пингвина", 10, selectedCategory ?: "", { selectedCategory = it }, location, onAnimalClick)
                    // 🌙 Ночной объект
                    addSearchSection(this, "🌙 Ночной объект", "Ночной объект", 11, selectedCategory ?: "", { selectedCategory = it }, location, onAnimalClick)
                    // 🌱 Растения
                    addSearchSection(this, "🌱 Растения", "Растения", 12, selectedCategory ?: "", { selectedCategory = it }, location, onAnimalClick)
                    // 🎭 Каменные животные
                    addSearchSection(this, "🎭 Каменные животные", "Каменные животные", 13, selectedCategory ?: "", { selectedCategory = it }, location, onAnimalClick)
                    // 🌙 Ночной объект WELL
                    addSearchSection(this, "🌙 Ночной объект WELL", "Ночной объект WELL", 14, selectedCategory ?: "", { selectedCategory = it }, location, onAnimalClick)

                    // The amenities header uses the same toggle rule as the animal sections, with
                    // "Удобства" stored as the open category.
                    item {
                        CategoryHeader("Удобства", selectedCategory == "Удобства") {
                            selectedCategory = if (selectedCategory == "Удобства") null else "Удобства"
                        }
                    }
                    if (selectedCategory == "Удобства") {
                        // Amenity names are used as lazy-list keys, and Compose rejects duplicate
                        // keys. Every name in AmenityFilters.amenities therefore has to be unique.
                        items(
                            AmenityFilters.amenities,
                            key = { it.name }
                        ) { amenity ->
                            AmenityItem(
                                name = amenity.name,
                                category = amenity.category,
                                checked = !excludedKeys.contains(amenity.key),
                                onToggle = { isChecked ->
                                    onAmenityToggle(amenity.key, isChecked)
                                },
                                onClick = {
                                    onFilterAction("point:${amenity.key}")
                                    isExpanded = false
                                    selectedCategory = null
                                    focusManager.clearFocus()
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

// Выбор подсказки: снимает фокус, подставляет текст в поле и сворачивает список
fun selectSuggestion(
    focusManager: androidx.compose.ui.focus.FocusManager,
    searchText: androidx.compose.runtime.MutableState<String>,
    isExpanded: androidx.compose.runtime.MutableState<Boolean>,
    isFocused: androidx.compose.runtime.MutableState<Boolean>,
    text: String
) {
    // Focus is cleared first, and then the three MutableState holders passed in are set. This
    // works on the caller's holders, not on the state remembered inside MapSearchBar.
    focusManager.clearFocus()
    searchText.value = text
    isExpanded.value = false
    isFocused.value = false
}

// Секция поиска: заголовок категории и, если она раскрыта, список её животных
private fun addSearchSection(
    scope: androidx.compose.foundation.lazy.LazyListScope,
    title: String,
    categoryName: String,
    categoryId: Int,
    selectedCategory: String,
    onCategoryClick: (String?) -> Unit,
    location: android.location.Location?,
    onItemClick: (Animal) -> Unit
) {
    // The header item is always emitted. Tapping it on an open section sends null, which collapses
    // it, and tapping it on a closed section sends its name, which opens it and closes any other.
    scope.item {
        CategoryHeader(title, selectedCategory == categoryName) {
            onCategoryClick(if (selectedCategory == categoryName) null else categoryName)
        }
    }
    if (selectedCategory == categoryName) {
        // Only the open section queries the repository, so closed sections cost nothing. The query
        // runs again whenever the list content is rebuilt.
        val animals = AnimalRepository.getAnimalsByCategory(categoryId)
        // No key is given here, so items are told apart by position within this section.
        scope.items(animals) { currentAnimal ->
            AnimalSearchItem(currentAnimal, location) {
                onItemClick(currentAnimal)
            }
        }
    }
}

// Результаты поиска: животные по имени, семейству или отряду, затем точки парка по названию или
// категории; ничего не совпало — "Ничего не найдено"
private fun addSearchResults(
    scope: LazyListScope,
    query: String,
    location: android.location.Location?,
    onAnimalClick: (Animal) -> Unit,
    onStaticPointClick: (MapPoint) -> Unit
) {
    // Matching is a case-insensitive substring test on the animal name, family name or order name.
    // For example, the query "ЛЕВ" matches the name "лев", as do names that only contain it.
    val animals = AnimalRepository.getAllAnimals().filter {
        it.name.contains(query, ignoreCase = true) ||
            it.family.name.contains(query, ignoreCase = true) ||
            it.family.order.name.contains(query, ignoreCase = true)
    }
    // Points are rebuilt from createMapPoints on each search and kept when their name or category
    // contains the query. distinctBy runs before the sort, so for two points with the same name,
    // the one that comes first in createMapPoints is kept. The result is then ordered by
    // MapPointNameComparator.
    val points = app.util.AppUtils.createMapPoints()
        .filter { it.name.contains(query, ignoreCase = true) || it.category.contains(query, ignoreCase = true) }
        .distinctBy { it.name }
        .sortedWith(MapPointNameComparator())
    // Only when both lists are empty is a single item emitted, and the function returns so nothing
    // else is added.
    if (animals.isEmpty() && points.isEmpty()) {
        scope.item { with(MapSearchBarEmptyTextLambda) { invoke() } }
        return
    }
    // All matching animals come before all matching points, and each kind keeps its own click
    // callback.
    scope.items(animals) { animal -> AnimalSearchItem(animal, location) { onAnimalClick(animal) } }
    scope.items(points) { point -> StaticPointItem(point) { onStaticPointClick(point) } }
}
