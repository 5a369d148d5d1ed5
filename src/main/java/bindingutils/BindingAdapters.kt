package bindingutils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/** The weather screen's binding adapters for texts and drawables. */
object BindingAdapters {
    @JvmStatic
    fun setText(view: TextView, text: String?) {
        // A null text shows as empty.
        view.text = text
    }

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** Shows text, or hides the view when there is none. */
    @JvmStatic
    fun setTextOrHide(view: TextView, text: String?) {
        view.text = text
        // Blank text such as "  " also hides the view, even though the text is still set on it.
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
