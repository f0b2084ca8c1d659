/*
 * Central table of 24 Russian category labels and 54 marker-icon drawable ids, all fixed once the
 * class is initialized. Class initialization runs in textual order: INSTANCE is built first, then
 * the static block assigns every icon field, so only code run from the constructor could read an
 * icon before it is set. Several ids are shared between fields, so two names can render the same
 * drawable. Lookups are plain field reads or getter calls; nothing here maps a category label to
 * an icon.
 */
package com.renmefen.app.ui.screens.map.models;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Map point category labels plus drawable ids for their icons. The constructor is private, so
 * INSTANCE is the only instance. Categories are public static constants; icon ids are public static
 * fields with getters.
 */
@StabilityInferred(parameters = 1)
public final class MapPointConstants {

    /**
     * Getters are instance methods, so Java callers reach them as
     * MapPointConstants.INSTANCE.getICON_BIRDS() and get the same value as reading the static
     * field.
     */
    public static final MapPointConstants INSTANCE = new MapPointConstants();

    /**
     * Stability flag read by Jetpack Compose; zero means instances are treated as stable, which
     * fits a class whose fields are all static and final.
     */
    public static final int $stable = 0;
    /**
     * Labels are exact Russian strings, singular for mammals but plural for birds and fish, so any
     * equality test against incoming data must match that spelling character for character.
     */
    public static final String CATEGORY_MAMMALS = "Млекопитающее";
    public static final String CATEGORY_BIRDS = "Птицы";
    public static final String CATEGORY_FISH = "Рыбы";
    public static final String CATEGORY_FOOD = "Корм для животных";
    public static final String CATEGORY_MAP = "Физическая карта";
    public static final String CATEGORY_CAMERA = "Камера хранения";
    public static final String CATEGORY_INFO = "Информационный стенд";
    public static final String CATEGORY_TRASH = "Урна";
    public static final String CATEGORY_BENCH = "Скамейка";
    public static final String CATEGORY_TICKET = "Билетная касса";
    public static final String CATEGORY_TOILET = "Туалет";
    public static final String CATEGORY_WASHBASIN = "Умывальник";
    public static final String CATEGORY_VIEWPOINT = "Смотровая площадка";
    /**
     * Attraction is a single category label, while the attraction icons below come in a base form
     * and 2D and 3D variants.
     */
    public static final String CATEGORY_ATTRACTION = "Аттракцион";
    public static final String CATEGORY_FOUNTAIN = "Фонтан";
    public static final String CATEGORY_AQUARIUM = "Аквариум";
    public static final String CATEGORY_TERRARIUM = "Террариум";
    public static final String CATEGORY_PENGUIN = "Пингвины";
    public static final String CATEGORY_CAFE = "Кафе";
    public static final String CATEGORY_LOUNGER = "Лежак";
    public static final String CATEGORY_AMPHIBIANS = "Земноводные";
    public static final String CATEGORY_REPTILES = "Рептилии";
    public static final String CATEGORY_PICNIC = "Место для пикника";
    public static final String CATEGORY_SMOKING = "Курилка";

