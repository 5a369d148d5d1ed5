/*
 * Reacts to premium state changes. It shows a spinner, fetches customer info from the shared
 * Purchases instance on the main dispatcher, and reconfigures PremiumFragment for the result.
 * Which offerings load and which view groups show depend on the active entitlement keys and on
 * whether the pro toggle button is checked.
 */
package app.purchase

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.awaitCustomerInfo
import com.lanrarel.extras.premium.PremiumFragment
import kotlinx.coroutines.Dispatchers

class PremiumStateListener(
    private val fragment: PremiumFragment
) : PremiumManager.PremiumStateListener {
    override fun showLoading(state: Int, shouldReconnect: Boolean) {
        fragment.binding.progressBar.visibility = View.VISIBLE

        fragment.launchWithContext(Dispatchers.Main) {
            try {
                val customerInfo = Purchases.sharedInstance.awaitCustomerInfo()

                // Refresh products
                val activePremiumEntitlements = customerInfo.entitlements.active.keys
                val checkedButtonId = fragment.binding.toggleSubType.checkedButtonId
                // There are three cases. Without premium and with the pro tab unchecked, offerings
                // load for the current entitlements. With the pro tab checked and no pro, pro
                // offerings load. Otherwise the tab's entitlement is already owned and the list is
                // cleared. For example, with only "pro" active and the pro tab checked, the list
                // empties.
                if (!activePremiumEntitlements.contains("premium") && checkedButtonId != R.id.button_pro) {
                    fragment.loadOfferingsForEntitlements(activePremiumEntitlements)
                } else if (!activePremiumEntitlements.contains("pro") && checkedButtonId == R.id.button_pro) {
                    fragment.loadProOfferings()
                } else {
                    fragment.offeringsAdapter.submitList(emptyList())
                }

                // Refresh UI
                val hasPremium =
                    if (checkedButtonId == R.id.button_pro) activePremiumEntitlements.contains(
                        "pro"
                    ) else {
                        activePremiumEntitlements.contains("premium")
                    }

                // Configure group views
                fragment.binding.toggleSubType.isVisible =
                    fragment.premiumEnabled && !activePremiumEntitlements.contains("premium")
                // When the selected tab's entitlement is owned, the purchase views hide and the
                // actions container shows; otherwise the reverse.
                fragment.binding.groupTabbedView.isGone = hasPremium
                fragment.binding.containerViewTabbed.isGone = hasPremium
                fragment.binding.containerViewTabbedActions.isGone = !hasPremium
            } catch (ignored: Throwable) {
            }

            // Runs after the try block whether the fetch succeeded or threw, so a failed fetch
            // still hides the spinner and leaves the other views as they were.
            fragment.binding.progressBar.visibility = View.GONE
        }
    }
}
