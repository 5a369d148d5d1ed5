// Stands in for a library's format-version check (unidentified): whether the version bytes are supported.
package app.version

interface VersionChecker {
    fun isSupportedVersion(bytes: ByteArray): Boolean
}
