// Stands in for Firebase platforminfo's GlobalLibraryVersionRegistrar: the one registry of library versions.
package versions

class VersionRegistry(mode: Int) {
    companion object {
        @JvmField
        var instance: VersionRegistry? = null
    }
}
