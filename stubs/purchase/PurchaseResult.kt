// Stands in for Play Billing's purchases-query result (billing is a service: not on the class path): the reason logged, the query type and its result.
package purchase

import billing.BillingResult

class PurchaseResult(val reason: Int, val type: Int, val billingResult: BillingResult)
