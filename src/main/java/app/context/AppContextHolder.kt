package app.context

import android.content.Context

class AppContextHolder(context: Context, kind: Int) {
    /**
     * Assigned once in init; every branch must set it for this to compile.
     */
    val appContext: Context

    init {
        // Both kinds keep the same context.
        if (kind != 1) {
            appContext = context
        } else {
            appContext = context
        }
    }
}
