package ru.alneria.sdk.directory

/**
 * Фильтр для поиска мест.
 *
 * @property workTime Фильтр по времени работы.
 * @property dynamic Динамический фильтр, аналог обычного фильтра, только значения фильтра обновляются после сортировки (по `SortType`) или фильтрации.
 */
public data class DirectoryFilter(
    public val workTime: WorkTimeFilter?,
    public val dynamic: List<DynamicFilter>
) {
    /**
     * Empty companion, so extensions can be declared on DirectoryFilter.
     */
    public companion object
}
