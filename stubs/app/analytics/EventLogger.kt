// Stands in for Firebase Crashlytics' AnalyticsEventLogger (not served): where Crashlytics events go for analytics.
package app.analytics

import android.os.Bundle

interface EventLogger {
    fun logEvent(bundle: Bundle?)
}
