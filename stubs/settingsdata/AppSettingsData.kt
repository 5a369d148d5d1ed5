// Stands in for Crashlytics' Settings (not served).
package settingsdata

class AppSettingsData
