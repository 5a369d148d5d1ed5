// Stands in for view binding's ViewBindings.findChildViewById under the name the code uses: hands on to the one stand-in.
package views

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewLookup {
    fun findChild(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
}
