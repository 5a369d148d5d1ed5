// Stands in for datatransport's EncodedPayload: encoded bytes and their encoding.
package runtime

import transport.Encoding

class EncodedPayload(val encoding: Encoding?, val bytes: ByteArray)
