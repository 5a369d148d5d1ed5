// Names Firebase Crashlytics' FeatureFlagData as RemoteSettingsContext does: the one stand-in features.CrashReportSettings.
package app.settings

typealias FeatureFlags = features.CrashReportSettings
