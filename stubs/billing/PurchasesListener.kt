// Stands in for Play Billing's PurchasesUpdatedListener (billing is a service: not on the class path).
package billing

interface PurchasesListener {
    fun onPurchasesUpdated(result: BillingOutcome, purchases: List<*>)
}
