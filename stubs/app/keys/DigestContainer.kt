// Stands in for Glide's SafeKeyGenerator.PoolableDigestContainer (package-private): a pooled message digest.
package app.keys

import java.security.MessageDigest

class DigestContainer(@JvmField val messageDigest: MessageDigest)
