/*
 * Opens one of two fixed external pages when an annotated link is tapped, chosen by the page
 * number given at construction.
 */
package app.ui.login

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class LinkClickListener(
    private val uriHandler: UriHandler,
    private val page: Int
) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        // Only page 0 opens the terms page; every other value, negative ones included, opens the
        // privacy page.
        when (page) {
            0 -> uriHandler.openUri(
                uri = "https://service.example/terms"
            )

            else -> uriHandler.openUri(
                uri = "https://service.example/app-privacy"
            )
        }
    }
}
