/*
 * Gives a pager screen a Russian screen-reader description of its one-based position, so index 0
 * with total 3 reads "Экран 1 из 3".
 */
package app.onboarding

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class PageDescription(private val index: Int, private val total: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Экран ${index + 1} из $total"
    }
}
