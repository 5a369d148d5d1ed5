// Stands in for data binding's TextViewBindingAdapter (the data-binding runtime is not served) under the name the code uses.
package O3

import android.text.Spanned
import android.widget.TextView

object TextViewBindingAdapter {
    /** setText: sets text on view unless it already shows the same characters. */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        val old = view.text
        if (text === old || text == null && old.isEmpty()) return
        if (if (text is Spanned) text == old else text?.toString() == old.toString()) return
        view.text = text
    }
}
