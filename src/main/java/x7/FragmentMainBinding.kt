/*
 * Typed access to the main screen's bottom bar. FeedTest expects it hidden until the catalogue
 * loads and uses it to switch screens.
 */
package x7

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.craftica.roblox.games.R

class FragmentMainBinding(val root: View) {
    val bottomNavigationView: BottomNavigationView = root.findViewById(R.id.bottomNavigationView)

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentMainBinding(inflater.inflate(R.layout.fragment_main, null))
    }
}
