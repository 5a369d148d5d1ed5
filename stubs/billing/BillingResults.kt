// Stands in for Play Billing's shared results (billing is a service: not on the class path): success, and an internal error.
package billing

object BillingResults {
    val OK_RESULT = BillingResult(0, "")
    val ERROR_RESULT = BillingResult(6, "An internal error occurred.")
}
