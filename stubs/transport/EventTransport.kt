// Stands in for datatransport's Transport<T> (transport-api is not on the class path): sends events of one type.
package transport

interface EventTransport<T>
