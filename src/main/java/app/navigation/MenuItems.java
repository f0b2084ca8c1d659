/*
 * Defines the bottom navigation bar as one shared list, built once in a static block when the
 * class is first initialized. Each of the five entries pairs a ModelItem with a label string, two
 * SVG paths under the app's android_asset folder and a boolean flag.
 */
package app.navigation;

import kotlin.collections.ArraysKt;

import java.util.List;

public abstract class MenuItems {
    // Bottom navigation bar entries
    public static final List<BottomNavItem> items;

    static {
        // The list keeps this array order. The CAMERA entry alone passes true and gives the same
        // SVG path for both icons.
        items = ArraysKt.asList(new BottomNavItem[]{
                new BottomNavItem(ModelItem.HOME, "\u0413\u043b\u0430\u0432\u043d\u0430\u044f", "file:///android_asset/svg/house1.svg", "file:///android_asset/svg/house.svg", false),
                new BottomNavItem(ModelItem.ANIMALS, "\u0416\u0438\u0432\u043e\u0442\u043d\u044b\u0435", "file:///android_asset/svg/animals1.svg", "file:///android_asset/svg/animals.svg", false),
                new BottomNavItem(ModelItem.CAMERA, "\u041a\u0430\u043c\u0435\u0440\u0430", "file:///android_asset/svg/camera.svg", "file:///android_asset/svg/camera.svg", true),
                new BottomNavItem(ModelItem.MAP, "\u041a\u0430\u0440\u0442\u0430", "file:///android_asset/svg/map1.svg", "file:///android_asset/svg/map.svg", false),
                new BottomNavItem(ModelItem.PROFILE, "\u041f\u0440\u043e\u0444\u0438\u043b\u044c", "file:///android_asset/svg/profile1.svg", "file:///android_asset/svg/profile.svg", false)
        });
    }

    /**
     * Each call returns the one list built in the static block, so every caller shares it.
     */
    public static List<BottomNavItem> getItems() {
        return items;
    }
}
