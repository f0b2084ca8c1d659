/*
 * Collects the defaults for the directory-object contacts composable as static values built once
 * at class load: layout numbers and sizes, four strings, light and dark colors, fonts and fourteen
 * contact icons. Colors and fonts are derived from the general search defaults through
 * DirectoryObjectContactsComposableDefaultsKt, while strings and icons are fixed resource ids. The
 * colors method returns the dark or light set by the system theme on each call, and the getters
 * return the stored values.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import ru.alneria.sdk.compose.internal.JavaUnits;

import ru.alneria.sdk.compose.map.R;
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableDefaults;

@StabilityInferred(parameters = 1)
public final class DirectoryObjectContactsComposableDefaults {

    /**
     * Single shared instance; the private constructor prevents others.
     */
    public static final DirectoryObjectContactsComposableDefaults INSTANCE = new DirectoryObjectContactsComposableDefaults();

    /**
     * Fourteen positional arguments: twelve floats plus two sizes built by JavaUnits.dpSize, 24 by
     * 24 in fifth place and 52 by 40 in twelfth. The factory matches them by position, so
     * inserting or moving one shifts every value after it.
     */
    private static final DirectoryObjectContactsComposableConstants constants =
            JavaUnits.newDirectoryObjectContactsComposableConstants(
                    10f,
                    16f,
                    10f,
                    5f,
                    JavaUnits.dpSize(24f, 24f),
                    10f,
                    12f,
                    12f,
                    10f,
                    4f,
                    2f,
                    JavaUnits.dpSize(52f, 40f),
                    8f,
                    8f);

    /**
     * Four resource ids for the title, more, social and write-to labels, passed by position to
     * DirectoryObjectContactsComposableStrings.
     */
    private static final DirectoryObjectContactsComposableStrings strings =
            new DirectoryObjectContactsComposableStrings(
                    R.string.dgis_directory_contacts_title,
                    R.string.dgis_directory_contacts_more,
                    R.string.dgis_directory_contacts_social,
                    R.string.dgis_directory_contacts_write_to
            );

    /**
     * Light and dark sets come from the same converter applied to the two general palettes.
     */
    private static final DirectoryObjectContactsComposableColors lightColors =
            DirectoryObjectContactsComposableDefaultsKt.fromSearchColors(
                    SearchComposableDefaults.INSTANCE.getLightColors()
            );

    private static final DirectoryObjectContactsComposableColors darkColors =
            DirectoryObjectContactsComposableDefaultsKt.fromSearchColors(
                    SearchComposableDefaults.INSTANCE.getDarkColors()
            );

    private static final DirectoryObjectContactsComposableFonts fonts =
            DirectoryObjectContactsComposableDefaultsKt.fromSearchFonts(
                    SearchComposableDefaults.INSTANCE.getFonts()
            );

    /**
     * Fourteen drawable ids, with email first. The constructor takes them by position, so adding
     * or reordering an icon must follow its parameter order exactly.
     */
    private static final DirectoryObjectContactsComposableIcons icons =
            new DirectoryObjectContactsComposableIcons(
                    R.drawable.dgis_ic_email,
                    R.drawable.dgis_ic_googleplus,
                    R.drawable.dgis_ic_linkedin,
                    R.drawable.dgis_ic_odnoklassniki,
                    R.drawable.dgis_ic_phone,
                    R.drawable.dgis_ic_pinterest,
                    R.drawable.dgis_ic_telegram_channel,
                    R.drawable.dgis_ic_telegram,
                    R.drawable.dgis_ic_twitter,
                    R.drawable.dgis_ic_viber,
                    R.drawable.dgis_ic_vk,
                    R.drawable.dgis_ic_website,
                    R.drawable.dgis_ic_whatsapp,
                    R.drawable.dgis_ic_youtube
            );

    @Composable
    public final DirectoryObjectContactsComposableColors colors(Composer $composer, int $changed) {
        // Starts a replace group that the matching endReplaceGroup closes before returning; the
        // tracing calls between them run only during an active trace.
        $composer.startReplaceGroup(933328310);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(933328310, $changed, -1, "ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectContactsComposableDefaults.colors (DirectoryObjectContactsComposableDefaults.kt:132)");
        }
        // The system theme is checked on every call, so the returned set switches as soon as the
        // theme does.
        DirectoryObjectContactsComposableColors value = DarkThemeKt.isSystemInDarkTheme($composer, 0) ? darkColors : lightColors;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return value;
    }

    public final DirectoryObjectContactsComposableConstants getConstants() {
        return constants;
    }

    public final DirectoryObjectContactsComposableStrings getStrings() {
        return strings;
    }

    public final DirectoryObjectContactsComposableColors getLightColors() {
        return lightColors;
    }

    public final DirectoryObjectContactsComposableColors getDarkColors() {
        return darkColors;
    }

    public final DirectoryObjectContactsComposableFonts getFonts() {
        return fonts;
    }

    public final DirectoryObjectContactsComposableIcons getIcons() {
        return icons;
    }

    private DirectoryObjectContactsComposableDefaults() {
    }
}
