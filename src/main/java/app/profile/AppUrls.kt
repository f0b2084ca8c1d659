package app.profile

import app.di.ServiceLocator
import com.renmefen.app.R

/** Outside pages the profile opens; each comes from its setting in the string resources. */
object AppUrls {
    val TICKET: String get() = ServiceLocator.appContext.getString(R.string.ticket_url)
}
