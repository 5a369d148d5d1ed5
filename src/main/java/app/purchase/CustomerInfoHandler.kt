/*
 * Adapts one-argument purchase callbacks to PremiumFragment, with the integer action fixed at
 * construction choosing the behavior. Action 0 forwards an error and 1 forwards customer info. Any
 * other value inspects the active entitlements, unlocks the matching tier in PremiumManager and
 * refreshes the fragment.
 */
package app.purchase

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.lanrarel.extras.premium.PremiumFragment

class CustomerInfoHandler(
    private val f: PremiumFragment,
    private val action: Int
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        // Each branch casts the argument, so a callback that delivers the other type throws
        // ClassCastException; the action must match the callback slot this handler is registered
        // on.
        when (action) {
            0 -> f.handlePurchasesError(result as PurchasesError)
            1 -> f.handleCustomerInfo(result as CustomerInfo)
            else -> {
                val customerInfo = result as CustomerInfo

                // Check for premium
                val activePremiumEntitlements = customerInfo.entitlements.active
                val hasPremiumEntitlement = activePremiumEntitlements.containsKey("premium")

                // "premium" wins when both entitlements are active, and only premium is unlocked.
                // The fragment refreshes only if the tier was still locked, so repeating the call
                // with the same info does nothing.
                if (hasPremiumEntitlement) {
                    if (!PremiumManager.getInstance().isPremiumUnlocked()) {
                        PremiumManager.getInstance().unlockPremium()
                        f.launchCustomerInfoUpdate()
                        f.handleCustomerInfo(customerInfo)
                    }
                } else if (activePremiumEntitlements.containsKey("pro")) {
                    if (!PremiumManager.getInstance().isProUnlocked()) {
                        PremiumManager.getInstance().unlockPro()
                        f.launchCustomerInfoUpdate()
                        f.handleCustomerInfo(customerInfo)
                    }
                }
            }
        }
    }
}
