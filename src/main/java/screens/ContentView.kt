/*
 * A screen's context and activity, as it exposes them to other code.
 */
package screens

import android.app.Activity
import android.content.Context

interface ContentView {
    val viewContext: Context
    val viewActivity: Activity
}
