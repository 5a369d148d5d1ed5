// Stands in for Navigation's NavBackStackEntry (its constructor is private): the real entry, built by its factory.
package navigation

import androidx.navigation.NavViewModelStoreProvider
import androidx.navigation.NavDestination
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry

class BackStackEntry(
    context: Context?,
    destination: NavDestination,
    arguments: Bundle?,
    hostLifecycleState: Lifecycle.State,
    viewModelStoreProvider: NavViewModelStoreProvider?,
    id: String,
    savedState: Bundle?
) {
    val entry = NavBackStackEntry.create(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, savedState)
}
