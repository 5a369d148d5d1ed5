// Stands in for RevenueCat's Purchases (purchases-android) and its callback and coroutine calls.
// Billing is a service that cannot be had here, so this one sells nothing: it answers with the
// offerings a run or test hands it, and with no active entitlement unless a test's own call sets
// one; restoring purchases finds nothing more.
package com.revenuecat.purchases

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.Callback
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import org.json.JSONObject

class Purchases(
    private val offerings: Offerings? = null,
    activeEntitlements: Set<String> = emptySet(),
) {
    internal val customerInfo = CustomerInfo(activeEntitlements)

    /**
     * With no offerings handed in, every fetch fails with ConfigurationError.
     */
    internal fun offerings() = offerings
        ?: throw PurchasesException(PurchasesError(PurchasesErrorCode.ConfigurationError, "No offerings"))

    /** Results come later on the main thread, as the real client gives them. */
    internal fun answer(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        /**
         * The instance the app uses. A run hands it offerings as the system property
         * purchases.offerings, JSON: {"offering id": [{"id", "title", "price", "period"}]}, the
         * period in ISO 8601 (P1M) and left out for a one-time product.
         */
        var sharedInstance = Purchases(System.getProperty("purchases.offerings")?.let { json ->
            val root = JSONObject(json)
            Offerings(null, root.keys().asSequence().associateWith { id ->
                val packages = root.getJSONArray(id)
                Offering(id, (0 until packages.length()).map { i ->
                    val p = packages.getJSONObject(i)
                    Package(p.getString("id"), StoreProduct(p.getString("title"), Price(p.getString("price")),
                        p.optString("period").takeIf { it.isNotEmpty() }?.let(Period::create)))
                })
            })
        })

        /** Whether this device can make purchases: billing is not to be had here, so it cannot. */
        fun canMakePayments(context: Context, callback: Callback<Boolean>) {
            sharedInstance.answer { callback.onReceived(false) }
        }
    }
}

suspend fun Purchases.awaitOfferings(): Offerings = offerings()

suspend fun Purchases.awaitCustomerInfo(): CustomerInfo = customerInfo

/**
 * onError never runs here; the real client calls it when a fetch fails.
 */
fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
    answer { onSuccess(customerInfo) }
}

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
    answer { onSuccess(customerInfo) }
}
