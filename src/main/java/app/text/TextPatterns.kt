package app.text

/** Patterns of the app's text clean-up. */
object TextPatterns {
    /** A run of whitespace, which the clean-up folds into one space. */
    val spacePattern = Regex("\\s+")
}
