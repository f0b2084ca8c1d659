package ru.alneria.sdk.directory

/** Фрагмент текста. */
data class MarkedUpTextSpan(

    /** Смещение до начала фрагмента текста. */
    val offset: Long,

    /** Длина фрагмента текста. */
    val length: Long,
) {
    /**
     * Offset and length are Long, so convert them with toInt() before indexing a Kotlin String.
     */
    companion object
}
