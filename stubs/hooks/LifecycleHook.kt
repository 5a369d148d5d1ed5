// Stands in for an unidentified library interface under the name the code uses: start, stop and attach calls.
package hooks

import androidx.fragment.app.FragmentEntry

interface LifecycleHook {
    fun onStart()

    fun onStop()

    fun attach(entry: FragmentEntry)
}
