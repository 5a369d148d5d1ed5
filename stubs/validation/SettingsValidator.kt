// Stands in for an unidentified library interface under the name the code uses: checks a header's first bytes.
package validation

interface SettingsValidator {
    fun isHeaderValid(bs: ByteArray): Boolean
}
