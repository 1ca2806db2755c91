package brameza

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes the holder's position at click time on to the row's click handler.
 */
class ItemViewClickListener(
    private val onItemClick: (Int) -> Unit,
    private val holder: RecyclerView.ViewHolder,
) : View.OnClickListener {
    /**
     * bindingAdapterPosition is read on each click, so it reflects moves made since the row was
     * bound.
     */
    override fun onClick(v: View) = onItemClick(holder.bindingAdapterPosition)
}

// The play button opens the item just as the row does.
typealias PlayButtonClickListener = ItemViewClickListener
