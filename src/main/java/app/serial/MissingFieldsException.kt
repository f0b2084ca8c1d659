/*
 * A serialization error that also carries the names of the missing fields.
 */
package app.serial

import kotlinx.serialization.SerializationException

class MissingFieldsException(
    val missingFields: ArrayList<String>,
    message: String?,
    cause: MissingFieldsException?
) : SerializationException(message, cause) {
}
