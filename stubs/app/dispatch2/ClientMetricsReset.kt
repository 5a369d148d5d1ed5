// Stands in for the datatransport lambda that resets client metrics: i is its event store.
package app.dispatch2

class ClientMetricsReset(@JvmField val i: Any?)
