package ru.alneria.sdk.directory

/**
 * Информация о статусе работы организации в текущий момент
 *
 * Модель данных содержит описание расписания, а также
 * удобные указатели на статус работы
 */
public data class WorkStatus(
    /**
     * Признак того, что организация доступна сейчас.
     */
    public val isOpen: Boolean = false,

    /**
     * Описание расписания
     */
    public val description: String,

    /**
     * Статус работы организации в настоящее время
     */
    public val openStatus: OpenStatus,

    /**
     * Описание статуса работы организации
     */
    public val openStatusHint: String,

    /**
     * Описание расписания работы на текущий день
     */
    public val scheduleHint: String?,

    /**
     * Описание перерыва
     */
    public val breakHint: String?,
) {
    /**
     * The empty companion gives internal extension functions a place to attach to
     * WorkStatus.Companion.
     */
    internal companion object
}
