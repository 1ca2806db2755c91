/*
 * Turns a row click into the holder's current adapter position for the onClick callback.
 */
package clicklisteners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemClickListener(val onClick: (Int) -> Unit, val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) = onClick.invoke(holder.adapterPosition)
}
