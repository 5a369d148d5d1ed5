// Stands in for appcompat's AppCompatSpinner.DropdownPopup (private; R8 name), on appcompat's ListPopupWindow: its visible area (mVisibleRect), width (computeContentWidth) and showing (show).
package o

import android.content.Context
import android.graphics.Rect
import androidx.appcompat.widget.ListPopupWindow

open class DropdownPopup(context: Context) : ListPopupWindow(context) {
    @JvmField
    val mVisibleRect = Rect()

    /** The popup takes its anchor's width. */
    fun computeContentWidth() {
        width = anchorView!!.width
    }

    /** Shows the popup and gives its list the spinner's text direction and alignment. */
    fun show(textDirection: Int, textAlignment: Int) {
        show()
        listView?.textDirection = textDirection
        listView?.textAlignment = textAlignment
    }
}
