package content

import com.lanrarel.simpleweather.main.LocationsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Started once the locations screen is first laid out: loads its locations. */
class ContentLayoutCoroutine(val fragment: LocationsFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * This suspends until the view model's refresh finishes, and it is cancelled with the scope's
     * job.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.viewModel.refresh()
}
