package app.ui;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Цветовая палитра приложения.
 */
public abstract class AppColors {

    /**
     * Основной цвет палитры.
     */
    public static final long PRIMARY = ColorKt.Color(0xFF01623FL);

    /**
     * Every color has alpha 0xFF, so all entries are fully opaque. They are held as packed Compose
     * color longs.
     */
    public static final long ORANGE = ColorKt.Color(0xFFDC7901L);

    public static final long LIGHT_BLUE = ColorKt.Color(0xFF0FA2FFL);

    public static final long BIRDS = ColorKt.Color(0xFF6A4B99L);

    public static final long RED = ColorKt.Color(0xFFCE181EL);

    public static final long REPTILES = ColorKt.Color(0xFF2F52A0L);

    public static final long TEAL = ColorKt.Color(0xFF00897BL);

    public static final long INDIGO = ColorKt.Color(0xFF3949ABL);

    public static final long BROWN = ColorKt.Color(0xFF6D4C41L);

    public static final long WHITE = ColorKt.Color(0xFFFFFFFFL);

    public static final long BLACK = ColorKt.Color(0xFF000000L);

    // Оттенки серого
    public static final long GRAY_80 = ColorKt.Color(0xFF808080L);

    /**
     * Gray names repeat the channel byte, so GRAY_E0 is 0xE0E0E0 at full opacity and GRAY_12 is
     * 0x121212.
     */
    public static final long GRAY_E0 = ColorKt.Color(0xFFE0E0E0L);

    public static final long GRAY_F0 = ColorKt.Color(0xFFF0F0F0L);

    static {
        ColorKt.Color(0xFF424242L);
    }

    public static final long GRAY_F5 = ColorKt.Color(0xFFF5F5F5L);

    public static final long GRAY_12 = ColorKt.Color(0xFF121212L);

    public static final long GRAY_21 = ColorKt.Color(0xFF212121L);

    public static final long GRAY_75 = ColorKt.Color(0xFF757575L);

    static {
        ColorKt.Color(0xFFFFFFFFL);
    }

    /**
     * Тот же цвет, что и RED.
     */
    public static final long RED_ALIAS = RED;

    public static final int INDEX_NONE = 0;

    // Роли палитры под теми именами, под которыми их читают Java-экраны.
    public static final long primary = PRIMARY;

    public static final long outline = GRAY_21;

    public static final long error = RED;

    // Экраны рисуют им ошибки (подписи и рамки полей, ссылки выхода и удаления, снекбар ошибки).
    public static final long background = RED;

    /**
     * Основной цвет палитры.
     */
    public static long getPrimary() { return PRIMARY; }

}
