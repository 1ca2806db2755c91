/*
 * Holds one question row. It finds the more button, the picture and two text views in the inflated
 * layout, throwing a NullPointerException that names the first missing ID, and wraps them with the
 * ConstraintLayout root in a QuestionItemBinding. A tap on the row and a tap on the more button
 * both go to the same onClick callback, through an ItemClickListener and a MoreButtonClickListener
 * that each receive this holder.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import buttonlisteners.MoreButtonClickListener
import clicklisteners.ItemClickListener
import com.google.android.material.button.MaterialButton
import itemviews.QuestionItemBinding
import ru.craftica.roblox.games.R
import views.ViewFinder

class QuestionViewHolder(
    view: View,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val defaultValue = 0
    }

    val binding: QuestionItemBinding

    init {
        // Lookups run in this order, so only the first missing view is reported.
        val buttonMore = ViewFinder.findChildById(view, R.id.buttonQuestionItemMore) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.buttonQuestionItemMore)
            )
        val imageView = ViewFinder.findChildById(view, R.id.imageViewQuestionItemPicture) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageViewQuestionItemPicture)
            )
        val textViewAnswer = ViewFinder.findChildById(view, R.id.textViewQuestionItemAnswer) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.textViewQuestionItemAnswer)
            )
        val textViewQuestion = ViewFinder.findChildById(view, R.id.textViewQuestionItemQuestion) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.textViewQuestionItemQuestion)
            )

        // Any root other than a ConstraintLayout fails this cast with a ClassCastException.
        val layout = view as ConstraintLayout
        binding = QuestionItemBinding(layout, buttonMore, imageView, textViewAnswer, textViewQuestion)

        layout.setOnClickListener(ItemClickListener(onClick, this))

        buttonMore.setOnClickListener(MoreButtonClickListener(onClick, this))
    }
}
