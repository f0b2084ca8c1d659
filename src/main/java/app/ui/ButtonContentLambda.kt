package app.ui

/**
 * Класс экрана по наименьшей стороне (AppDimensions.getScreenSize): меньше 360 dp, меньше 600,
 * меньше 840, 840 и больше.
 */
enum class ButtonContentLambda { SMALL, MEDIUM, LARGE, XLARGE }
