package androidx.lifecycle

object d_2 {
    /** A failed result with [cause]. */
    fun c(cause: Throwable): Result<Nothing> = Result.failure(cause)
}
