// Stands in for datatransport's ClientMetrics: the dropped-event counts per log source, with the
// window, global metrics and app namespace they were counted for.
package d2

class ClientMetrics(val window: Any?, val logSourceMetrics: List<Any?>, val globalMetrics: Any?, val appNamespace: String)
