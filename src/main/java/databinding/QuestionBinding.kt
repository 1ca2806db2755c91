/*
 * Inflates the question screen's layout and resolves each of its views by id once, so the fragment
 * can read them as fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import ru.craftica.roblox.games.R

class QuestionBinding(val root: View) {
    val imageViewQuestionBack: ImageView = root.findViewById(R.id.imageViewQuestionBack)
    val frameLayoutBanner: FrameLayout = root.findViewById(R.id.frameLayoutBanner)
    val textViewQuestionQuestion: TextView = root.findViewById(R.id.textViewQuestionQuestion)
    val textViewQuestionAnswer: TextView = root.findViewById(R.id.textViewQuestionAnswer)
    val imageViewQuestionPicture: ImageView = root.findViewById(R.id.imageViewQuestionPicture)
    val cardViewQuestionPictureHolder: CardView = root.findViewById(R.id.cardViewQuestionPictureHolder)

    companion object {
        // Passing a null parent leaves the root unattached, and layout params from its root tag
        // are dropped until the fragment places it in a container.
        fun inflate(inflater: LayoutInflater) = QuestionBinding(inflater.inflate(R.layout.question, null))
    }
}
