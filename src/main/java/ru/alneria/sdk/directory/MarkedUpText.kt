package ru.alneria.sdk.directory

/** Текст с информацией о совпадаюших фрагментах. */
data class MarkedUpText(

    /** Текст. */
    val text: String,

    /** Фрагменты текста. */
    val matchedParts: List<MarkedUpTextSpan>,
) {
    /**
     * The empty companion object lets other code declare extension members on
     * MarkedUpText.Companion.
     */
    companion object
}