    /**
     * These are not compile-time constants because they are assigned in the static block below.
     * Callers never inline them; they read them as fields (AppUtils) or through the getters.
     */
    public static final int ICON_MAMMALS;
    public static final int ICON_BIRDS;
    public static final int ICON_FISH;
    public static final int ICON_MAP;
    public static final int ICON_CAMERA;
    public static final int ICON_INFO;
    public static final int ICON_TRASH;
    public static final int ICON_BENCH;
    public static final int ICON_TICKET;
    public static final int ICON_TOILET;
    public static final int ICON_WASHBASIN;
    public static final int ICON_VIEWPOINT;
    public static final int ICON_FOOD;
    public static final int ICON_FOUNTAIN;
    public static final int ICON_AQUARIUM;
    public static final int ICON_TERRARIUM;
    public static final int ICON_PENGUIN;
    public static final int ICON_CAFE;
    public static final int ICON_LOUNGER;
    public static final int ICON_PICNIC;
    public static final int ICON_SMOKING;
    /**
     * Seven base attraction ids come first, then the paired 2D and 3D variants; pirate ship and
     * train exist only as variants, with no base field.
     */
    public static final int ICON_ATTRACTION_VALS;
    public static final int ICON_ATTRACTION_CHAIN_CAROUSEL;
    public static final int ICON_ATTRACTION_FUN_SLIDE;
    public static final int ICON_ATTRACTION_UFO;
    public static final int ICON_ATTRACTION_AUTODROME;
    public static final int ICON_ATTRACTION_PRIZE;
    public static final int ICON_ATTRACTION_KANGAROO;
    public static final int ICON_ATTRACTION_OCTOPUS;
    public static final int ICON_ATTRACTION_VALS_2D;
    public static final int ICON_ATTRACTION_VALS_3D;
    public static final int ICON_ATTRACTION_CHAIN_CAROUSEL_2D;
    public static final int ICON_ATTRACTION_CHAIN_CAROUSEL_3D;
    public static final int ICON_ATTRACTION_FUN_SLIDE_2D;
    public static final int ICON_ATTRACTION_FUN_SLIDE_3D;
    public static final int ICON_ATTRACTION_UFO_2D;
    public static final int ICON_ATTRACTION_UFO_3D;
    public static final int ICON_ATTRACTION_AUTODROME_2D;
    public static final int ICON_ATTRACTION_AUTODROME_3D;
    public static final int ICON_ATTRACTION_PRIZE_2D;
    public static final int ICON_ATTRACTION_PRIZE_3D;
    public static final int ICON_ATTRACTION_KANGAROO_2D;
    public static final int ICON_ATTRACTION_KANGAROO_3D;
    public static final int ICON_ATTRACTION_OCTOPUS_2D;
    public static final int ICON_ATTRACTION_OCTOPUS_3D;
    public static final int ICON_ATTRACTION_PIRATE_SHIP_2D;
    public static final int ICON_ATTRACTION_PIRATE_SHIP_3D;
    public static final int ICON_ATTRACTION_TRAIN_2D;
    public static final int ICON_ATTRACTION_TRAIN_3D;
    public static final int ICON_ATTRACTION_MARKER;
    public static final int ICON_CLUSTER;
    public static final int ICON_ANIMALS_CLUSTER;
    public static final int ICON_GEOLOCATION;
    public static final int ICON_NAVIGATION;

    // Drawable resource ids
    static {
        // Each blank final must be definitely assigned exactly once in this block, so a new icon
        // field without an assignment here fails to compile, and assigning one twice does too.
        ICON_MAMMALS = 2131230840;
        ICON_BIRDS = 2131230866;
        // Fish and aquarium get the same id, 2131231216, so both show one drawable; changing one
        // literal does not change the other.
        ICON_FISH = 2131231216;
        ICON_MAP = 2131231244;
        ICON_CAMERA = 2131231239;
        ICON_INFO = 2131231235;
        ICON_TRASH = 2131231257;
        ICON_BENCH = 2131231220;
        ICON_TICKET = 2131231255;
        ICON_TOILET = 2131231256;
        ICON_WASHBASIN = 2131231253;
        ICON_VIEWPOINT = 2131231258;
        ICON_FOOD = 2131231232;
        ICON_FOUNTAIN = 2131231233;
        ICON_AQUARIUM = 2131231216;
        ICON_TERRARIUM = 2131231337;
        ICON_PENGUIN = 2131231335;
        ICON_CAFE = 2131231221;
        ICON_LOUNGER = 2131231240;
        ICON_PICNIC = 2131231251;
        ICON_SMOKING = 2131231254;
        // Base attraction ids alias their variants: VALS (2131230862) equals VALS_2D and OCTOPUS
        // equals OCTOPUS_2D, while CHAIN_CAROUSEL, FUN_SLIDE, UFO, AUTODROME and KANGAROO equal
        // their 3D ids.
        ICON_ATTRACTION_VALS = 2131230862;
        ICON_ATTRACTION_CHAIN_CAROUSEL = 2131230844;
        ICON_ATTRACTION_FUN_SLIDE = 2131230846;
        ICON_ATTRACTION_UFO = 2131230860;
        ICON_ATTRACTION_AUTODROME = 2131230842;
        // PRIZE is the one base id matching neither variant: 2131230855 here versus 2131230856 for
        // 2D and 2131230857 for 3D.
        ICON_ATTRACTION_PRIZE = 2131230855;
        ICON_ATTRACTION_KANGAROO = 2131230848;
        ICON_ATTRACTION_OCTOPUS = 2131230851;
        // In every 2D and 3D pair the two ids differ, but 2D is not always the lower one: chain
        // carousel 2D is 2131230845 and its 3D is 2131230844.
        ICON_ATTRACTION_VALS_2D = 2131230862;
        ICON_ATTRACTION_VALS_3D = 2131230863;
        ICON_ATTRACTION_CHAIN_CAROUSEL_2D = 2131230845;
        ICON_ATTRACTION_CHAIN_CAROUSEL_3D = 2131230844;
        ICON_ATTRACTION_FUN_SLIDE_2D = 2131230847;
        ICON_ATTRACTION_FUN_SLIDE_3D = 2131230846;
        ICON_ATTRACTION_UFO_2D = 2131230861;
        ICON_ATTRACTION_UFO_3D = 2131230860;
        ICON_ATTRACTION_AUTODROME_2D = 2131230843;
        ICON_ATTRACTION_AUTODROME_3D = 2131230842;
        ICON_ATTRACTION_PRIZE_2D = 2131230856;
        ICON_ATTRACTION_PRIZE_3D = 2131230857;
        ICON_ATTRACTION_KANGAROO_2D = 2131230849;
        ICON_ATTRACTION_KANGAROO_3D = 2131230848;
        ICON_ATTRACTION_OCTOPUS_2D = 2131230851;
        ICON_ATTRACTION_OCTOPUS_3D = 2131230852;
        ICON_ATTRACTION_PIRATE_SHIP_2D = 2131230853;
        ICON_ATTRACTION_PIRATE_SHIP_3D = 2131230854;
        ICON_ATTRACTION_TRAIN_2D = 2131230858;
        ICON_ATTRACTION_TRAIN_3D = 2131230859;
        // The generic attraction marker id is shared with no other field.
        ICON_ATTRACTION_MARKER = 2131230850;
        ICON_CLUSTER = 2131231231;
        ICON_ANIMALS_CLUSTER = 2131230841;
        ICON_GEOLOCATION = 2131231234;
        ICON_NAVIGATION = 2131231249;
    }

