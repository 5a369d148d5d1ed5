// Stands in for gRPC's Status (gRPC is not used here): code 0 is OK.
package app.rpc

class Status(val code: Int, val description: String?) {
    fun isOk() = code == 0

    override fun toString() = "Status{code=$code, description=$description}"
}
