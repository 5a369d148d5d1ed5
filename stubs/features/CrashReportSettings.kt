// Stands in for Firebase Crashlytics' FeatureFlagData (not served): which reports the settings let the app collect.
package features

class CrashReportSettings(
    @JvmField val collectReports: Boolean,
    @JvmField val collectAnrs: Boolean,
    @JvmField val collectBuildIds: Boolean,
)
