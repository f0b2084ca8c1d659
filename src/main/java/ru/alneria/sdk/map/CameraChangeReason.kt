package ru.alneria.sdk.map

/** Перечисление причин, которые привели к изменению камеры. */
enum class CameraChangeReason(val value: Int) {
    /** Не определено. */
    NONE(0x0),

    /** Изменилось положение камеры. */
    POSITION(0x1),

    /** Изменились ограничения на зум (минимальный зум или максимальный зум). */
    ZOOM_RESTRICTIONS(0x2),

    /** Изменилось разрешение экрана в ppi. */
    DEVICE_PPI(0x4),

    /** Изменился логический размер экрана, то есть размер экрана масштабированный
     *  к плотности аппаратно независимых пикселей.
     */
    DEVICE_DENSITY(0x8),

    /** Изменился размер области экрана, на которой отрисовывается карта. */
    SIZE(0x10),

    /** Изменились отступы карты от 4-х границ виджета, на котором она отображается. */
    PADDING(0x20),

    /** Изменилась точка позиционирования. */
    POSITION_POINT(0x40),

    /** Изменилась точка поворота камеры. */
    VIEW_POINT(0x80),

    /** Изменились границы видимой камерой области. */
    VISIBLE_RECT(0x100),

    /** Изменилось ограничение на максимальный тилт камеры. */
    MAX_TILT_RESTRICTION(0x200),

    /** Изменились ограничения на видимую камерой область. */
    VIEWPORT_RESTRICTION(0x400),

    /** Изменилось состояние камеры. */
    STATE(0x800),

    /** Изменилось состояние поведения камеры. */
    BEHAVIOUR(0x1000);

    /**
     * Each value except NONE is a distinct single bit, from 0x1 to 0x1000, so a set of reasons
     * combines into one Int by OR. For example, POSITION and SIZE give 0x11. NONE is zero and adds
     * nothing.
     */
    companion object
}
