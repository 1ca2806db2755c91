/*
 * Builds the home list by mixing questions with one ads block row. The block's position comes from
 * adsPosition. View type, binding and click handling each map an adapter position back to a
 * question index by subtracting one past that row. The ads block hosts its own AdsAdapter, and
 * question pictures load through Coil.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.data.AdItem
import app.quiz.QuizQuestion
import coil.imageLoader
import coil.request.ImageRequest
import ru.craftica.roblox.games.R

class HomeListAdapter(
    val questions: List<QuizQuestion>,
    val ads: List<AdItem>,
    val onQuestionClick: (QuizQuestion) -> Unit,
    val onAdClick: (AdItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_QUESTION = 1
        private const val VIEW_TYPE_ADS_BLOCK = 2
        // The ads block sits at this position; questions after it are shifted by one
        private const val DEFAULT_ADS_POSITION = 1
    }

    override fun getItemCount(): Int {
        // One extra row is kept for the ads block, even when ads is empty; with 3 questions there
        // are 4 rows.
        return questions.size + 1
    }

    // With no questions the ads block is the single row at 0
    private val adsPosition get() = minOf(DEFAULT_ADS_POSITION, questions.size)

    override fun getItemViewType(position: Int): Int {
        return if (position == adsPosition) VIEW_TYPE_ADS_BLOCK else VIEW_TYPE_QUESTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_QUESTION) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_question, parent, false)
            // The holder reports an adapter position. For example, with adsPosition 1, position 0
            // maps to questions[0] and position 2 maps to questions[1].
            val onItemClick = { i: Int ->
                val index = if (i < adsPosition) i else i - 1
                onQuestionClick.invoke(questions[index])
            }
            QuestionViewHolder(view, onItemClick)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_ads_block, parent, false)
            AdsBlockViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == adsPosition) {
            // The cast holds because getItemViewType gives this same position the ads block type.
            val adsHolder = holder as AdsBlockViewHolder
            // An empty ads list hides the block with GONE, so it takes no space while still
            // counting as a row.
            if (ads.isNotEmpty()) {
                adsHolder.binding.root.visibility = View.VISIBLE
                // A fresh AdsAdapter is set on every bind of this row.
                adsHolder.binding.recyclerViewAds.adapter = AdsAdapter(
                    ads
                ) { ad -> onAdClick.invoke(ad) }
            } else {
                adsHolder.binding.root.visibility = View.GONE
            }
        } else {
            val questionHolder = holder as QuestionViewHolder
            val index = if (position < adsPosition) position else position - 1
            val question = questions[index]

            questionHolder.binding.textViewQuestion.text = question.question
            questionHolder.binding.textViewAnswer.text = question.answer

            // A question without an image gets the grey colour loaded instead, which also replaces
            // a picture left on a recycled holder.
            if (question.imageRes != null) {
                val imageView = questionHolder.binding.imageViewPicture
                val loader = imageView.context.imageLoader
                val builder = ImageRequest.Builder(imageView.context)
                builder.data(question.imageRes)
                builder.target(imageView)
                builder.fallback(R.color.grey_100)
                loader.enqueue(builder.build())
            } else {
                val imageView = questionHolder.binding.imageViewPicture
                val loader = imageView.context.imageLoader
                val builder = ImageRequest.Builder(imageView.context)
                builder.data(R.color.grey_100)
                builder.target(imageView)
                loader.enqueue(builder.build())
            }
        }
    }
}
