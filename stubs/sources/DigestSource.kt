// Stands in for the APK signature verifier's DataSource: feeds a range of its bytes to digests.
package sources

import java.security.MessageDigest

interface DigestSource {
    fun feedDigests(digests: Array<MessageDigest>, offset: Long, count: Int)
}
