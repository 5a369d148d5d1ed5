// Stands in for RevenueCat's PurchasesOrchestrator (billing is a service: not on the class path).
package com.revenuecat.purchases

import billing.BillingOutcome

class PurchasesOrchestrator {
    // Receives Play Billing's purchase updates; with no billing here there is nothing to apply.
    companion object {
        fun a(result: BillingOutcome, purchases: List<*>) {
        }
    }
}
