// Names datatransport's TransportContext as the code does: the one stand-in transport.TransportContexts.
package runtime

typealias TransportContext = transport.TransportContexts
