// Names Play Billing's BillingResult (billing is a service: not on the class path) as the settings code does.
package billing

typealias BillingOutcome = BillingResult
