/*
 * Typed access to the subscription screen's views, each looked up once from a layout inflated
 * without a parent.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ru.craftica.roblox.games.R

class SubBinding(val root: View) {
    /**
     * BillingTest expects the price and the period, in words, here.
     */
    val textViewDisclaimer: TextView = root.findViewById(R.id.textViewDisclaimer)
    val imageViewSubCancel: ImageView = root.findViewById(R.id.imageViewSubCancel)
    val buttonTryPremium: Button = root.findViewById(R.id.buttonTryPremium)

    companion object {
        fun inflate(inflater: LayoutInflater) = SubBinding(inflater.inflate(R.layout.sub, null))
    }
}
