// Stands in for a RevenueCat billing request: run with the error that kept billing from answering, or null.
package billingflow

import com.revenuecat.purchases.PurchasesError

fun interface BillingTask {
    fun run(error: PurchasesError?)
}
