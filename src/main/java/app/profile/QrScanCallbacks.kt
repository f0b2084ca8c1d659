/*
 * Handles three kinds of scan-screen input behind one function type, and every case returns Unit.
 * Case 0 selects the pair whose first element matches a label. Case 3 filters out repeated QR
 * codes before forwarding them. Any other index validates a scanned link and then either opens an
 * animal, raises the food flag, or shows an error through a FieldUpdateCallback in mode 3. All
 * state lives in the caller's MutableState holders, so this object keeps nothing between calls.
 */
package app.profile

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import app.data.AnimalRepository
import app.util.SafeUrls

/**
 * caseIndex decides how the four untyped fields are cast, and a wrong combination throws
 * ClassCastException. The secondary constructor fixes the field order for case 3. Cases 1 and 2 of
 * the merged class are in QrScanCallbacks2.
 */
class QrScanCallbacks(
    private val payload: Any?,
    private val stateHolder: Any?,
    private val messageState: Any?,
    private val auxiliary: Any?,
    private val caseIndex: Int
) : (Any?) -> Any {

    /**
     * The argument order maps message to messageState and lastScanTime to auxiliary, which are the
     * types case 3 casts them to.
     */
    constructor(
        onQrCode: (String) -> Unit,
        lastScanned: MutableState<String?>,
        lastScanTime: MutableLongState,
        message: MutableState<String>,
    ) : this(onQrCode, lastScanned, message, lastScanTime, 3)

    override fun invoke(input: Any?): Any {
        when (caseIndex) {
            0 -> {
                val label = input as String
                // first throws NoSuchElementException when no pair's first element equals the
                // label.
                val item = (payload as List<Pair<*, *>>).first { it.first == label }
                (stateHolder as MutableState<Any?>).value = item
                (messageState as MutableState<Any?>).value = false
                val state = auxiliary as MutableState<Any?>
                if (state.value != null) {
                    state.value = null
                }
                return Unit
            }
            3 -> {
                val qrCode = input as String
                val now = System.currentTimeMillis()
                val lastScanned = stateHolder as MutableState<Any?>
                // A different code is always accepted at once. For example, if the same code was
                // last handled at 1000 ms, a repeat at 3500 ms (2500 ms later) is dropped, while
                // one at 4001 ms (3001 ms later) is accepted.
                val equals = qrCode == lastScanned.value
                val lastTime = auxiliary as MutableLongState
                // The same code is handled again only after three seconds.
                if (!equals || now - lastTime.longValue > 3000L) {
                    lastScanned.value = qrCode
                    lastTime.longValue = now
                    (messageState as MutableState<Any?>).value = "QR-код обнаружен"
                    (payload as (Any?) -> Any?).invoke(qrCode)
                }
                return Unit
            }
            else -> {
                val state = stateHolder as MutableState<Boolean>
                val url = input as String
                val errorText = messageState as MutableState<Any?>
                val errorVisible = auxiliary as MutableState<Any?>
                // In mode 3, each invoke writes the error text into messageState and sets
                // auxiliary to true, so every failure path below both stores and shows its
                // message.
                val fieldCallback = FieldUpdateCallback(
                    valueState = errorText,
                    flagState = errorVisible,
                    caseIndex = 3,
                )
                val onAnimalDetected = payload as (Any?) -> Any?
                try {
                    // Only one host is allowed, and a null result is reported as an invalid
                    // domain.
                    val host = SafeUrls.parse(url, setOf("app-links.example"))
                    if (host == null) {
                        Analytics.track("camera", "qr_invalid_domain", emptyMap())
                        fieldCallback.invoke("QR-код не содержит корректную ссылку на животное или заведение")
                        return Unit
                    }
                    Analytics.track(
                        "camera",
                        "qr_scanned",
                        mapOf("validated_host" to "app-links.example"),
                    )
                    // The first segment is the type and the second is the id. For example,
                    // /animals/42 gives type animals and id 42, and any segments after the second
                    // are ignored.
                    val pathSegments = host.pathSegments
                    if (pathSegments.size < 2) {
                        Analytics.track("camera", "qr_invalid_path", emptyMap())
                        fieldCallback.invoke("QR-код не содержит корректную ссылку на животное или заведение")
                        return Unit
                    }
                    val type = pathSegments[0]
                    val idSegment = pathSegments[1]
                    if (type == "animals") {
                        // A non-numeric id such as abc becomes null. That is logged separately
                        // from an id that parses but matches no animal.
                        val animalId = idSegment.toIntOrNull()
                        if (animalId == null) {
                            Analytics.track("camera", "qr_invalid_animal_id", emptyMap())
                            fieldCallback.invoke("QR-код не содержит корректную ссылку на животное или заведение")
                            return Unit
                        }
                        val animal = AnimalRepository.findById(animalId)
                        if (animal == null) {
                            Analytics.track(
                                "camera",
                                "qr_animal_not_found",
                                mapOf("animal_id" to animalId),
                            )
                            fieldCallback.invoke("Животное с указанным ID не найдено в базе данных")
                            return Unit
                        }
                        Analytics.track(
                            "camera",
                            "qr_animal_opened",
                            mapOf("animal_id" to animalId),
                        )
                        // Only the numeric id is forwarded, not the animal record that was looked
                        // up.
                        onAnimalDetected.invoke(animalId)
                        return Unit
                    }
                    if (type == "food") {
                        Analytics.track("camera", "qr_food_detected", emptyMap())
                        // Food links set the flag in stateHolder to true whatever their second
                        // segment is, and no error text is shown.
                        state.value = true
                        return Unit
                    }
                    Analytics.track("camera", "qr_unknown_type", mapOf("type" to type))
                    fieldCallback.invoke("QR-код не содержит корректную ссылку на животное или заведение")
                    return Unit
                } catch (e: Exception) {
                    // Any exception thrown in the branch lands here, whether from parsing, lookup,
                    // analytics or the forwarded callback, and gets the same generic error. A null
                    // exception message is logged as unknown.
                    val message = e.message
                    val errorMessage = message ?: "unknown"
                    Analytics.track("camera", "qr_parse_exception", mapOf("message" to errorMessage))
                    fieldCallback.invoke("QR-код не содержит корректную ссылку на животное или заведение")
                    return Unit
                }
            }
        }
    }
}
