/*
 * Inflates the rate dialog and exposes its send and hide buttons. AddonPresenter.sendRate reads
 * the package name through this root's context.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import ru.craftica.roblox.games.R

/** The rate dialog's binding. */
class RateDialogBinding(val root: View) {
    val send: Button = root.findViewById(R.id.send)
    val hide: Button = root.findViewById(R.id.hide)

    companion object {
        fun inflate(inflater: LayoutInflater) = RateDialogBinding(inflater.inflate(R.layout.rate_dialog, null))
    }
}
