/*
 * Holds the view binding for one addon row and sends clicks on the row and on its play button
 * through wrappers built from the same callback and this holder.
 */
package brameza

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.AddonItemBinding

class AddonViewHolder(view: View, onClick: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
    val binding: AddonItemBinding = AddonItemBinding.bind(view)

    init {
        view.setOnClickListener(ItemViewClickListener(onClick, this))
        binding.playButton.setOnClickListener(PlayButtonClickListener(onClick, this))
    }
}
