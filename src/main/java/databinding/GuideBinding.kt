/*
 * Inflates the guide layout and looks up its question list and progress bar by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import ru.craftica.roblox.games.R

class GuideBinding(val root: View) {
    val recyclerViewQuestions: RecyclerView = root.findViewById(R.id.recyclerViewQuestions)
    val progressGuide: ProgressBar = root.findViewById(R.id.progressGuide)

    companion object {
        // There is no parent, so layout params from the root tag are not applied.
        fun inflate(inflater: LayoutInflater) = GuideBinding(inflater.inflate(R.layout.guide, null))
    }
}
