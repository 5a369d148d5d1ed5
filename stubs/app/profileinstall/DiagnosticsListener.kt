// Stands in for androidx.profileinstaller's DiagnosticsCallback under the names the code uses.
package app.profileinstall

import java.io.Serializable

interface DiagnosticsListener {
    fun onResultReceived(code: Int, data: Serializable?)

    fun onProfileCompressed()
}
