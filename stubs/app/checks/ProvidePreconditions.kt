// Names Dagger's Preconditions as RemoteSettingsContext does: hands on to the one stand-in checks.Checks.
package app.checks

import checks.Checks

object ProvidePreconditions {
    @JvmStatic
    fun checkProvided(value: Any?) = Checks.notNull(value)
}
