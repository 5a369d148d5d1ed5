/*
 * Groups several unrelated services behind one class, several of them stateless. The only instance
 * state is kind, which getSummary uses to pick the preference type it reads. The Islamic civil
 * calendar methods build on each other: getYearStartDay gives the days before a year,
 * getDaysBeforeMonth adds whole months to that, and toHijriDate subtracts the epoch, estimates
 * year and month, then measures the day offsets with both. Other members compress stack traces,
 * turn a remote settings JSON into a SettingsResult, wrap ByteBuffers as media sources and build
 * color schemes.
 */
package app.util.helpers

import app.support.scaleAndOffset

import features.CrashReportSettings

import converters.HijriConverter

import diagnostics.ActivityEvent
import diagnostics.StackTraceCompressor

import media.ByteBufferMediaSource
import inject.ValueSupplier

import session.SessionSettings

import hijri.HijriCalendar
import java.util.function.IntConsumer
import chrono.HijriMonthCalc
import chrono.LogRequest
import chrono.LogRequestImpl

import com.bumptech.glide.manager.LifecycleListener as ActivityLifecycle
import app.adapter.LifecycleListener
import app.adapter.LifecycleObserver

import colors.ColorMath
import palette.ColorGenerator

import prefs.SummaryProvider

import app.handlers.MediaSourceLoader
import app.util.DispatchHolder

import androidx.fragment.app.FragmentManager
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.R

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.text.SpannableStringBuilder
import android.text.TextUtils

import com.google.common.util.concurrent.AppModule
import com.google.firebase.perf.session.SessionManager
import com.lanrarel.common.controls.IconControl
import com.lanrarel.simpleweather.preferences.ArrayMultiSelectListPreference
import com.lanrarel.simpleweather.preferences.colorpreference.ColorPreference

import locator.ServiceLocator

import adapters.ViewBindingAdapters

import app.profile.RemoteSettingsContext

import settings.SettingsProvider
import settings.SettingsResult

import validation.SettingsValidator

import colors.ColorScheme
import scheme.ColorSchemeFactory

import text.TextStyler

import crash.CrashHandler

import java.io.IOException
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.Locale

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

import org.json.JSONException
import org.json.JSONObject

/**
 * A secondary constructor without a kind fixes kind at 16, so getSummary treats its preferences as
 * color preferences.
 */
