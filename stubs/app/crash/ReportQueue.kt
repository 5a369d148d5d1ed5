// Stands in for Crashlytics' report queue (Crashlytics is not served): the transport its reports go out through.
package app.crash

import transport.TransportContexts

class ReportQueue(@JvmField val transport: Transport) {
    class Transport(@JvmField val context: TransportContexts)
}
