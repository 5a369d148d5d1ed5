// Names datatransport's TransportContext (the stand-in transport.TransportContexts) as the code does.
package a2

typealias j_2 = transport.TransportContexts
