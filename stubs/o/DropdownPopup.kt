// Stands in for appcompat's AppCompatSpinner.DropdownPopup (private; R8 name), on appcompat's ListPopupWindow: its anchor (W), visible area (U), width (s) and showing (m).
package o

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.ListPopupWindow

open class DropdownPopup(context: Context) : ListPopupWindow(context) {
    @JvmField
    val U = Rect()

    val W: View
        get() = anchorView!!

    /** The popup takes its anchor's width. */
    fun s() {
        width = W.width
    }

    /** Shows the popup and gives its list the spinner's text direction and alignment. */
    fun m(textDirection: Int, textAlignment: Int) {
        show()
        listView?.textDirection = textDirection
        listView?.textAlignment = textAlignment
    }
}
