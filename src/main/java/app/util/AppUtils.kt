/*
 * Collects unrelated helpers behind one abstract class: font-creation hooks with a default
 * resource-to-temp-file path and a best-match font picker, plus a companion object of static
 * utilities. The companion supplies adaptive Compose sizes and the animal category list, a
 * lifecycle-bound back handler, and a NavHostController set up with its navigators. It also builds
 * a fixed list of map points, removes duplicates and nudges apart points that share coordinates,
 * and formats distances. The rest covers stream copying, emoji metadata lookup in a mapped font
 * buffer, theme attribute resolution, span replacement, Person equality and hashing, range
 * coercion, drawable-to-bitmap conversion and walking a Context up to its Application. Apart from
 * the volatile instance field, the companion functions work only on their arguments and Compose
 * locals; the only call chains are between its own members, such as createMapPoints using
 * createPoint and readBytes using copyTo.
 */
package app.util

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Build
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.core.app.Person
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.navigation.NavHostController
import androidx.navigation.NavigatorProvider
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import app.imageloader2.CoilUtils
import app.ui.animals.AnimalCategory
import com.renmefen.app.ui.screens.map.models.MapPoint
import com.renmefen.app.ui.screens.map.models.MapPointConstants
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import app.map.points.IndexedPoint
import app.ui.AppColors
import com.renmefen.app.AppDimensions.adaptiveDp
import com.renmefen.app.AppDimensions.adaptiveSp
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Объединенный класс утилит приложения
 */
abstract class AppUtils {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(@Suppress("UNUSED_PARAMETER") unused: Int)

    /**
     * Implemented by subclasses; the style argument here is the same int that findBestFont reads,
     * where the 1 bit selects bold and the 2 bit selects italic.
     */
    abstract fun createFromResourceEntry(context: Context, entry: FontResourcesParserCompat.FontFamilyFilesResourceEntry, resources: Resources, style: Int): Typeface?

    abstract fun createFromFonts(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface?

    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        // The base version fails unconditionally, so this call works only on a subclass that
        // overrides it; callers that reach the base class get an IllegalStateException rather than
        // a null typeface.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        // A null temp file ends the call with null before any resource is read; once a file
        // exists, the finally block removes it on every later path, including the early null
        // return and the exception path.
        val tempFile = TypefaceCompatUtil.getTempFile(context) ?: return null
        try {
            // If the raw resource cannot be copied into the temp file, the result is null and
            // Typeface.createFromFile is never attempted.
            if (!TypefaceCompatUtil.copyToFile(tempFile, resources, id)) {
                return null
            }
            // The typeface is built from the copied file's path; a RuntimeException thrown while
            // it loads is caught below and turned into a null result instead of propagating.
            return Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // Временный файл удаляется в любом случае
            tempFile.delete()
        }
    }

