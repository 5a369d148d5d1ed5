// Stands in for RevenueCat's BillingWrapper (Play Billing is a device service): no billing client connects, so each request (c) runs with a store error; f hands an error to its callback.
package com.revenuecat.purchases.google

import billingflow.BillingTask
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode

class BillingWrapper {
    companion object {
        @JvmStatic
        fun c(request: BillingTask, wrapper: BillingWrapper) =
            request.run(PurchasesError(PurchasesErrorCode.StoreProblemError, "Billing is not available"))

        @JvmStatic
        fun f(onError: (PurchasesError) -> Unit, error: PurchasesError) = onError(error)
    }
}
