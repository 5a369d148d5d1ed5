package sync

import android.content.Context
import android.content.Intent

/** Tells the app's other parts (widgets, watch) that a setting they show has changed. */
object ChangeNotifier {
    const val ACTION = "SimpleWeather.Droid.action.SETTINGS_CHANGED"

    @JvmStatic
    fun notifyChanged(context: Context) = context.sendBroadcast(Intent(ACTION).setPackage(context.packageName))
}
