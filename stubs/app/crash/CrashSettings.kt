// Names Firebase Crashlytics' Settings as RemoteSettingsContext does: the one stand-in settings.SettingsResult.
package app.crash

typealias CrashSettings = settings.SettingsResult
