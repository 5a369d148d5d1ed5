// Stands in for gRPC's Metadata.Key (gRPC is not used here): a header name and how its value is read.
package app.rpc

class HeaderKey(@JvmField val name: String, @JvmField val marshaller: (String) -> Any?)
