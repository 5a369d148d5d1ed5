// Stands in for Navigation's NavBackStackEntry (its constructor is private): the real entry, built by its factory.
package navigation

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry

class BackStackEntry(
    context: Context?,
    destination: Destination,
    arguments: Bundle?,
    hostLifecycleState: Lifecycle.State,
    viewModelStoreProvider: ViewModelStoreProvider?,
    id: String,
    savedState: Bundle?
) {
    val entry = NavBackStackEntry.create(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, savedState)
}
