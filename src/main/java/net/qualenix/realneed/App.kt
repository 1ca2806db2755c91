package net.qualenix.realneed

import android.app.Application
import di.AppComponent

/**
 * appComponent is built once, on first use, with this Application.
 */
class App : Application() {
    /**
     * The hand-written dependency graph; the screens take their component builders from it.
     */
    val appComponent: AppComponent by lazy { AppComponent(this) }
}
