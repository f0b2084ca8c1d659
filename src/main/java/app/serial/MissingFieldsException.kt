package app.serial

/**
 * Carries the names of the absent fields; the cause can chain another exception of the same type.
 */
class MissingFieldsException(
    val missingFields: ArrayList<String>,
    message: String?,
    cause: MissingFieldsException?
) : SerialException(message, cause) {
}
