/*
 * Handles the daily alarm. onReceive keeps the broadcast alive and runs post in a coroutine on the
 * main thread. post posts nothing when notifications are blocked, when there is no home location,
 * or when no current condition comes back. Otherwise it ensures the channel exists and posts one
 * notification whose tap reopens MainActivity with the home location.
 */
package notifications

import android.Manifest
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.widget.BaseWidget
import com.lanrarel.shared_resources.utils.JsonUtils
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.main.MainActivity
import kotlin.math.roundToInt
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import locationdata.ForecastInfo
import settings.PreferenceStore

/** Receives DailyNotificationScheduler's alarm (its action, as the manifest registers it) and posts the daily notification: the home location's weather, taken as the widgets take it. */
class DailyNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // goAsync lets the broadcast outlive onReceive's return. The pending result must be
        // finished, which the finally does even when post throws.
        val pending = goAsync()
        MainScope().launch {
            try {
                post(context)
            } finally {
                pending.finish()
            }
        }
    }

    /** The home location's name, temperature and condition, while the app may post notifications; a tap opens its weather. */
    private suspend fun post(context: Context) {
        val notifications = NotificationManagerCompat.from(context)
        // Stops when the user has turned the app's notifications off. On Android 13 and later it
        // also stops when POST_NOTIFICATIONS is not granted, a runtime permission earlier versions
        // don't have.
        if (!notifications.areNotificationsEnabled() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return
        val home = PreferenceStore(context).getHomeData() ?: return
        val condition = BaseWidget.fetchWeather(home)?.condition ?: return
        // This runs on every alarm. An existing channel with this id is kept, and only its name is
        // refreshed.
        notifications.createNotificationChannel(NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(context.getString(R.string.notification_channel_daily)).build())
        // NEW_TASK is required to start an activity from a receiver's context, and CLEAR_TASK
        // replaces any task already open. The home location goes along as JSON under "data", with
        // "home" set true.
        val open = Intent(context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("data", JsonUtils.moshi.adapter(ForecastInfo::class.java).toJson(home)).putExtra("home", true)
        // The fixed id makes each day's notification replace the previous one. The same id as
        // request code, with FLAG_UPDATE_CURRENT, refreshes the pending intent's extras. The text
        // rounds tempF, so 71.6 shows "72°", and a null temperature shows "--".
        notifications.notify(NOTIFICATION_ID, NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_forecast_black_24dp)
            .setContentTitle(home.name)
            .setContentText("${condition.tempF?.roundToInt() ?: "--"}° ${condition.weather ?: ""}")
            .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
            .build())
    }

    companion object {
        const val CHANNEL_ID = "SimpleWeather.dailynotification"
        const val NOTIFICATION_ID = 1
    }
}
