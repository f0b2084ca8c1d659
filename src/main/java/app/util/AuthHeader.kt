package app.util

/** The Authorization header value: the scheme prefix ("Bearer ") followed by the token. */
fun buildAuthHeader(prefix: String, token: String): String = prefix + token