open class SharedHelper(@JvmField val kind: Int) : HijriConverter, StackTraceCompressor, MediaSourceLoader, ValueSupplier, HijriCalendar, HijriMonthCalc, LifecycleListener, LifecycleObserver, CrashHandler, ReceiverValue, SettingsProvider, SettingsValidator, ColorSchemeFactory, TextStyler, ColorGenerator, SummaryProvider<Preference> {
    companion object {
        /**
         * Four static slots that start null; nothing in this class assigns or reads them.
         */
        @JvmField var primaryInstance: SharedHelper? = null
        @JvmField var secondaryInstance: SharedHelper? = null
        @JvmField var tertiaryInstance: SharedHelper? = null
        @JvmField var quaternaryInstance: SharedHelper? = null
    }
    constructor(value: Any?, kind: Int) : this(kind)
    constructor(configuration: DispatchHolder?, manager: FragmentManager?) : this(16)
    fun scaleFactor(initial:Float, precision:Float): Float {
        return 1.0f
    }
    /**
     * The view's own icon provider takes precedence, and the provider from the settings manager is
     * used only when the view has none; either way the registry from the service locator decides
     * monochrome.
     */
    override fun applyMonochrome(view: IconControl) {
        val iconProviderValue = ServiceLocator.getInstance().getIconProviders()
        if (view.getIconProvider() != null) {
            val provider = view.getIconProvider()
            view.setShowAsMonochrome(iconProviderValue.isMonochrome(provider))
        } else {
            val provider = AppModule.getInstance().getSettingsManager().getIconProvider()
            view.setShowAsMonochrome(iconProviderValue.isMonochrome(provider))
        }
    }
    /**
     * toHijriDate subtracts this from its day number, so that day becomes day 0 of year 1.
     */
    override fun getIslamicEpoch(): Long {
        return 1948440L
    }
    // Collapses repeated runs of frames, keeping only a limited number of repetitions
    override fun compressStackTrace(data: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last seen, so a repeat reveals the length of
        // the block that may be recurring.
        val counter = HashMap<StackTraceElement, Int>()
        val lineSeq = arrayOfNulls<StackTraceElement>(data.size)
        // s counts consecutive copies of the current repeating block, d counts frames written to
        // lineSeq.
        var s = 1
        var d = 0
        var i = 0
        while (i < data.size) {
            val ste = data[i]
            val position = counter[ste]
            var next = i
            var repeated = false
            if (position != null) {
                // The block is the run from the earlier sighting up to just before i, and it
                // repeats only if the next subsetLength frames equal it.
                val subsetLength = i - position
                // Skips the comparison when the rest of the array is too short to hold a full copy
                // of the block.
                if (i + subsetLength <= data.size) {
                    var match = true
                    for (j in 0 until subsetLength) {
                        val f1 = data[position + j]
                        val f2 = data[i + j]
                        val f3 = f1 == f2
                        if (!f3) {
                            match = false
                            break
                        }
                    }
                    if (match) {
                        // Keeps at most nine copies after the first occurrence. For example, A B
                        // repeated twelve times (24 frames) keeps the first A B plus nine copies,
                        // giving 20 frames.
                        if (s < 10) {
                            System.arraycopy(data, i, lineSeq, d, subsetLength)
                            d += subsetLength
                            s++
                        }
                        // Moves the loop past the matched block whether or not it was copied, so
                        // dropped repeats are skipped whole.
                        next = i + subsetLength - 1
                        repeated = true
                    }
                }
            }
            if (!repeated) {
                // Any frame that does not start a matching block ends the run, so the repetition
                // count starts over.
                lineSeq[d] = data[i]
                d++

                s = 1
            }
            // Records the block start rather than its end, so the next comparison tests a block of
            // the same length.
            counter[ste] = i
            i = next + 1
        }
        val subset = arrayOfNulls<StackTraceElement>(d)
        System.arraycopy(lineSeq, 0, subset, 0, d)
        // All d slots were filled, and the original array comes back when nothing was dropped.
        @Suppress("UNCHECKED_CAST")
        return if (subset.size < data.size) subset as Array<StackTraceElement> else data
    }
    override fun dispatchStart(activity: ActivityLifecycle) {
        activity.onStart()
    }
    override fun get(): Any {
        val paperCategory = SessionManager.getInstance()
        ViewBindingAdapters.checkNotNull(paperCategory)
        return paperCategory
    }
    /**
     * Always throws, so callers must not ask this receiver for a type.
     */
    override fun getType(): KotlinType {
        throw IllegalStateException("This method should not be called")
    }
    override fun getYearLength(year: Int): Int {
        // A year has 355 days when (11 × year + 14) mod 30 is below 11, else 354. For example,
        // year 2 gives 36 mod 30 = 6, so it has 355 days, and year 1 gives 25, so it has 354.
        return 354 + if (((11 * year) + 14) % 30 < 11) 1 else 0
    }
    override fun onSessionEvent(event: ActivityEvent) {
    }
    override fun onDispatchStop(activity: ActivityLifecycle) {
    }
    @Throws(JSONException::class)
    override fun parseSettings(
        context: RemoteSettingsContext, json: JSONObject
    ): SettingsResult {
        val settingsVersion = json.optInt("settings_version", 0)
        // Seconds; used below to compute the expiry when the JSON gives none.
        val cacheDuration = json.optInt(
            "cache_duration", 3600
        )
        val uploadRate = json.optDouble(
            "on_demand_upload_rate_per_minute", 10.0
        )
        val backoffBase = json.optDouble(
            "on_demand_backoff_base", 1.2
        )
        val backoffStepDurationSeconds = json.optInt(
            "on_demand_backoff_step_duration_seconds", 60
        )
        // When "session" is missing, an empty object yields the default of 8.
        val jSession1 = if (json.has("session")) {
            json.getJSONObject("session").optInt(
                "max_custom_exception_events",
                8
            )
        } else {
            (JSONObject()).optInt(
                "max_custom_exception_events",
                8
            )
        }

        val spMaxCustomExceptionEvents = SessionSettings(jSession1, 3, 0.toByte())
        // Unlike "session", "features" is required: getJSONObject throws JSONException if it is
        // absent.
        val jFeatures = json.getJSONObject("features")
        val featureCollectReports = jFeatures.optBoolean(
            "collect_reports", true
        )
        val featureCollectAnrs = jFeatures.optBoolean(
            "collect_anrs", false
        )
        val featureCollectBuildIds = jFeatures.optBoolean(
            "collect_build_ids", false
        )
        val crashlyticsSettings =
            CrashReportSettings(featureCollectReports, featureCollectAnrs, featureCollectBuildIds)
        // An explicit expires_at wins; otherwise expiry is now plus cacheDuration in milliseconds,
        // e.g. the default 3600 gives 3,600,000 ms.
        val timestampMillis = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else System.currentTimeMillis() + cacheDuration * (1000L)
        return SettingsResult(timestampMillis, spMaxCustomExceptionEvents, crashlyticsSettings, uploadRate, backoffBase, backoffStepDurationSeconds)
    }
    // kind 7: text preference, 27: multi-select list, anything else: color preference
    override fun getSummary(preference: Preference): CharSequence? {
        val preferenceVal = when(kind) {
            7 -> {
                // Each branch casts, so a preference that does not match kind throws
                // ClassCastException.
                preference as EditTextPreference
                if (TextUtils.isEmpty(preference.text)) {
                    preference.context.getString(R.string.not_set) //2132017555
                } else preference.text
            }
            27 -> {
                preference as ArrayMultiSelectListPreference
                val selected = preference.values
                if (selected == null || selected.isEmpty()) {
                    preference.context.getString(R.string.not_set) //2132017555
                } else {
                    val summary = SpannableStringBuilder()
                    for (value in selected) {
                        // Values with no matching entry add no label, and no separator.
                        var idx = if (value != null) preference.entryValues.indexOf(value) else -1
                        // Labels come from the entry at the same index as the matching entry
                        // value.
                        val label = if (value != null && idx >= 0) preference.entries[idx] else null
                        if (!TextUtils.isEmpty(label)) {
                            if (summary.isNotEmpty()) summary.append(", ")
                            summary.append(label)
                        }
                    }
                    summary
                }
            }
            else -> {
                preference as ColorPreference
                // Locale.ROOT keeps ASCII hex digits whatever the device locale, and %08X prints
                // the int as eight unsigned hex digits, e.g. 0xFF336699 becomes #FF336699.
                String.format(Locale.ROOT, "#%08X", preference.color)
            }
        }
        return preferenceVal
    }

