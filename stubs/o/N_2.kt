// Stands in for appcompat's AppCompatSpinner (its popup is private; R8 name): a view with its dropdown popup.
package o

import android.content.Context
import android.view.View

class N_2(context: Context) : View(context) {
    @JvmField
    val internalPopup = K_2(context)

    @JvmField
    val f = internalPopup
}
