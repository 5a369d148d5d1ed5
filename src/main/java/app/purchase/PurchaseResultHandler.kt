/*
 * Adapts two-argument purchase callbacks to PremiumFragment, with the integer action choosing the
 * slot: 0 for the error callback, anything else for success. On success it unlocks the tier
 * matching the active entitlements and always passes the customer info to the fragment.
 */
package app.purchase

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.lanrarel.extras.premium.PremiumFragment

class PurchaseResultHandler(
    private val f: PremiumFragment,
    private val action: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (action) {
            0 -> {
                val error = first as PurchasesError
                val userCancelled = second as Boolean
                // A purchase the user cancelled is not reported as an error.
                if (!userCancelled) f.handlePurchasesError(error)
            }
            else -> {
                // On success only the second argument is read, and it must be CustomerInfo or the
                // cast throws.
                val customerInfo = second as CustomerInfo

                // Check for premium
                val activePremiumEntitlements = customerInfo.entitlements.active
                val hasPremiumEntitlement = activePremiumEntitlements.containsKey("premium")

                // Unlike CustomerInfoHandler, this requests the unlock even when the tier is
                // already unlocked. handleCustomerInfo runs even when neither "premium" nor "pro"
                // is active.
                if (hasPremiumEntitlement) {
                    PremiumManager.getInstance().unlockPremium()
                    f.launchCustomerInfoUpdate()
                } else if (activePremiumEntitlements.containsKey("pro")) {
                    PremiumManager.getInstance().unlockPro()
                    f.launchCustomerInfoUpdate()
                }
                f.handleCustomerInfo(customerInfo)
            }
        }
    }
}
