package completion

import coroutine.CompletionState
import state.States

/** A result as a job state: the value (with [onCancellation] if given), or a CompletionState. */
fun <T> toState(result: Result<T>, onCancellation: ((Throwable) -> Unit)?): Any? =
    result.fold({ States.toState(it, onCancellation) }, { CompletionState(it) })
