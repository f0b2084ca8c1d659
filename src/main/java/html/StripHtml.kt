package html

import androidx.core.text.HtmlCompat

/**
 * The text of an HTML fragment as it is shown: tags dropped and entities decoded. With
 * keepLineBreaks the paragraph and line breaks stay; without it all whitespace runs become one
 * space, for one-line previews.
 */
fun String.stripHtml(keepLineBreaks: Boolean): String {
    val text = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()
    return if (keepLineBreaks) text else text.replace(Regex("\\s+"), " ")
}