    override fun createLightPalette(v: Float, h: Float, s: Float): ColorScheme {
        val baseColor = scaleAndOffset(s, h, 0.350000f, h)
        return ColorScheme(
            ColorMath.channel(0xFF, 0x00, h, baseColor, v),
            ColorMath.channel(0x00, 0xFF, baseColor, s, v),
            false
        )
    }

    /**
     * Builds the scheme from the same formula and inputs as createLightPalette.
     */
    override fun createDarkPalette(v: Float, h: Float, s: Float): ColorScheme {
        val baseColor = scaleAndOffset(s, h, 0.350000f, h)
        return ColorScheme(
            ColorMath.channel(0xFF, 0x00, h, baseColor, v),
            ColorMath.channel(0x00, 0xFF, baseColor, s, v),
            false
        )
    }
    override fun getDaysInMonth(year: Int, month: Int): Int {
        // Months are zero-based: even months have 30 days and odd months 29, totalling 354. Month
        // 11 gains the extra day in a 355-day year, using the same test as getYearLength.
        val days = if (month % 2 == 0) 30 else 29
        return if (month == 11 && ((11 * year) + 14) % 30 < 11) days + 1 else days
    }


    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any) {
        // The source must be a ByteBuffer, otherwise the cast throws ClassCastException.
        val bufferValue = source as ByteBuffer
        extractor.setDataSource(ByteBufferMediaSource(bufferValue))
    }
    override fun getDaysBeforeMonth(year: Int, month: Int): Long {
        @Suppress("NAME_SHADOWING") var year = year
        @Suppress("NAME_SHADOWING") var month = month
        // Lets month overflow into the year, e.g. year 5 month 13 becomes year 6 month 1.
        year += month / 12
        month %= 12
        // Rounding up reproduces alternating 30 and 29 day months: month 1 gives 30, month 2 gives
        // 59, month 3 gives 89.
        val daysBeforeMonth = ceil(month * 29.5).toLong()
        val daysBeforeYear: Long = getYearStartDay(year)
        return daysBeforeMonth + daysBeforeYear
    }
    override fun createLogRequest(tag: String, message: String): LogRequest {
        return LogRequestImpl(message)
    }
    /**
     * The argument must be a MutableList, otherwise the cast throws.
     */
    override fun clearList(list: Any) {
        (list as MutableList<*>).clear()
    }

    override fun isHeaderValid(bs: ByteArray): Boolean {
        return when(kind) {
            4 -> {
                // Reads index 0 directly, so an empty array throws IndexOutOfBoundsException.
                bs[0] == 0x02.toByte()
            }
            else -> {
                bs[0] == 0x02.toByte()
            }
        }
    }
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any) {
        // Same wrapping as setExtractorSource, with the same ByteBuffer requirement.
        val bufferValue = source as ByteBuffer
        retriever.setDataSource(ByteBufferMediaSource(bufferValue))
    }
    fun getYearStartDay(year: Int): Long {
        // Returns the days before the year's first day, counted from day 0. Year 1 gives 0, year 2
        // gives 354, year 3 gives 708 + 1 = 709, matching the 355-day year 2.
        return ((year - 1) * 354).toLong() + floor((year * 11 + 3) / 30.0).toLong()
    }
    // Splits a day number into Islamic civil calendar year, month, day of month and day of year
    override fun toHijriDate(
        julianDay: Long, timeZoneOffset: Long,
        yearConsumer: IntConsumer,
        monthConsumer: IntConsumer,
        dayConsumer: IntConsumer,
        dayOfYearConsumer: IntConsumer)
    {
        // julianDay is used directly as a day number, and timeZoneOffset is not applied.
        val julianDayNumber = julianDay - getIslamicEpoch()
        // Estimates the year from the mean year length of 10631 days per 30 years; day 0 gives
        // floor(10646 / 10631) = 1.
        val year = floor((30L * julianDayNumber + 10646L) / 10631.0).toInt()
        // Subtracting 29 before dividing by 29.5 selects the month whose start the day has
        // reached; the cap at 11 keeps a leap year's last day in the final month. Day 30 of year 1
        // gives ceil(1 / 29.5) = 1, while day 29 gives 0.
        val month = min(
            ceil((julianDayNumber - 29 - getYearStartDay(year)) / 29.5).toInt(),
            11
        )
        yearConsumer.accept(year)
        monthConsumer.accept(month)
        // Day of month is one-based: day 30 in month 1 of year 1 gives 30 - 30 + 1 = 1.
        dayConsumer.accept((julianDayNumber - getDaysBeforeMonth(year, month)).toInt() + 1)
        // Day of year is also one-based, so day 0 of the calendar is day 1 of year 1.
        dayOfYearConsumer.accept((julianDayNumber - (getYearStartDay(year) - 1)).toInt())
    }
    override fun getTypeCode(): Int {
        return 2
    }
}