    /**
     * Scores each candidate as twice the weight distance plus one if the italic flag differs, and
     * keeps the lowest. Example with style 3 (bold italic, target 700 italic): a 600 italic font
     * scores 100*2+0=200, and a 700 upright font scores 0+1=1, so the upright one wins. Any weight
     * mismatch costs at least 2, so weight matters more than italic. An empty array gives null.
     */
    open fun findBestFont(fonts: Array<FontsContractCompat.FontInfo>, style: Int): FontsContractCompat.FontInfo? {
        // Only the 1 bit of style picks the target weight: clear means 400, set means 700; no
        // other weights are targeted.
        val weight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: FontsContractCompat.FontInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Чем меньше отличие по весу и начертанию, тем лучше
            val score = abs(font.weight - weight) * 2 + (if (font.isItalic == italic) 0 else 1)
            // The comparison is strict, so when two fonts tie on score, the one earlier in the
            // array is kept.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    companion object {

        @Volatile
        @JvmField
        var instance: Any? = null

        // ==================== РАЗМЕРЫ ====================

        @JvmStatic
        val cardImageHeight: Dp @Composable get() = adaptiveDp(150.dp, 180.dp, 220.dp, 260.dp, 140.dp, 300.dp)

        @JvmStatic
        val cardMinHeight: Dp @Composable get() = adaptiveDp(100.dp, 120.dp, 140.dp, 160.dp, 96.dp, 200.dp)

        /**
         * At each of the four positions passed to adaptiveSp, the text sizes grow from body to
         * display, for example 12, 14, 18, 22 and 28 sp in the first position, so the hierarchy
         * holds whichever position is chosen.
         */
        @JvmStatic
        val bodyTextSize: TextUnit @Composable get() = adaptiveSp(12.0f, 14.0f, 16.0f, 18.0f)

        @JvmStatic
        val subtitleTextSize: TextUnit @Composable get() = adaptiveSp(14.0f, 16.0f, 18.0f, 20.0f)

        @JvmStatic
        val titleTextSize: TextUnit @Composable get() = adaptiveSp(18.0f, 20.0f, 24.0f, 28.0f)

        @JvmStatic
        val headlineTextSize: TextUnit @Composable get() = adaptiveSp(22.0f, 24.0f, 28.0f, 32.0f)

        @JvmStatic
        val displayTextSize: TextUnit @Composable get() = adaptiveSp(28.0f, 32.0f, 36.0f, 40.0f)

        /**
         * Размер иконки в зависимости от ширины экрана
         */
        @JvmStatic
        @Composable
        fun getAdaptiveIconSize(baseSize: Dp): Dp {
            // Read from the current Configuration, so callers recompose with a new size when the
            // screen width changes, for example on rotation.
            val screenWidthDp = LocalConfiguration.current.screenWidthDp
            // The bounds are strict: exactly 360dp falls in the 0.85 band and exactly 840dp gets
            // 1.2. Example: at 400dp wide, a 130dp base becomes 110.5dp; at 320dp it becomes 91dp.
            return when {
                screenWidthDp < 360 -> baseSize * 0.7f
                screenWidthDp < 600 -> baseSize * 0.85f
                screenWidthDp < 840 -> baseSize
                else -> baseSize * 1.2f
            }
        }

        /**
         * Builds a new list on each call and must run in composition, because every icon size goes
         * through getAdaptiveIconSize. The list order is not the order of the numeric ids (1, 2,
         * 6, 3, 5, 4). Amphibians and fish start from a 110dp base and the others from 130dp.
         * Sizes are passed as the plain float dp value, and inline colors are converted from
         * Color's packed value to Long.
         */
        @JvmStatic
        @Composable
        fun getAnimalCategories(): List<AnimalCategory> = listOf(
            AnimalCategory(
                "mammals", 1, "Млекопитающие", "file:///android_asset/svg/mlek.svg",
                Color(0xFF008B8B).value.toLong(), getAdaptiveIconSize(130.dp).value
            ),
            AnimalCategory(
                "birds", 2, "Птицы", "file:///android_asset/svg/birdsmain.svg",
                AppColors.BIRDS, getAdaptiveIconSize(130.dp).value
            ),
            AnimalCategory(
                "invertebrates", 6, "Беспозвоночные", "file:///android_asset/svg/bespoz.svg",
                Color(0xFF5C4033).value.toLong(), getAdaptiveIconSize(130.dp).value
            ),
            AnimalCategory(
                "reptiles", 3, "Рептилии", "file:///android_asset/svg/rept.svg",
                AppColors.REPTILES, getAdaptiveIconSize(130.dp).value
            ),
            AnimalCategory(
                "amphibians", 5, "Земноводные", "file:///android_asset/svg/zemn.svg",
                Color(0xFFD97706).value.toLong(), getAdaptiveIconSize(110.dp).value
            ),
            AnimalCategory(
                "fish", 4, "Рыбы", "file:///android_asset/svg/fish.svg",
                Color(0xFF0891B2).value.toLong(), getAdaptiveIconSize(110.dp).value
            )
        )

        // ==================== ЭКРАНЫ ====================

        @JvmStatic
        @Composable
        fun BackHandler(enabled: Boolean, onBack: () -> Unit) {
            // Keeps the newest onBack lambda, so the callback remembered once below calls the
            // latest lambda without being rebuilt or registered again.
            val currentOnBack by rememberUpdatedState(onBack)
            // Created only on the first composition with the initial enabled value; later changes
            // to enabled reach it through the SideEffect below, not by recreating it.
            val backCallback = remember {
                object : OnBackPressedCallback(enabled) {
                    override fun handleOnBackPressed() {
                        currentOnBack()
                    }
                }
            }
            // Runs after every successful composition, so the callback's enabled state follows the
            // enabled argument of the latest recomposition.
            SideEffect {
                backCallback.isEnabled = enabled
            }
            // Fails with IllegalStateException and this message when nothing in the composition
            // provides a back-pressed dispatcher owner.
            val backDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
                "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
            }.onBackPressedDispatcher
            // Registering with the lifecycle owner lets the dispatcher treat the callback as
            // active only while that lifecycle is at least started.
            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on both the owner and the dispatcher: if either changes, the old registration
            // is disposed and the callback is added to the new pair.
            DisposableEffect(lifecycleOwner, backDispatcher) {
                backDispatcher.addCallback(lifecycleOwner, backCallback)
                // Removing the callback when this leaves composition stops a disposed screen from
                // still catching back presses.
                onDispose {
                    backCallback.remove()
                }
            }
        }

        /**
         * Sets up the controller outside composition, so each call returns a new controller that
         * the caller must keep. The graph navigator is built on the controller's provider so it
         * can look up the navigators of the destinations inside a graph. It is added first, then
         * the composable and dialog navigators.
         */
        @JvmStatic
        fun createNavController(context: Context): NavHostController {
            val controller = NavHostController(context)
            val provider: NavigatorProvider = controller.navigatorProvider
            // The library's class is internal to Kotlin callers (public in its bytecode).
            @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
            val graphNavigator = androidx.navigation.compose.ComposeNavGraphNavigator(provider)
            provider.addNavigator(graphNavigator)
            controller.navigatorProvider.addNavigator(ComposeNavigator())
            controller.navigatorProvider.addNavigator(DialogNavigator())
            return controller
        }

        // ==================== КАРТА ====================

        @JvmStatic
        fun createPoint(latitude: Double, longitude: Double, category: String): MapPoint {
            // The category is matched exactly, with case and spaces as given. A known label gives
            // a name equal to the label and its icon. Any other string becomes the name with the
            // info icon; for example, "Фонтан" here would get ICON_INFO, which is why fountains
            // elsewhere are built directly with their own icon.
            val nameAndIcon = when (category) {
                "Билетная касса" -> Pair("Билетная касса", MapPointConstants.ICON_TICKET)
                "Камера хранения" -> Pair("Камера хранения", MapPointConstants.ICON_CAMERA)
                "Скамейка" -> Pair("Скамейка", MapPointConstants.ICON_BENCH)
                "Урна" -> Pair("Урна", MapPointConstants.ICON_TRASH)
                "Корм для животных" -> Pair("Корм для животных", MapPointConstants.ICON_FOOD)
                "Лежак" -> Pair("Лежак", MapPointConstants.ICON_LOUNGER)
                "Место для пикника" -> Pair("Место для пикника", MapPointConstants.ICON_PICNIC)
                "Информационный стенд" -> Pair("Информационный стенд", MapPointConstants.ICON_INFO)
                "Курилка" -> Pair("Курилка", MapPointConstants.ICON_SMOKING)
                else -> Pair(category, MapPointConstants.ICON_INFO)
            }
            val name = nameAndIcon.first
            val icon = nameAndIcon.second
            // Arguments are passed by position as name, latitude, longitude, category and icon;
            // the category is stored unchanged even when it fell to the else branch.
            return MapPoint(name, latitude, longitude, category, icon)
        }

