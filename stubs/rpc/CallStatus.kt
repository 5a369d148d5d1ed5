// Stands in for gRPC's Status (gRPC is not used here): a code and its description.
package rpc

class CallStatus(val code: Int, val description: String?)
