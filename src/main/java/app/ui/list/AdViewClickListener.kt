/*
 * Forwards a view click to the holder with its current adapter position.
 */
package app.ui.list

import android.view.View

class AdViewClickListener(val holder: AdViewHolder) : View.OnClickListener {
    override fun onClick(v: View) = holder.onClick(holder.adapterPosition)
}
