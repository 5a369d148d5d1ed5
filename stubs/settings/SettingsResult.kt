// Stands in for Firebase Crashlytics' Settings (not served): the crash-report settings the server sent, until their expiry.
package settings

import features.CrashReportSettings
import session.SessionSettings

class SettingsResult(
    @JvmField val expiresAtMillis: Long,
    @JvmField val session: SessionSettings,
    @JvmField val features: CrashReportSettings,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int,
)
