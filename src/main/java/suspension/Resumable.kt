package suspension

import kotlin.coroutines.Continuation

/** A continuation resumed with a result passed untyped, as the dispatch code holds it. */
interface Resumable<in T> : Continuation<T> {
    /** [value] is a Result<T>. */
    @Suppress("UNCHECKED_CAST")
    fun resume(value: Any?) = resumeWith(value as Result<T>)
}
