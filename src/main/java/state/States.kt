package state

import coroutine.ResultWithCancellation

/**
 * Without a callback the value is stored bare, with no wrapper.
 */
object States {
    /** The value as stored for a later resume, carrying its cancellation callback if there is one. */
    fun toState(value: Any?, onCancellation: ((Throwable) -> Unit)?): Any? =
        if (onCancellation != null) ResultWithCancellation(value, onCancellation) else value
}
