package ru.alneria.sdk.directory

/**
 * Способ связаться со зданием или организацией.
 *
 * @property type Тип способа связи.
 * @property displayText Текст, отображаемый пользователю.
 * @property value Адрес или телефонный номер.
 * @property comment Комментарий.
 */
public data class ContactInfo(
    public val type: String,
    public val displayText: String,
    public val value: String,
    public val comment: String?
) {
    /**
     * Empty companion for extensions. comment is the only field that may be null.
     */
    public companion object
}
