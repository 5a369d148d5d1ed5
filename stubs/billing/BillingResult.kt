// Stands in for Play Billing's BillingResult (billing is a service: not on the class path): a response code and its debug message.
package billing

class BillingResult(val responseCode: Int, val debugMessage: String) {
    /** Its builder: offset is the response code, text the debug message. */
    class Builder {
        var offset = 0
        var text = ""

        fun build() = BillingResult(offset, text)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
