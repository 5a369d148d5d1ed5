package app.layout.window

import androidx.window.layout.u_2
import app.coroutines.CoroutineScopeHolder
import app.settings.PreferenceStore
import java.util.concurrent.Executor

internal class WindowLayoutRepository(
    val layoutInfoProvider: u_2?,
    val executor: Executor,
) {
    /**
     * Both start null and are set after construction; readers must handle the unset case.
     */
    var callback: CoroutineScopeHolder? = null
    var consumer: PreferenceStore? = null
}
