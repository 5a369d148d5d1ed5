// Names the datatransport TransportContext stand-in transport.TransportContexts as DispatchRunnable's code does.
package app.scheduling

typealias TransportContext = transport.TransportContexts