        /**
         * Builds a new list on each call: the groups are joined in a fixed order, duplicates are
         * dropped, and points that share coordinates are shifted east in small steps. The result
         * keeps the order of the joined list minus the dropped entries.
         */
        @JvmStatic
        fun createMapPoints(): List<MapPoint> {
            // Built directly with MapPoint because createPoint has no fountain case and would give
            // these points the info icon.
            val fountains = listOf(
                MapPoint("Фонтан", 55.054082, 82.878183, "Фонтан", MapPointConstants.ICON_FOUNTAIN),
                MapPoint("Фонтан", 55.054445, 82.877308, "Фонтан", MapPointConstants.ICON_FOUNTAIN),
                MapPoint("Фонтан", 55.054478, 82.875197, "Фонтан", MapPointConstants.ICON_FOUNTAIN),
                MapPoint("Фонтан", 55.055524, 82.878462, "Фонтан", MapPointConstants.ICON_FOUNTAIN),
                MapPoint("Фонтан", 55.057414, 82.886383, "Фонтан", MapPointConstants.ICON_FOUNTAIN),
                MapPoint("Фонтан", 55.057769, 82.88773, "Фонтан", MapPointConstants.ICON_FOUNTAIN),
                MapPoint("Фонтан", 55.056673, 82.888544, "Фонтан", MapPointConstants.ICON_FOUNTAIN),
                MapPoint("Фонтан", 55.056191, 82.885438, "Фонтан", MapPointConstants.ICON_FOUNTAIN)
            )
            // Several bins share exact coordinates with benches further down, for example
            // 55.05784, 82.886822, so they survive deduplication (different category) and are
            // separated by the offset step at the end.
            val trashBins = listOf(
                createPoint(55.056496, 82.888538, "Урна"),
                createPoint(55.056743, 82.888421, "Урна"),
                createPoint(55.056729, 82.888253, "Урна"),
                createPoint(55.056652, 82.887464, "Урна"),
                createPoint(55.056919, 82.887616, "Урна"),
                createPoint(55.057405, 82.887219, "Урна"),
                createPoint(55.057513, 82.887208, "Урна"),
                createPoint(55.057608, 82.887203, "Урна"),
                createPoint(55.057522, 82.886769, "Урна"),
                createPoint(55.057674, 82.886774, "Урна"),
                createPoint(55.05784, 82.886822, "Урна"),
                createPoint(55.057908, 82.886523, "Урна"),
                createPoint(55.057958, 82.886575, "Урна"),
                createPoint(55.057987, 82.88629, "Урна"),
                createPoint(55.057937, 82.885443, "Урна"),
                createPoint(55.057227, 82.88413, "Урна"),
                createPoint(55.057604, 82.883852, "Урна"),
                createPoint(55.058075, 82.885062, "Урна"),
                createPoint(55.058006, 82.885009, "Урна"),
                createPoint(55.056523, 82.887463, "Урна"),
                createPoint(55.056292, 82.88725, "Урна"),
                createPoint(55.056155, 82.886137, "Урна"),
                createPoint(55.055806, 82.885474, "Урна"),
                createPoint(55.055569, 82.885405, "Урна"),
                createPoint(55.055596, 82.884745, "Урна"),
                createPoint(55.055387, 82.884589, "Урна"),
                createPoint(55.05524, 82.883757, "Урна"),
                createPoint(55.054913, 82.883486, "Урна"),
                createPoint(55.054549, 82.882829, "Урна"),
                createPoint(55.054561, 82.880966, "Урна"),
                createPoint(55.054465, 82.879368, "Урна"),
                createPoint(55.054759, 82.877787, "Урна"),
                createPoint(55.054798, 82.877272, "Урна"),
                createPoint(55.055242, 82.877281, "Урна")
            )
            // Each feeder goes through createPoint, which gives it the food icon and the category
            // string as its name.
            val feeders = listOf(
                createPoint(55.057237, 82.887193, "Корм для животных"),
                createPoint(55.056952, 82.887561, "Корм для животных"),
                createPoint(55.058139, 82.88646, "Корм для животных"),
                createPoint(55.057428, 82.885039, "Корм для животных"),
                createPoint(55.057238, 82.884167, "Корм для животных"),
                createPoint(55.057655, 82.883897, "Корм для животных"),
                createPoint(55.057765, 82.884008, "Корм для животных")
            )
            // Like fountains and maps, viewpoints are not covered by createPoint's table, so they
            // are built directly to get ICON_VIEWPOINT.
            val viewpoints = listOf(
                MapPoint("Смотровая площадка", 55.057513, 82.884387, "Смотровая площадка", MapPointConstants.ICON_VIEWPOINT),
                MapPoint("Смотровая площадка", 55.055396, 82.880381, "Смотровая площадка", MapPointConstants.ICON_VIEWPOINT),
                MapPoint("Смотровая площадка", 55.056115, 82.882668, "Смотровая площадка", MapPointConstants.ICON_VIEWPOINT),
                MapPoint("Смотровая площадка", 55.055441, 82.880672, "Смотровая площадка", MapPointConstants.ICON_VIEWPOINT)
            )
            // The third stand sits 0.00002 degrees of longitude from a bin, so it differs at six
            // decimals and keeps its own position without an offset.
            val infoStands = listOf(
                createPoint(55.056733, 82.888007, "Информационный стенд"),
                createPoint(55.058184, 82.885203, "Информационный стенд"),
                createPoint(55.055387, 82.884569, "Информационный стенд"),
                createPoint(55.054554, 82.882526, "Информационный стенд"),
                createPoint(55.05451, 82.882397, "Информационный стенд"),
                createPoint(55.05442, 82.879631, "Информационный стенд"),
                createPoint(55.054565, 82.878504, "Информационный стенд")
            )
            // Built directly with ICON_MAP; createPoint has no case for this category.
            val maps = listOf(
                MapPoint("Физическая карта", 55.05672, 82.88802, "Физическая карта", MapPointConstants.ICON_MAP),
                MapPoint("Физическая карта", 55.055419, 82.874374, "Физическая карта", MapPointConstants.ICON_MAP),
                MapPoint("Физическая карта", 55.054553, 82.87355, "Физическая карта", MapPointConstants.ICON_MAP),
                MapPoint("Физическая карта", 55.054511, 82.876389, "Физическая карта", MapPointConstants.ICON_MAP)
            )
            // A single entry, still wrapped in a list so the concatenation below treats every
            // group the same way.
            val storageRooms = listOf(createPoint(55.056819, 82.88877, "Камера хранения"))

            // Deduplicated within the cafe group by trimmed, lowercased name plus the exact
            // latitude and longitude doubles, keeping the first occurrence; a description is set
            // on each cafe through the named argument.
            val cafes = listOf(
                MapPoint("Пышки", 55.056454, 82.888632, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Блины, Пицца", 55.05648, 82.888451, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Бистро Жако", 55.056897, 82.888552, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Чашка кофе", 55.057507, 82.887938, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("У Лемуров", 55.056079, 82.88727, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Белочка", 55.05686, 82.885375, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Лесные голоса", 55.056267, 82.885203, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Русские блины", 55.054478, 82.879076, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("У волков", 55.05544, 82.878493, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Маугли", 55.0558, 82.880375, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Березка", 55.056425, 82.879248, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Сосна", 55.056186, 82.879049, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Чаюшки", 55.054717, 82.880913, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Арго", 55.054416, 82.879457, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Шерхан", 55.054416, 82.878487, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("У фонтана", 55.054552, 82.877016, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Леопард", 55.05439, 82.875299, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("На мосту", 55.055753, 82.87417, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Блины от бабы Яги", 55.055901, 82.873108, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Лебединое озеро", 55.057456, 82.885198, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Фреш-бар", 55.057316, 82.884908, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Фри тут", 55.054547, 82.880913, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Домик у Арго", 55.054386, 82.879677, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Домик у аттракционов", 55.054246, 82.877941, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке"),
                MapPoint("Сладости", 55.056868, 82.888414, "Кафе", MapPointConstants.ICON_CAFE, description = "Кафе в зоопарке")
            ).distinctBy { point ->
                Triple(point.name.trim().lowercase(), point.latitude, point.longitude)
            }

            // Benches reuse several bin coordinates; since bins come earlier in the joined list,
            // the bin keeps the spot and the bench is the one shifted.
            val benches = listOf(
                createPoint(55.056541, 82.888607, "Скамейка"),
                createPoint(55.056881, 82.887637, "Скамейка"),
                createPoint(55.056919, 82.887646, "Скамейка"),
                createPoint(55.057405, 82.887189, "Скамейка"),
                createPoint(55.057513, 82.887238, "Скамейка"),
                createPoint(55.057608, 82.887245, "Скамейка"),
                createPoint(55.057525, 82.886745, "Скамейка"),
                createPoint(55.05784, 82.886822, "Скамейка"),
                createPoint(55.057958, 82.886575, "Скамейка"),
                createPoint(55.057984, 82.886331, "Скамейка"),
                createPoint(55.057469, 82.884934, "Скамейка"),
                createPoint(55.057242, 82.88422, "Скамейка"),
                createPoint(55.057273, 82.883997, "Скамейка"),
                createPoint(55.057604, 82.883892, "Скамейка"),
                createPoint(55.058075, 82.885062, "Скамейка"),
                createPoint(55.056292, 82.88725, "Скамейка"),
                createPoint(55.056155, 82.886137, "Скамейка"),
                createPoint(55.055806, 82.885474, "Скамейка"),
                createPoint(55.055372, 82.88453, "Скамейка"),
                createPoint(55.055296, 82.883851, "Скамейка"),
                createPoint(55.054913, 82.883516, "Скамейка"),
                createPoint(55.054549, 82.882859, "Скамейка"),
                createPoint(55.054588, 82.880977, "Скамейка"),
                createPoint(55.054657, 82.878276, "Скамейка"),
                createPoint(55.054706, 82.878105, "Скамейка"),
                createPoint(55.054759, 82.877787, "Скамейка")
            )
            // A single ticket office, mapped by createPoint to ICON_TICKET.
            val ticketOffices = listOf(createPoint(55.057221, 82.88718, "Билетная касса"))
            // Two loungers close together but at different coordinates, so neither is shifted.
            val loungers = listOf(
                createPoint(55.057785, 82.884018, "Лежак"),
                createPoint(55.057864, 82.884139, "Лежак")
            )
            // A single picnic spot, mapped by createPoint to ICON_PICNIC.
            val picnicPlaces = listOf(createPoint(55.057957, 82.884094, "Место для пикника"))
            // Three smoking areas, each mapped by createPoint to ICON_SMOKING with the category as
            // its name.
            val smokingAreas = listOf(
                createPoint(55.058274, 82.886592, "Курилка"),
                createPoint(55.055766, 82.876545, "Курилка"),
                createPoint(55.053695, 82.875867, "Курилка")
            )

            // The first eight use only the marker icon. The rest pass three icon constants by
            // position after the category, the 2D constant twice and the 3D one once, in
            // MapPoint's own parameter order. Some rides reuse another ride's icon set.
            val attractions = listOf(
                MapPoint("Замок ужаса", 55.054416, 82.878051, "Аттракцион", MapPointConstants.ICON_ATTRACTION_MARKER),
                MapPoint("Гоночный трек", 55.054276, 82.877851, "Аттракцион", MapPointConstants.ICON_ATTRACTION_MARKER),
                MapPoint("Веревочный парк", 55.054296, 82.877851, "Аттракцион", MapPointConstants.ICON_ATTRACTION_MARKER),
                MapPoint("Надувная горка", 55.054336, 82.877751, "Аттракцион", MapPointConstants.ICON_ATTRACTION_MARKER),
                MapPoint("Будильник", 55.054576, 82.877601, "Аттракцион", MapPointConstants.ICON_ATTRACTION_MARKER),
                MapPoint("Тир", 55.054646, 82.877601, "Аттракцион", MapPointConstants.ICON_ATTRACTION_MARKER),
                MapPoint("Зеркальный лабиринт", 55.054706, 82.877631, "Аттракцион", MapPointConstants.ICON_ATTRACTION_MARKER),
                MapPoint("Микс", 55.05403, 82.878388, "Аттракцион", MapPointConstants.ICON_ATTRACTION_MARKER),
                MapPoint(
                    "Вальс", 55.053855, 82.878203, "Аттракцион",
                    MapPointConstants.ICON_ATTRACTION_VALS_2D,
                    MapPointConstants.ICON_ATTRACTION_VALS_2D,
                    MapPointConstants.ICON_ATTRACTION_VALS_3D
                ),
                MapPoint(
                    "Минни-карусель", 55.055752, 82.874795, "Аттракцион",
                    MapPointConstants.ICON_ATTRACTION_VALS_2D,
                    MapPointConstants.ICON_ATTRACTION_VALS_2D,
                    MapPointConstants.ICON_ATTRACTION_VALS_3D
                ),
                MapPoint(
                    "Цепочная карусель", 55.053915, 82.878354, "Аттракцион",
                    MapPointConstants.ICON_ATTRACTION_CHAIN_CAROUSEL_2D,
                    MapPointConstants.ICON_ATTRACTION_CHAIN_CAROUSEL_2D,
                    MapPointConstants.ICON_ATTRACTION_CHAIN_CAROUSEL_3D
                ),
                MapPoint(
                    "Сказка", 55.055822, 82.874715, "Аттракцион",
                    MapPointConstants.ICON_ATTRACTION_CHAIN_CAROUSEL_2D,
                    MapPointConstants.ICON_ATTRACTION_CHAIN_CAROUSEL_2D,
                    MapPointConstants.ICON_ATTRACTION_CHAIN_CAROUSEL_3D
                ),
                MapPoint(
                    "Паровозик", 55.055881, 82.874815, "Аттракцион",
                    MapPointConstants.ICON_ATTRACTION_TRAIN_2D,
                    MapPointConstants.ICON_ATTRACTION_TRAIN_2D,
                    MapPointConstants.ICON_ATTRACTION_TRAIN_3D
                ),
                MapPoint(
                    "Весёлая горка", 55.054075, 82.878654, "Аттракцион",
                    MapPointConstants.ICON_ATTRACTION_FUN_SLIDE_2D,
                    MapPointConstants.ICON_ATTRACTION_FUN_SLIDE_2D,
                    MapPointConstants.ICON_ATTRACTION_FUN_SLIDE_3D
                ),
                MapPoint(
                    "НЛО", 55.054075, 82.878995, "Аттракцион",
                    MapPointConstants.ICON_ATTRACTION_UFO_2D,
                    MapPointConstants.ICON_ATTRACTION_UFO_2D,
                    MapPointConstants.ICON_ATTRACTION_UFO_3D
                ),
                MapPoint(
                    "Автодром", 55.054235, 82.878875, "Аттракцион",
                    MapPointConstants.ICON_ATTRACTION_AUTODROME_2D,
                    MapPointConstants.ICON_ATTRACTION_AUTODROME_2D,
                    MapPointConstants.ICON_ATTRACTION_AUTODROME_3D
                ),
                MapPoint(
                    "Приз", 55.054036, 82.877985, "Аттракцион",
                    MapPointConstants.ICON_ATTRACTION_PRIZE_2D,
                    MapPointConstants.ICON_ATTRACTION_PRIZE_2D,
                    MapPointConstants.ICON_ATTRACTION_PRIZE_3D
                ),
                MapPoint(
                    "Кенгуру", 55.054236, 82.878265, "Аттракцион",
                    MapPointConstants.ICON_ATTRACTION_KANGAROO_2D,
                    MapPointConstants.ICON_ATTRACTION_KANGAROO_2D,
                    MapPointConstants.ICON_ATTRACTION_KANGAROO_3D
                ),
                MapPoint(
                    "Осьминог", 55.054236, 82.878465, "Аттракцион",
                    MapPointConstants.ICON_ATTRACTION_OCTOPUS_2D,
                    MapPointConstants.ICON_ATTRACTION_OCTOPUS_2D,
                    MapPointConstants.ICON_ATTRACTION_OCTOPUS_3D
                ),
                MapPoint(
                    "Пиратский корабль", 55.054536, 82.877895, "Аттракцион",
                    MapPointConstants.ICON_ATTRACTION_PIRATE_SHIP_2D,
                    MapPointConstants.ICON_ATTRACTION_PIRATE_SHIP_2D,
                    MapPointConstants.ICON_ATTRACTION_PIRATE_SHIP_3D
                )
            )
            // Each exhibit has its own category string and a description set through the named
            // argument.
            val exhibits = listOf(
                MapPoint(
                    "Аквариум", 55.05581, 82.876492, "Аквариум", MapPointConstants.ICON_AQUARIUM,
                    description = "Аквариум с рыбами"
                ),
                MapPoint(
                    "Террариум", 55.056524, 82.888979, "Террариум", MapPointConstants.ICON_TERRARIUM,
                    description = "Террариум с рептилиями"
                ),
                MapPoint(
                    "Пингвины, крокодилы", 55.057785, 82.886248, "Пингвины", MapPointConstants.ICON_PENGUIN,
                    description = "Вольер с пингвинами и крокодилами"
                )
            )

            // The order of this concatenation sets each point's index, which decides both which
            // duplicate survives and which of several co-located points stays in place.
            val allPoints = fountains + trashBins + feeders +
                viewpoints + infoStands +
                maps + storageRooms +
                cafes + benches + ticketOffices + loungers + picnicPlaces + smokingAreas +
                attractions +
                exhibits

            // Убираем дубликаты по имени, категории и координатам
            val uniquePoints = allPoints.distinctBy { point ->
                listOf(
                    point.name.trim().lowercase(),
                    point.category.trim().lowercase(),
                    String.format(Locale.US, "%.6f", point.latitude),
                    String.format(Locale.US, "%.6f", point.longitude)
                ).joinToString("|")
            }

            // Each point gets its index in the deduplicated list, and points are grouped by
            // coordinates formatted to six decimals with Locale.US, so the key always uses a dot
            // and points closer than that rounding share a group.
            val byCoordinates = uniquePoints
                .mapIndexed { index, point -> IndexedPoint(index, point) }
                .groupBy {
                    String.format(Locale.US, "%.6f", it.point.latitude) + "|" +
                        String.format(Locale.US, "%.6f", it.point.longitude)
                }

            // Смещаем точки с одинаковыми координатами, чтобы маркеры не перекрывались
            return byCoordinates.values
                .flatMap { group ->
                    group.sortedBy { it.index }.mapIndexed { index, item ->
                        if (index != 0) {
                            // The n-th later point in a group moves east by 1.2e-5 degrees times
                            // n; latitude is unchanged. Example: a bin and a bench at 55.05784,
                            // 82.886822 form one group, the bin (lower index) stays, and the bench
                            // moves to 82.886834.
                            IndexedPoint(item.index, item.point.copy(longitude = 1.2e-05 * index + item.point.longitude))
                        } else {
                            // The first point of each group, meaning the one with the lowest
                            // original index because the group was sorted first, keeps its exact
                            // coordinates.
                            item
                        }
                    }
                }
                .sortedBy { it.index }
                .map { it.point }
        }

        /** Distance in metres between two points (Location.distanceBetween). */
        @JvmStatic
        fun calculateDistance(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): Float {
            // A one-element array receives only the distance; the platform writes bearings only
            // when the array is longer.
            val results = FloatArray(1)
            // The platform computes the distance on the WGS84 ellipsoid and stores it in metres in
            // results[0].
            Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results)
            return results[0]
        }

        /** "250 м" below a kilometre, "1.3 км" from there. */
        @JvmStatic
        fun formatDistance(meters: Float): String =
            if (meters < 1000f) "${meters.roundToInt()} м" else String.format(Locale.US, "%.1f км", meters / 1000f)

        /** Runs a list item's tap action (the item's ripple is the click animation). */
        @JvmStatic
        fun runWithClickAnimation(action: () -> Unit) {
            // The action runs at once and on the caller's thread; any exception it throws reaches
            // the caller.
            action()
        }

        // ==================== ОБРАБОТКА ДАННЫХ ====================

        /**
         * Объединение двух строк путем чередования
         */
        @JvmStatic
        fun interleave(s1: String, s2: String): String {
            // s1 must be the same length as s2 or exactly one character longer. Example: "ace" and
            // "bd" give "abcde"; "ab" and "abc" throw; two empty strings give an empty string.
            val lenDiff = s1.length - s2.length

            if (lenDiff < 0 || lenDiff > 1)
                throw IllegalArgumentException("Invalid input received")

            val stringBuilder = StringBuilder(s1.length + s2.length)

            // The loop walks s1, so when s1 is one longer its last character is appended alone
            // after s2 runs out.
            for (i in s1.indices) {
                stringBuilder.append(s1[i])
                if (s2.length > i)
                    stringBuilder.append(s2[i])
            }
            return stringBuilder.toString()
        }

        /**
         * True for any input type other than TYPE_NULL, which is the value of an EditText that
         * does not accept text input.
         */
        @JvmStatic
        fun hasInputType(text: EditText): Boolean = text.inputType != InputType.TYPE_NULL

        /**
         * Чтение таблицы метаданных эмодзи из шрифта
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(mappedBuffer: MappedByteBuffer): MetadataList {
            // The duplicate shares content but has its own position and order, so the caller's
            // buffer is left as it was; all reads start from the mapped buffer's current position.
            val buffer = mappedBuffer.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)
            (buffer as Buffer).position(buffer.position() + 4)
            // The count is read as an unsigned 16-bit value; more than 100 tables is rejected
            // before any table record is read.
            val tableCount = buffer.short.toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (buffer as Buffer).position(buffer.position() + 6)
            // -1 means not found; if it survives the loop, the method falls through to the final
            // IOException.
            var metaOffset = -1L
            // After skipping the 4-byte field before the count and the 6 bytes after it, each
            // 16-byte record is read as tag, 4 skipped bytes, offset and 4 more skipped bytes.
            for (i in 0 until tableCount) {
                val tag = buffer.int
                (buffer as Buffer).position(buffer.position() + 4)
                // The mask reads the offset as unsigned 32 bits, so large offsets stay positive in
                // the Long.
                val offset = buffer.int.toLong() and 0xffffffffL
                (buffer as Buffer).position(buffer.position() + 4)
                // Таблица "meta"
                if (tag == 1835365473) {
                    // The first record with this tag wins; later records are not read.
                    metaOffset = offset
                    break
                }
            }
            if (metaOffset != -1L) {
                // The offset counts from the start of the buffer, so the skip is the distance from
                // the current position; it is cut to Int, and a target outside the buffer makes
                // position throw IllegalArgumentException.
                val skip = (metaOffset - buffer.position()).toInt()
                (buffer as Buffer).position(buffer.position() + skip)
                (buffer as Buffer).position(buffer.position() + 12)
                // After skipping 12 bytes of the table's header, the unsigned count of data maps
                // follows; each map is three ints: tag, offset and a length that is read and
                // discarded.
                val dataMapCount = buffer.int.toLong() and 0xffffffffL
                var i = 0
                // A read past the buffer's limit here or above throws BufferUnderflowException,
                // not the IOException declared by the method.
                while (i < dataMapCount) {
                    val tag = buffer.int
                    val dataOffset = buffer.int.toLong() and 0xffffffffL
                    buffer.int
                    // Блоки "Emji" и "emji"
                    if (tag != 1164798569 && tag != 1701669481) {
                        // Maps with other tags are skipped, and the loop goes on to the next three
                        // ints.
                        i++
                        continue
                    }
                    (buffer as Buffer).position((dataOffset + metaOffset).toInt())
                    val metadata = MetadataList()
                    // The payload is a FlatBuffer, whose integers are little-endian, so the order
                    // switches before the root offset is read.
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    // The absolute getInt leaves the position where it is; the root table lies
                    // that many bytes past the payload start.
                    val rootOffset = buffer.getInt(buffer.position())
                    val tablePosition = buffer.position() + rootOffset
                    // The table keeps this buffer and position; its vtable start is the table
                    // position minus the signed int stored there, and the vtable's first short its size.
                    metadata.__init(tablePosition, buffer)
                    // Returns on the first matching map, so i needs no increment on this path.
                    return metadata
                }
            }
            // Reached when the table is missing, has no data maps, or has none with either
            // accepted tag.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun readBytes(stream: InputStream): ByteArray {
            // The initial capacity is at least 8192 bytes or the stream's available() estimate,
            // whichever is larger; the output grows as needed, and the input stays open.
            val output = ByteArrayOutputStream(maxOf(8192, stream.available()))
            // Reads until end of stream; an IOException from the stream propagates out of this
            // method.
            copyTo(stream, output)
            return output.toByteArray()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyTo(input: InputStream, output: OutputStream): Long {
            // Copies in 8192-byte chunks until read returns -1; a read of 0 bytes writes nothing
            // and loops again. Neither stream is flushed or closed, and the return value is the
            // total number of bytes copied.
            val buffer = ByteArray(8192)
            var bytesCopied = 0L
            var bytes = input.read(buffer)
            while (bytes >= 0) {
                output.write(buffer, 0, bytes)
                bytesCopied += bytes.toLong()
                bytes = input.read(buffer)
            }
            return bytesCopied
        }

        @JvmStatic
        fun resolve(context: Context, attributeResId: Int): TypedValue? {
            val value = TypedValue()
            // Passing true makes the theme follow attribute references to their final value; an
            // unresolved attribute gives null instead of an empty TypedValue.
            if (context.theme.resolveAttribute(attributeResId, value, true)) {
                return value
            }
            return null
        }

        @JvmStatic
        fun resolveOrThrow(context: Context, attributeResId: Int, componentName: String?): TypedValue {
            // The message names the component (printed as "null" if none is given) and the
            // attribute; getResourceName throws Resources.NotFoundException if the attribute id
            // itself is unknown.
            return resolve(context, attributeResId) ?: throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.resources.getResourceName(attributeResId)
                )
            )
        }

        @JvmStatic
        fun addOrReplaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // Only spans of the same class with exactly the same start, end and
            // SPAN_EXCLUSIVE_EXCLUSIVE flag are removed. Example: an existing span of that class
            // at 2..5 is replaced by a new one at 2..5, but one at 2..6 or with other flags stays,
            // so spans can stack.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start &&
                    builder.getSpanEnd(existing) == end &&
                    builder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    builder.removeSpan(existing)
                }
            }
            // The new span is always set with exclusive-exclusive flags, so text inserted at
            // either edge is not covered, and a later call with the same range will find and
            // replace it.
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun areEqual(first: Person?, second: Person?): Boolean {
            // Two nulls are equal and one null is not. When both keys are null, the names are
            // compared as strings, so a null name matches the name "null", together with uri and
            // both flags. When either key is set, only the keys decide, so a keyed Person never
            // equals an unkeyed one.
            if (first == null && second == null) {
                return true
            }
            if (first != null && second != null) {
                val firstKey = first.key
                val secondKey = second.key
                if (firstKey == null && secondKey == null) {
                    return Objects.equals(Objects.toString(first.name), Objects.toString(second.name)) &&
                        Objects.equals(first.uri, second.uri) &&
                        first.isBot == second.isBot &&
                        first.isImportant == second.isImportant
                }
                return Objects.equals(firstKey, secondKey)
            }
            return false
        }

        /**
         * Matches areEqual: a keyed Person hashes by key alone and an unkeyed one by the same
         * fields areEqual compares, so equal values give equal hashes; null gives 0.
         */
        @JvmStatic
        fun hashOf(item: Person?): Int {
            if (item == null) {
                return 0
            }
            val key = item.key
            if (key != null) {
                return key.hashCode()
            }
            return Objects.hash(Objects.toString(item.name), item.uri, item.isBot, item.isImportant)
        }

        // ==================== ДИАПАЗОНЫ ====================

        @JvmStatic
        fun coerceIn(value: Double, minimumValue: Double, maximumValue: Double): Double {
            // An inverted range throws, while equal bounds are allowed and return that bound.
            // Example: 15.0 in 0.0..10.0 gives 10.0. A NaN value or a NaN bound fails every
            // comparison here, so the value comes back unchanged.
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * The Float and Double overloads already differ on the JVM; the JvmName only means Java
         * callers see this one as coerceInFloat.
         */
        @JvmStatic
        @JvmName("coerceInFloat")
        fun coerceIn(value: Float, minimumValue: Float, maximumValue: Float): Float {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * Same checks as the Double overload but with no NaN case; example: -3 in 0..10 gives 0.
         */
        @JvmStatic
        fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * Same rules for Long; equal bounds return that bound whatever the value.
         */
        @JvmStatic
        fun coerceIn(value: Long, minimumValue: Long, maximumValue: Long): Long {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        @JvmStatic
        fun <T : Comparable<T>> coerceIn(value: T, range: ClosedFloatingPointRange<T>): T {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            return when {
                range.lessThanOrEquals(value, range.start) && !range.lessThanOrEquals(range.start, value) -> range.start
                range.lessThanOrEquals(range.endInclusive, value) && !range.lessThanOrEquals(value, range.endInclusive) -> range.endInclusive
                else -> value
            }
        }

        @JvmStatic
        fun reversed(range: IntRange): IntProgression {
            // IntRange always has step 1, so this yields last down to first by 1. Example: 1..5
            // gives 5, 4, 3, 2, 1; an empty range such as 5..1 gives an empty progression.
            return IntProgression.fromClosedRange(range.last, range.first, -range.step)
        }

        @JvmStatic
        fun step(range: IntRange, step: Int): IntProgression {
            // The step must be positive; since an IntRange's step is positive, the given step is
            // used as is. fromClosedRange trims the end to the last reachable value: 1..9 by 3
            // gives 1, 4, 7.
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) step else -step)
        }

        @JvmStatic
        fun until(from: Int, to: Int): IntRange {
            // With to at Int.MIN_VALUE, to - 1 would wrap around to Int.MAX_VALUE, so an empty
            // range is returned instead. Example: until(0, 3) is 0..2, and until(3, 3) is 3..2,
            // which is empty.
            if (to <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(from, to - 1)
        }

        // ==================== ИЗОБРАЖЕНИЯ ====================

        @JvmStatic
        fun convertToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: Size,
            scale: Scale,
            allowInexactSize: Boolean
        ): Bitmap {
            // The bitmap is returned as is only when its config equals the requested one (null or
            // HARDWARE count as ARGB_8888) and either inexact size is allowed or Coil computes a
            // multiplier of exactly 1.0. Example: 200x100 into 100x100 with Scale.FIT gives 0.5,
            // so it is redrawn.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                val safeConfig = if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888
                if (bitmap.config == safeConfig) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    // When size equals Size.ORIGINAL, the bitmap's own dimensions are passed as the
                    // target. Otherwise the target comes from size.width and size.height with the scale.
                    val original = Size.ORIGINAL
                    val multiplier = DecodeUtils.computeSizeMultiplier(
                        bitmap.width,
                        bitmap.height,
                        if (size == original) bitmap.width else CoilUtils.dimensionToPx(size.width, scale),
                        if (size == original) bitmap.height else CoilUtils.dimensionToPx(size.height, scale),
                        scale
                    )
                    // Only an exact 1.0 takes the shortcut; any other multiplier, even very close,
                    // goes through the redraw below.
                    if (multiplier == 1.0) {
                        return bitmap
                    }
                }
            }

            // The mutable drawable is the one whose bounds are changed and which is drawn below.
            val mutated = drawable.mutate()
            @Suppress("UNUSED_VARIABLE")
            val defaultConfig = CoilUtils.CONFIG_POST_O
            // A BitmapDrawable reports its bitmap's width; other drawables report their intrinsic
            // width, which is -1 for drawables without a size, such as a plain color, so 512 is
            // used then.
            var width = (mutated as? BitmapDrawable)?.bitmap?.width ?: mutated.intrinsicWidth
            if (width <= 0) {
                width = 512
            }
            // Height follows the same rule as width, with the same 512 fallback when it is not
            // positive.
            var height = (mutated as? BitmapDrawable)?.bitmap?.height ?: mutated.intrinsicHeight
            if (height <= 0) {
                height = 512
            }

            val original = Size.ORIGINAL
            // Example: a 24x24 vector for a 96x96 target with Scale.FIT gives 4.0 and a 96x96
            // bitmap; with Size.ORIGINAL the target is the source size and the multiplier is 1.
            val multiplier = DecodeUtils.computeSizeMultiplier(
                width,
                height,
                if (size == original) width else CoilUtils.dimensionToPx(size.width, scale),
                if (size == original) height else CoilUtils.dimensionToPx(size.height, scale),
                scale
            )
            // Each side is scaled by the same multiplier and rounded separately, so the aspect
            // ratio can shift by up to half a pixel per side.
            val bitmapWidth = (width * multiplier).roundToInt()
            val bitmapHeight = (multiplier * height).roundToInt()
            // A HARDWARE bitmap cannot be drawn into with a Canvas, so it and a null config both
            // become ARGB_8888; createBitmap returns a mutable bitmap that the Canvas below can
            // draw on.
            val result = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
            )

