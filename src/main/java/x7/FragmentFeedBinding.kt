/*
 * Typed access to the feed screen's list and progress bar. FeedTest reads the catalogue rows from
 * this list, and a missing id fails at construction.
 */
package x7

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import ru.craftica.roblox.games.R

class FragmentFeedBinding(val root: View) {
    val recyclerViewAddonsFeed: RecyclerView = root.findViewById(R.id.recyclerViewAddonsFeed)
    val progressBarAddonsFeed: ProgressBar = root.findViewById(R.id.progressBarAddonsFeed)

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentFeedBinding(inflater.inflate(R.layout.fragment_feed, null))
    }
}
