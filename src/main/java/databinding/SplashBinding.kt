/*
 * Inflates the splash layout with no parent and looks up its progress bar by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import ru.craftica.roblox.games.R

class SplashBinding(val root: View) {
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)

    companion object {
        fun inflate(inflater: LayoutInflater) = SplashBinding(inflater.inflate(R.layout.splash, null))
    }
}
