package l6

import android.content.Context
import app.dispatch2.DispatchHandler
import app.purchase.PremiumManager
import com.revenuecat.purchases.Purchases

/** Whether purchases can be made on this device (a_3), as billing answers when the app starts. */
class c_2(context: Context) {
    @JvmField
    var a_3 = false

    init {
        // The answer arrives later, through DispatchHandler; until billing answers, a_3 stays
        // false.
        Purchases.canMakePayments(context, DispatchHandler(this, 9))
    }

    companion object {
        /** Whether premium is unlocked. */
        @JvmStatic
        fun i() = PremiumManager.getInstance().isPremiumUnlocked()
    }
}