    /**
     * Runs during class initialization before the static block, so any code added here would see
     * every icon field as 0.
     */
    private MapPointConstants() {
    }

    /**
     * Returns the static field unchanged; each of the 54 getters reads only the field of the same
     * name.
     */
    public final int getICON_MAMMALS() {
        return ICON_MAMMALS;
    }

    public final int getICON_BIRDS() {
        return ICON_BIRDS;
    }

    public final int getICON_FISH() {
        return ICON_FISH;
    }

    public final int getICON_MAP() {
        return ICON_MAP;
    }

    public final int getICON_CAMERA() {
        return ICON_CAMERA;
    }

    public final int getICON_INFO() {
        return ICON_INFO;
    }

    public final int getICON_TRASH() {
        return ICON_TRASH;
    }

    public final int getICON_BENCH() {
        return ICON_BENCH;
    }

    public final int getICON_TICKET() {
        return ICON_TICKET;
    }

    public final int getICON_TOILET() {
        return ICON_TOILET;
    }

    public final int getICON_WASHBASIN() {
        return ICON_WASHBASIN;
    }

    public final int getICON_VIEWPOINT() {
        return ICON_VIEWPOINT;
    }

    public final int getICON_FOOD() {
        return ICON_FOOD;
    }

    public final int getICON_FOUNTAIN() {
        return ICON_FOUNTAIN;
    }

    /**
     * Returns the same id as getICON_FISH.
     */
    public final int getICON_AQUARIUM() {
        return ICON_AQUARIUM;
    }

    public final int getICON_TERRARIUM() {
        return ICON_TERRARIUM;
    }

    public final int getICON_PENGUIN() {
        return ICON_PENGUIN;
    }

    public final int getICON_CAFE() {
        return ICON_CAFE;
    }

    public final int getICON_LOUNGER() {
        return ICON_LOUNGER;
    }

    public final int getICON_PICNIC() {
        return ICON_PICNIC;
    }

    public final int getICON_SMOKING() {
        return ICON_SMOKING;
    }

    /**
     * Returns the same id as getICON_ATTRACTION_VALS_2D, following the aliasing in the static
     * block.
     */
    public final int getICON_ATTRACTION_VALS() {
        return ICON_ATTRACTION_VALS;
    }

    /**
     * Returns the same id as getICON_ATTRACTION_CHAIN_CAROUSEL_3D.
     */
    public final int getICON_ATTRACTION_CHAIN_CAROUSEL() {
        return ICON_ATTRACTION_CHAIN_CAROUSEL;
    }

