/*
 * Shows a short toast with the given string resource, or nothing if the fragment has lost its
 * context by the time the coroutine runs.
 */
package app.ui.settings

import android.widget.Toast

import androidx.annotation.StringRes

import kotlinx.coroutines.CoroutineScope

class ShowToastCoroutine(
    val fragment: BaseLocationFragment,
    @StringRes val messageId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.context

        context?.let {
            Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show()
        }
    }
}
