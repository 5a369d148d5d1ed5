/*
 * When the dialog shows, it launches in the owner's scope (extra) and reads the saved locations on
 * the IO dispatcher. It then hands them to the owner's adapter (secondary).
 */
package progress

import adapters.ItemAdapter
import android.content.DialogInterface
import app.weather.WeatherProvider
import app.registry.AlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.PreferenceStore

/** Loads the saved locations into the list-picker dialog once it shows. */
class ShowListener(private val owner: AlertDialogBuilder) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        (owner.extra as CoroutineScope).launch {
            // The database read stays off the scope's own thread. DismissListener cancels this
            // same scope, so closing the dialog before the read ends drops the result.
            val locations = withContext(Dispatchers.IO) {
                PreferenceStore.locationsDatabase(WeatherProvider.getContext()).locationsDAO().getLocations()
            }
            (owner.secondary as ItemAdapter).submitList(locations)
        }
    }
}
