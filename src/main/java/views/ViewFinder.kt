package views

import android.view.View

/**
 * findViewById returns root itself when root has the id.
 */
object ViewFinder {
    /** The view with [id] in [root]'s tree, root included, or null. */
    fun findChildById(root: View, id: Int): View? = root.findViewById(id)
}
