package app.loading

import app.profile.RemoteSettingsContext
import app.source.DataSource
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The work of RemoteSettingsContext.load: reads the source for the date on the dispatcher it runs on. */
class DateLoadTask(
    val time: ZonedDateTime?,
    val source: DataSource?,
    val owner: RemoteSettingsContext,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * A null source gives null rather than failing. The time, which may be null, is passed to the
     * source unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = source?.loadFor(time)
}
