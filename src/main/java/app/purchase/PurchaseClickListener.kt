/*
 * A single click listener class serves three PremiumFragment buttons, chosen by the action given
 * at construction. Action 0 navigates back, and 1 restores purchases and sends the result through
 * CustomerInfoHandler. Any other value opens the store's subscription management page in a
 * browsable activity.
 */
package app.purchase

import android.content.Intent
import android.net.Uri
import android.view.View
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import com.lanrarel.extras.premium.PremiumFragment

class PurchaseClickListener(
    private val fragment: PremiumFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            1 -> {
                Purchases.sharedInstance.restorePurchasesWith(
                    onError = { },
                    onSuccess = CustomerInfoHandler(fragment, 2)
                )
            }
            else -> {
                try {
                    val webpage = Uri.parse("https://play.google.com/store/account/subscriptions")
                    val intent = Intent(Intent.ACTION_VIEW)
                        .addCategory(Intent.CATEGORY_BROWSABLE)
                        .setData(webpage)
                    // Starting only when an activity resolves avoids ActivityNotFoundException; if
                    // the fragment is detached, requireActivity throws and the catch absorbs it.
                    if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                        fragment.startActivity(intent)
                    }
                } catch (ignored: Throwable) {
                }
            }
        }
    }
}
