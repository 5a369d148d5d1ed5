// Names Firebase Crashlytics' SessionData as RemoteSettingsContext does: the one stand-in session.SessionSettings.
package app.limits

typealias SessionLimits = session.SessionSettings
