// Stands in for gRPC's channelz registry entry (gRPC is not used here).
package rpc

class TrackedEntry(val id: Long)
