/*
 * Holds a question row's root layout with its more button, picture and both texts, all passed in
 * already found.
 */
package itemviews

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

class QuestionItemBinding(
    val root: ConstraintLayout,
    val buttonMore: MaterialButton,
    val imageViewPicture: ImageView,
    val textViewAnswer: TextView,
    val textViewQuestion: TextView
)