    public final int getICON_ATTRACTION_FUN_SLIDE() {
        return ICON_ATTRACTION_FUN_SLIDE;
    }

    public final int getICON_ATTRACTION_UFO() {
        return ICON_ATTRACTION_UFO;
    }

    public final int getICON_ATTRACTION_AUTODROME() {
        return ICON_ATTRACTION_AUTODROME;
    }

    /**
     * Unlike the other base attraction getters, returns an id shared with no variant.
     */
    public final int getICON_ATTRACTION_PRIZE() {
        return ICON_ATTRACTION_PRIZE;
    }

    public final int getICON_ATTRACTION_KANGAROO() {
        return ICON_ATTRACTION_KANGAROO;
    }

    /**
     * Returns the same id as getICON_ATTRACTION_OCTOPUS_2D.
     */
    public final int getICON_ATTRACTION_OCTOPUS() {
        return ICON_ATTRACTION_OCTOPUS;
    }

    public final int getICON_ATTRACTION_VALS_2D() {
        return ICON_ATTRACTION_VALS_2D;
    }

    public final int getICON_ATTRACTION_VALS_3D() {
        return ICON_ATTRACTION_VALS_3D;
    }

    public final int getICON_ATTRACTION_CHAIN_CAROUSEL_2D() {
        return ICON_ATTRACTION_CHAIN_CAROUSEL_2D;
    }

    public final int getICON_ATTRACTION_CHAIN_CAROUSEL_3D() {
        return ICON_ATTRACTION_CHAIN_CAROUSEL_3D;
    }

    public final int getICON_ATTRACTION_FUN_SLIDE_2D() {
        return ICON_ATTRACTION_FUN_SLIDE_2D;
    }

    public final int getICON_ATTRACTION_FUN_SLIDE_3D() {
        return ICON_ATTRACTION_FUN_SLIDE_3D;
    }

    public final int getICON_ATTRACTION_UFO_2D() {
        return ICON_ATTRACTION_UFO_2D;
    }

    public final int getICON_ATTRACTION_UFO_3D() {
        return ICON_ATTRACTION_UFO_3D;
    }

    public final int getICON_ATTRACTION_AUTODROME_2D() {
        return ICON_ATTRACTION_AUTODROME_2D;
    }

    public final int getICON_ATTRACTION_AUTODROME_3D() {
        return ICON_ATTRACTION_AUTODROME_3D;
    }

    public final int getICON_ATTRACTION_PRIZE_2D() {
        return ICON_ATTRACTION_PRIZE_2D;
    }

    public final int getICON_ATTRACTION_PRIZE_3D() {
        return ICON_ATTRACTION_PRIZE_3D;
    }

    public final int getICON_ATTRACTION_KANGAROO_2D() {
        return ICON_ATTRACTION_KANGAROO_2D;
    }

    public final int getICON_ATTRACTION_KANGAROO_3D() {
        return ICON_ATTRACTION_KANGAROO_3D;
    }

    public final int getICON_ATTRACTION_OCTOPUS_2D() {
        return ICON_ATTRACTION_OCTOPUS_2D;
    }

    public final int getICON_ATTRACTION_OCTOPUS_3D() {
        return ICON_ATTRACTION_OCTOPUS_3D;
    }

    public final int getICON_ATTRACTION_PIRATE_SHIP_2D() {
        return ICON_ATTRACTION_PIRATE_SHIP_2D;
    }

    public final int getICON_ATTRACTION_PIRATE_SHIP_3D() {
        return ICON_ATTRACTION_PIRATE_SHIP_3D;
    }

    public final int getICON_ATTRACTION_TRAIN_2D() {
        return ICON_ATTRACTION_TRAIN_2D;
    }

    public final int getICON_ATTRACTION_TRAIN_3D() {
        return ICON_ATTRACTION_TRAIN_3D;
    }

    public final int getICON_ATTRACTION_MARKER() {
        return ICON_ATTRACTION_MARKER;
    }

    public final int getICON_CLUSTER() {
        return ICON_CLUSTER;
    }

    public final int getICON_ANIMALS_CLUSTER() {
        return ICON_ANIMALS_CLUSTER;
    }

    public final int getICON_GEOLOCATION() {
        return ICON_GEOLOCATION;
    }

    /**
     * Last getter; a new icon field has no getter until one is added, so callers that use getters
     * would not reach it.
     */
    public final int getICON_NAVIGATION() {
        return ICON_NAVIGATION;
    }
}
