/*
 * Declares request types with no fields, and conversion functions that always throw
 * UnsupportedOperationException.
 */
package measurement

/** Registration of a web source (not supported by this client). */
class WebSourceRegistrationRequest

/** Registration of a web trigger (not supported by this client). */
class WebTriggerRegistrationRequest

/** Deletion of registrations (not supported by this client). */
class DeletionRequest

/**
 * The Nothing return type lets callers use the call as an expression that never completes
 * normally.
 */
fun toWebSourceRequest(): Nothing = throw UnsupportedOperationException("Web source registration is not supported")

fun toWebTriggerRequest(): Nothing = throw UnsupportedOperationException("Web trigger registration is not supported")

fun toMeasurementManagerRequest(): Nothing = throw UnsupportedOperationException("Deleting registrations is not supported")