            // Сохраняем исходные границы, чтобы восстановить их после отрисовки
            val bounds = mutated.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            // The drawable is stretched to fill the whole new bitmap before drawing, then gets
            // back the bounds it had before.
            mutated.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutated.draw(Canvas(result))
            mutated.setBounds(left, top, right, bottom)
            return result
        }

        // ==================== КОНТЕКСТ ====================

        @JvmStatic
        fun applicationContextOf(context: Context): Context {
            // Below API 30, or with no attribution tag, the plain application context is returned.
            val applicationContext = context.applicationContext
            // On API 30+, when the context has an attribution tag, the application
            // context is made an attribution context with it instead of returned as is.
            if (Build.VERSION.SDK_INT >= 30) {
                val tag = context.attributionTag
                if (tag != null) {
                    return applicationContext.createAttributionContext(tag)
                }
            }
            return applicationContext
        }

        @JvmStatic
        fun findApplication(context: Context): Application? {
            // Starts from the application context and follows baseContext links, returning the
            // first Application found. The walk ends with null when it reaches a context that is
            // not a ContextWrapper.
            var current: Context? = applicationContextOf(context)
            while (current is ContextWrapper) {
                if (current is Application) {
                    return current
                }
                val wrapper: ContextWrapper = current
                current = wrapper.baseContext
                // On API 30+, a wrapper's attribution tag is applied to the next base context
                // before it is checked, so the next step tests that new context, not the raw base.
                if (Build.VERSION.SDK_INT >= 30) {
                    val tag = wrapper.attributionTag
                    if (tag != null) {
                        current = current.createAttributionContext(tag)
                    }
                }
            }
            return null
        }
    }
}
