// Stands in for Play Billing's BillingResult (billing is a service: not on the class path).
package billing

class BillingOutcome
