// Stands in for an unidentified library view that waits for its first layout (kind 1 of GlobalLayoutHandler).
package widget

import android.view.ViewTreeObserver

interface ViewHolderHost {
    val viewTreeObserver: ViewTreeObserver

    fun onHostReady()
}
