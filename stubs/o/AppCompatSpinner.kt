// Stands in for appcompat's AppCompatSpinner (its popup is private; R8 name): a view with its dropdown popup.
package o

import android.content.Context
import android.view.View

class AppCompatSpinner(context: Context) : View(context) {
    @JvmField
    val internalPopup = DropdownPopup(context)

    @JvmField
    val mPopup = internalPopup
}
