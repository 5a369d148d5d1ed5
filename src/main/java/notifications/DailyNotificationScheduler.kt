/*
 * Finds the next occurrence of the daily notification time in the device's zone. It then sets an
 * inexact repeating, device-waking alarm that broadcasts ACTION to this app once a day from then.
 */
package notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import settings.AppSettings

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeParseException

/** Sets the alarm for the daily weather notification. */
object DailyNotificationScheduler {
    const val ACTION = "SimpleWeather.Droid.action.DAILY_NOTIFICATION"

    /** The next key_dailynotificationtime ("HH:mm"; 08:00 when it is not a time), repeating daily. */
    @JvmStatic
    fun schedule(context: Context) {
        val time = try {
            LocalTime.parse(AppSettings.getSettingsManager().preferences.getString("key_dailynotificationtime", "08:00"))
        } catch (e: DateTimeParseException) {
            LocalTime.of(8, 0)
        }
        var next = LocalDateTime.of(LocalDate.now(), time)
        // A time equal to or before now moves to tomorrow. At 09:30, a time of 08:00 gives
        // tomorrow 08:00.
        if (!next.isAfter(LocalDateTime.now())) {
            next = next.plusDays(1)
        }
        // setPackage limits the broadcast to this app. The same request code and intent on every
        // call match the earlier PendingIntent, so scheduling again replaces the previous alarm
        // instead of adding one.
        val intent = PendingIntent.getBroadcast(
            context, 0, Intent(ACTION).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        // Inexact repeating lets Android shift delivery to batch alarms, so the notification may
        // come somewhat after the set time.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP, next.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
            AlarmManager.INTERVAL_DAY, intent
        )
    }
}
