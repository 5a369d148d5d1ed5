package weatherlist

import com.lanrarel.simpleweather.main.WeatherNowFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Started once the weather screen's content is first laid out: loads the weather of the location it shows. */
class WeatherListCoroutine(val fragment: WeatherNowFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Uses nothing from the scope, and loadLocation does all the work.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadLocation()
}
