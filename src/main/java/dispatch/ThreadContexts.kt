package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import markers.Marker

/** Installs a context's ThreadContextElements on the current thread for a resume, and restores them. */
object ThreadContexts {
    @JvmField
    val NO_ELEMENTS = Marker("NO_ELEMENTS", 2)

    fun count(context: CoroutineContext): Int =
        context.fold(0) { n, element -> if (element is ThreadContextElement<*>) n + 1 else n }

    /** The elements with the thread's previous states, for restore; NO_ELEMENTS when there are none. */
    @Suppress("UNCHECKED_CAST")
    fun update(context: CoroutineContext, countOrElement: Any?): Any {
        // Zero is the value count() returns when there are no elements. Any other value means
        // elements must be installed.
        if (countOrElement == 0) return NO_ELEMENTS
        return context.fold(listOf<Pair<ThreadContextElement<Any?>, Any?>>()) { saved, element ->
            if (element !is ThreadContextElement<*>) return@fold saved
            element as ThreadContextElement<Any?>
            // updateThreadContext returns the thread's prior state, which is kept for restore.
            saved + (element to element.updateThreadContext(context))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun restore(context: CoroutineContext, oldState: Any?) {
        if (oldState === NO_ELEMENTS) return
        // Restored in reverse order: with elements A then B, B is undone before A.
        for ((element, state) in (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()) {
            element.restoreThreadContext(context, state)
        }
    }
}
