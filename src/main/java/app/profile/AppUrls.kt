package app.profile

/** Outside pages the profile opens. */
object AppUrls {
    const val TICKET = "https://tickets.example"
}
