@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.util3

import dictionary.DictionaryMatcher
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import billing.BillingResult
import billing.BillingResults
import calendar.CalendarView
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.common.base.Preconditions
import com.bumptech.glide.AppUtils
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.common.base.VerifyException
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.CallbackListener
import com.google.common.util.concurrent.AnyFutureCallback
import com.google.common.util.concurrent.SameThreadExecutor
import com.skydoves.colorpickerview.ColorPickerView
import com.lanrarel.shared_resources.weatherdata.model.AlertSeverity
import com.lanrarel.shared_resources.weatherdata.model.AlertType
import com.lanrarel.shared_resources.weatherdata.model.WeatherAlert
import com.lanrarel.weather_api.here.weather.PlacesItem
import androidx.core.content.ContextCompat
import dates.WeekDates
import dictionary.ByteDictionary
import dictionary.StringDictionary
import kotlinx.coroutines.CoroutineDispatcher
import com.ibm.icu.impl.ICUBinary
import com.ibm.icu.impl.ICUResourceBundle
import image.ImageType
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.io.BufferedInputStream
import java.util.AbstractCollection
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.collections.builders.SetBuilder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan
import kotlinx.coroutines.suspendCancellableCoroutine
import com.skydoves.colorpickerview.ColorHsvPalette
import androidx.navigation.Navigator
import navigation.NavigatorRegistry
import com.ibm.icu.impl.number.DecimalQuantity_DualStorageBCD
import com.ibm.icu.impl.number.DecimalFormatProperties
import com.ibm.icu.impl.number.Padder.PadPosition
import number.PatternCursor
import com.ibm.icu.impl.number.PatternStringParser
import purchase.PurchaseResult
import com.ibm.icu.util.ULocale
import sqlite.SqliteWrapper
import sqlite.WrapperHolder
import util.PatternRecord
import androidx.core.view.ViewCompat
import com.google.android.material.shape.CornerTreatment
import work.Processor
import work.WorkManagerImpl
import androidx.work.Logger
import androidx.work.WorkInfo

@Volatile
var mainDispatcher: CoroutineDispatcher? = null

@Volatile
var ioDispatcher: CoroutineDispatcher? = null

var useViewGroupSuppress = true

fun getCachedWrapper(refHolder: WrapperHolder, database: SQLiteDatabase): SqliteWrapper {
    var wrapper = refHolder.wrapper
    // Reuse the cached wrapper only while it still wraps this database.
    if (wrapper == null || wrapper.database != database) {
        wrapper = SqliteWrapper(database)
        refHolder.wrapper = wrapper
    }
    return wrapper
}

fun detectImageType(input: BufferedInputStream): ImageType {
    if (!input.markSupported()) {
        return ImageType.UNKNOWN
    }

    input.mark(16)
    val a = input.read()
    val b = input.read()
    val c = input.read()
    val d = input.read()
    val e = input.read()
    val f = input.read()
    val g = input.read()
    val h = input.read()
    val i = input.read()
    val j = input.read()
    val k = input.read()
    val l = input.read()
    input.reset()

    if (a == 0xFF && b == 0xD8 && c == 0xFF) {
        // JPEG starting with an APP0 or APP14 marker
        if (d == 0xE0 || d == 0xEE) {
            return ImageType.JPEG
        }

        // JPEG starting with an APP1 marker followed by the "Exif\0" identifier
        if (d == 0xE1 && g == 0x45 && h == 0x78 && i == 0x69 && j == 0x66 && k == 0x00) {
            return ImageType.JPEG
        }
    }

    // PNG file signature
    if (a == 0x89 && b == 0x50 && c == 0x4E && d == 0x47 && e == 0x0D && f == 0x0A && g == 0x1A && h == 0x0A) {
        return ImageType.PNG
    }

    if (a == 0x47 && b == 0x49 && c == 0x46 && d == 0x38) {
        return ImageType.GIF
    }

    // A RIFF container whose format, in bytes 8 to 11, is WEBP
    if (a == 0x52 && b == 0x49 && c == 0x46 && d == 0x46 && i == 0x57 && j == 0x45 && k == 0x42 && l == 0x50) {
        return ImageType.WEBP
    }

    if (a == 0x42 && b == 0x4D) {
        return ImageType.BMP
    }

    return ImageType.UNKNOWN
}

val String?.isNullOrBlank: Boolean
    get() = this == null || this.isBlank()

val lineSeparator: String
    get() = System.lineSeparator()

fun loadDictionary(dictType: String): DictionaryMatcher? {
    val localeId = ULocale.getBaseName(ULocale.ROOT.name)
    val bundle = ICUResourceBundle.getBundleInstance(
        "com/ibm/icu/impl/data/icudata/brkitr",
        localeId,
        ICUResourceBundle.ICU_DATA_CLASS_LOADER,
        false,
    ) as ICUResourceBundle
    val dictFileName = "brkitr/" + bundle.getStringWithFallback("dictionaries/$dictType")
    var dictionary: DictionaryMatcher? = null
    val bytes = ICUBinary.getRequiredData(dictFileName)
    ICUBinary.readHeader(bytes, 1147757428, null)
    val indexes = IntArray(8)
    for (i in 0 until 8) {
        indexes[i] = bytes.int
    }
    val offset = indexes[0]
    if (offset < 32) {
        throw IllegalStateException("assert failed")
    }
    if (offset > 32) {
        ICUBinary.skipBytes(bytes, offset - 32)
    }
    // The low bits of the trie type select the dictionary representation
    val trieType = indexes[4] and 7
    val totalSize = indexes[3] - offset
    if (trieType == 0) {
        val transform = indexes[5]
        val data = ByteArray(totalSize)
        bytes.get(data)
        dictionary = ByteDictionary(data, transform)
    } else if (trieType == 1) {
        if (totalSize % 2 != 0) {
            throw IllegalStateException("assert failed")
        }
        val characters = ICUBinary.getString(bytes, totalSize / 2, 1 and totalSize)
        val stringDictionary = StringDictionary()
        dictionary = stringDictionary
        stringDictionary.characters = characters
    }
    return dictionary
}

fun applyPatternWithoutExpandAffix(pattern: String?, properties: DecimalFormatProperties, roundingMode: Int) {
    if (pattern == null || pattern.length == 0) {
        properties.clear()
        return
    }

    // Apply the parsed pattern to the properties.
    val record = parsePattern(pattern)
    val info = record.positive as PatternStringParser.ParsedSubpatternInfo
    val ignoreRounding: Boolean
    ignoreRounding = if (roundingMode == 0) {
        false
    } else if (roundingMode == 1) {
        info.hasCurrencySign
    } else {
        true
    }
    val grouping1 = (info.groupingSizes and 0xffffL).toShort()
    val grouping2 = (info.groupingSizes ushr 16 and 0xffffL).toShort()
    val grouping3 = (info.groupingSizes ushr 32 and 0xffffL).toShort()

    if (grouping2 != 0xFFFF.toShort()) {
        properties.groupingSize = grouping1.toInt()
        properties.groupingUsed = true
    } else {
        properties.groupingSize = -1
        properties.groupingUsed = false
    }
    properties.secondaryGroupingSize = if (grouping3 != 0xFFFF.toShort()) {
        grouping2.toInt()
    } else {
        -1
    }

    val minFractionDigits: Int
    var minIntegerDigits: Int
    if (info.integerTotal == 0 && info.fractionTotal > 0) {
        minFractionDigits = max(1, info.fractionNumerals)
        minIntegerDigits = 0
    } else {
        minIntegerDigits = info.integerNumerals
        if (minIntegerDigits == 0 && info.fractionNumerals == 0) {
            minFractionDigits = 0
            minIntegerDigits = 1
        } else {
            minFractionDigits = info.fractionNumerals
        }
    }

    if (info.integerAtSigns > 0) {
        // Significant digits determine the digit range.
        properties.minimumFractionDigits = -1
        properties.maximumFractionDigits = -1
        properties.roundingIncrement = null
        properties.minimumSignificantDigits = info.integerAtSigns
        properties.maximumSignificantDigits = info.integerAtSigns + info.integerTrailingHashSigns
    } else {
        val ld = info.rounding
        if (ld != null) {
            // Use the rounding digits to determine the increment.
            if (!ignoreRounding) {
                properties.minimumFractionDigits = minFractionDigits
                properties.maximumFractionDigits = info.fractionTotal
                properties.roundingIncrement = ld.toBigDecimal().setScale(info.fractionNumerals)
            } else {
                properties.minimumFractionDigits = -1
                properties.maximumFractionDigits = -1
                properties.roundingIncrement = null
            }
            properties.minimumSignificantDigits = -1
            properties.maximumSignificantDigits = -1
        } else {
            // default
            if (!ignoreRounding) {
                properties.minimumFractionDigits = minFractionDigits
                properties.maximumFractionDigits = info.fractionTotal
                properties.roundingIncrement = null
            } else {
                properties.minimumFractionDigits = -1
                properties.maximumFractionDigits = -1
                properties.roundingIncrement = null
            }
            properties.minimumSignificantDigits = -1
            properties.maximumSignificantDigits = -1
        }
    }

    properties.decimalSeparatorAlwaysShown = info.hasDecimal && info.fractionTotal == 0

    properties.currencyAsDecimal = info.hasCurrencyDecimal

    if (info.exponentZeros > 0) {
        properties.exponentSignAlwaysShown = info.exponentHasPlusSign
        properties.minimumExponentDigits = info.exponentZeros
        if (info.integerAtSigns == 0) {
            properties.minimumIntegerDigits = info.integerNumerals
            properties.maximumIntegerDigits = info.integerTotal
        } else {
            properties.minimumIntegerDigits = 1
            properties.maximumIntegerDigits = -1
        }
    } else {
        properties.exponentSignAlwaysShown = false
        properties.minimumExponentDigits = -1
        properties.minimumIntegerDigits = minIntegerDigits
        properties.maximumIntegerDigits = -1
    }

    val posPrefix = record.getString(256)
    val posSuffix = record.getString(0)
    if (info.paddingLocation != null) {
        val paddingWidth = info.widthExceptAffixes + com.ibm.icu.impl.number.AffixUtils.estimateLength(posPrefix)
        properties.formatWidth = com.ibm.icu.impl.number.AffixUtils.estimateLength(posSuffix) + paddingWidth
        val rawPaddingString = record.getString(1024)
        if (rawPaddingString.length == 1) {
            properties.padString = rawPaddingString
        } else if (rawPaddingString.length == 2) {
            if (rawPaddingString[0] == '\'') {
                properties.padString = "'"
            } else {
                properties.padString = rawPaddingString
            }
        } else {
            properties.padString = rawPaddingString.substring(1, rawPaddingString.length - 1)
        }
        properties.padPosition = info.paddingLocation
    } else {
        properties.formatWidth = -1
        properties.padString = null
        properties.padPosition = null
    }
    properties.positivePrefixPattern = posPrefix
    properties.positiveSuffixPattern = posSuffix

    if (record.negative != null) {
        properties.negativePrefixPattern = record.getString(768)
        properties.negativeSuffixPattern = record.getString(512)
    } else {
        properties.negativePrefixPattern = null
        properties.negativeSuffixPattern = null
    }

    if (info.hasPercentSign) {
        properties.magnitudeMultiplier = 2
    } else if (info.hasPerMilleSign) {
        properties.magnitudeMultiplier = 3
    } else {
        properties.magnitudeMultiplier = 0
    }
}

fun parsePattern(pattern: String): PatternRecord {
    val cursor = PatternCursor()
        .also {
            it.text = pattern
            it.offset = 0
        }

    val record = PatternRecord(10)
        .also {
            it.pattern = pattern
        }

    val positive = PatternStringParser.ParsedSubpatternInfo()
    record.positive = positive
    parseSubpattern(cursor, positive)

    // A semicolon starts the negative subpattern.
    if (cursor.peek() == 59) {
        cursor.advance()
        if (cursor.peek() != -1) {
            val negative = PatternStringParser.ParsedSubpatternInfo()
            record.negative = negative
            parseSubpattern(cursor, negative)
        }
    }

    // Invariant: We have parsed the whole string.
    if (cursor.peek() != -1) {
        throw cursor.error("Found unquoted special character")
    }

    return record
}

fun String.stripNonNumeric(): String {
    return if (this.isNotBlank()) {
        this.replace("[^\\d.-]".toRegex(), "").trim()
    } else ""
}

fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
    var source = source

    if (angle != 0f && angle != 360f) {
        val matrix = Matrix()
        matrix.postRotate(angle)
        source = Bitmap.createBitmap(
            source, 0, 0, source.width, source.height,
            matrix, true
        )!!
    }
    return source
}

fun <T> T.singletonSet(): Set<T> {
    return Collections.singleton(this)
}

fun View.updateParentOffset(calendarView: CalendarView) {
    val offsetConfig = calendarView.model.offsetConfig

    if (offsetConfig != null && offsetConfig.enabled) {
        var totalElevation = 0f
        var parent = this.getParent()
        while (parent is View) {
            totalElevation += ViewCompat.getElevation(parent)
            parent = parent.getParent()
        }
        val model = calendarView.model
        if (model.parentOffset != totalElevation) {
            model.parentOffset = totalElevation
            calendarView.refreshOffset()
        }
    }
}

fun ContentLoadingProgressBar.showOrHideProgress(visible: Boolean) {
    if (visible) {
        show()
    } else {
        hide()
    }
}

fun ViewGroup.suppressLayout(suppress: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        this.suppressLayout(suppress)
    } else if (useViewGroupSuppress) {
        try {
            this.suppressLayout(suppress)
        } catch (e: NoSuchMethodError) {
            // Stop trying once the method turns out to be unavailable
            useViewGroupSuppress = false
        }
    }
}

fun createTintedBitmap(context: Context, resId: Int, tintColor: Int, width: Float, height: Float): Bitmap {
    val icon = ContextCompat.getDrawable(context, resId)!!
        .mutate().also { it.setTint(tintColor) }
    return drawableToBitmap(icon, width, height)
}

fun Double.toLocalTime(): LocalTime {
    if (this >= 0) {
        val time = this / 60
        var hours = floor(time)
        val minutesDecimal = (time - floor(time)) * 60
        var minutes = floor(minutesDecimal)
        var seconds = floor((minutesDecimal - floor(minutesDecimal)) * 60 + 0.5)

        if (seconds > 59) {
            minutes += 1
            seconds = 0.0
        }

        // Round to the nearest minute
        if (seconds >= 30) {
            minutes += 1
        }
        if (minutes > 59) {
            hours += 1
            minutes = 0.0
        }

        return LocalTime.MIDNIGHT
            .plusHours(hours.toLong())
            .plusMinutes(minutes.toLong())
    }
    return LocalTime.MIDNIGHT
}

fun String.formatAbbreviatedName(): String {
    val parts: Array<String> = this.split("\\.".toRegex()).toTypedArray()
    val sb: StringBuilder = StringBuilder()

    for (s in parts) {
        if (s.isBlank()) {
            continue
        }
        sb.append(s.trim().substring(0, 1).uppercase(Locale.ROOT))
        sb.append(s.trim().substring(1).lowercase(Locale.ROOT))
        sb.append(". ")
    }

    return sb.toString().trim()
}

fun String.toTitleCase(): String {
    if (isBlank()) return this
    val chars = toCharArray()

    var capitalizeNext = true
    for (i in chars.indices) {
        val c = chars[i]
        if (Character.isWhitespace(c)) {
            capitalizeNext = true
        } else if (capitalizeNext) {
            chars[i] = Character.toTitleCase(c)
            capitalizeNext = false
        }
    }
    return String(chars)
}

fun ListenableFuture<*>.attachListener(callback: AnyFutureCallback): CallbackListener {
    val executor = SameThreadExecutor.INSTANCE
    val listener = CallbackListener()
    listener.a = this
    listener.b = callback
    addListener(listener, executor)
    return listener
}

fun verifyOrThrow(
    errorMessageArg: Any?,
    errorMessageTemplate: String,
    expression: Boolean,
) {
    if (!expression) {
        throw VerifyException(com.google.common.base.Strings.lenientFormat(errorMessageTemplate, errorMessageArg))
    }
}

fun parsePurchaseResult(ownedItems: Bundle?, mBillingClientVersion: String): PurchaseResult {
    val errorResult = BillingResults.ERROR_RESULT
    if (ownedItems == null) {
        zze.zzl("BillingClient", "$mBillingClientVersion got null owned items list")
        return PurchaseResult(54, 15, errorResult)
    }

    val response = zze.zzb(ownedItems, "BillingClient")
    val debugMessage = zze.zzh(ownedItems, "BillingClient")
    val builder = BillingResult.newBuilder()
    builder.offset = response
    builder.text = debugMessage
    val billingResult = builder.build()
    if (response != 0) {
        zze.zzl("BillingClient", "$mBillingClientVersion failed. Response code: $response")
        return PurchaseResult(23, 15, billingResult)
    }
    if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST") || !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") || !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
        zze.zzl("BillingClient", "Bundle returned from $mBillingClientVersion doesn't contain required fields.")
        return PurchaseResult(55, 15, errorResult)
    }

    val ids = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")
    val purchases = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST")
    val signatures = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST")

    if (ids == null) {
        zze.zzl("BillingClient", "Bundle returned from $mBillingClientVersion contains null SKUs list.")
        return PurchaseResult(56, 15, errorResult)
    }
    if (purchases == null) {
        zze.zzl("BillingClient", "Bundle returned from $mBillingClientVersion contains null purchases list.")
        return PurchaseResult(57, 15, errorResult)
    }
    if (signatures == null) {
        zze.zzl("BillingClient", "Bundle returned from $mBillingClientVersion contains null signatures list.")
        return PurchaseResult(58, 15, errorResult)
    }

    return PurchaseResult(1, 15, BillingResults.OK_RESULT)
}

/**
 * Binary search between [interior] and [exterior] for the edge of the drawn palette.
 */
fun findEdgePoint(view: ColorPickerView, interior: Point, exterior: Point): Point {
    val distance = sqrt(
        (abs(exterior.y - interior.y) * abs(exterior.y - interior.y) +
            abs(exterior.x - interior.x) * abs(exterior.x - interior.x)).toDouble(),
    ).toInt()
    if (distance <= 3) return exterior
    val mid = Point((exterior.x + interior.x) / 2, (exterior.y + interior.y) / 2)
    val color = view.c(mid.x, mid.y)
    if (color == 0) {
        return findEdgePoint(view, mid, exterior)
    } else {
        return findEdgePoint(view, interior, mid)
    }
}

suspend fun <T> Task<T>.awaitTask(cancellationTokenSource: CancellationTokenSource?): T {
    // Fast path when the task has already finished.
    if (isComplete) {
        val e = exception
        if (e != null) {
            throw e
        }
        if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        }
        return result
    }

    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener(SameThreadExecutor.INSTANCE) { task ->
            val e = task.exception
            if (e == null) {
                if (task.isCanceled) {
                    continuation.cancel()
                } else {
                    continuation.resume(task.result)
                }
            } else {
                continuation.resumeWithException(e)
            }
        }

        if (cancellationTokenSource != null) {
            continuation.invokeOnCancellation {
                cancellationTokenSource.cancel()
            }
        }
    }
}

fun createBitmapFromResource(context: Context, resid: Int): Bitmap {
    val icon = ContextCompat.getDrawable(context, resid)!!
    return drawableToBitmap(icon)
}

fun createScaledBitmapFromResource(context: Context, resid: Int, width: Float, height: Float): Bitmap {
    val icon = ContextCompat.getDrawable(context, resid)!!
    return drawableToBitmap(icon, width, height)
}

fun drawableToBitmap(
    drawable: Drawable,
    width: Float = drawable.intrinsicWidth.toFloat(),
    height: Float = drawable.intrinsicHeight.toFloat(),
    config: Bitmap.Config = Bitmap.Config.ARGB_8888,
): Bitmap {
    val bitmap: Bitmap
    if (!(width <= 0f) && !(height <= 0f)) {
        bitmap =
            Bitmap.createBitmap(
                width.toInt(),
                height.toInt(),
                config,
            )!!
    } else {
        // Fall back to a 1x1 bitmap when the size is unknown
        bitmap =
            Bitmap.createBitmap(
                1,
                1,
                config,
            )!!
    }
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

fun <E> SetBuilder<E>.buildSet(): Set<E> {
    return build()
}

fun normalizeSunLongitude(julianCenturies: Double): Double {
    var meanLongitude = (0.0003032 * julianCenturies + 36000.76983) * julianCenturies + 280.46646
    while (meanLongitude > 360) {
        meanLongitude -= 360.0
    }
    while (meanLongitude < 0) {
        meanLongitude += 360.0
    }
    return meanLongitude
}

fun getMeanObliquity(t: Double): Double {
    return cos(Math.toRadians(125.04 - t * 1934.136)) * 0.00256 +
        (((21.448 - ((0.00059 - 0.001813 * t) * t + 46.815) * t) / 60.0 + 26.0) / 60.0 + 23.0)
}

fun computeSunHourAngle(
    rising: Boolean,
    julianDay: Double,
    latitude: Double,
    longitude: Double,
): Double {
    val julianCenturies = (julianDay - 2451545.0) / 36525.0
    val meanOblique = getMeanObliquity(julianCenturies)
    val meanLongitude = normalizeSunLongitude(julianCenturies)

    // Eq. of Time (minutes)
    val eccentEarthOrbit = 0.016708634 - (1.267e-07 * julianCenturies + 4.2037e-05) * julianCenturies
    val sunMeanAnomaly = (35999.05029 - 0.0001537 * julianCenturies) * julianCenturies + 357.52911
    val tanHalfObliquity = tan(Math.toRadians(meanOblique) / 2.0)
    val varY = tanHalfObliquity * tanHalfObliquity
    val sinTwoLongitude = sin(Math.toRadians(meanLongitude) * 2.0)
    val sinMean = sin(Math.toRadians(sunMeanAnomaly))
    val equationOfTime =
        (eccentEarthOrbit * 4.0 * varY * sinMean * cos(Math.toRadians(meanLongitude) * 2.0) +
            (sinTwoLongitude * varY - 2.0 * eccentEarthOrbit * sinMean) -
            0.5 * varY * varY * sin(Math.toRadians(meanLongitude) * 4.0) -
            1.25 * eccentEarthOrbit * eccentEarthOrbit * sin(Math.toRadians(sunMeanAnomaly) * 2.0)) *
            180.0 / 3.141592653589793 * 4.0

    // Solar declination
    val obliquity = getMeanObliquity(julianCenturies)
    val trueMeanLongitude = normalizeSunLongitude(julianCenturies)
    val anomalyRadians = Math.toRadians(sunMeanAnomaly)
    val sinAnomaly = sin(anomalyRadians)
    val twoAnomaly = anomalyRadians + anomalyRadians
    val sinTwoAnomaly = sin(twoAnomaly)
    val sunApparentLongitude = sin(twoAnomaly + anomalyRadians) * 0.000289 +
        ((0.019993 - 0.000101 * julianCenturies) * sinTwoAnomaly +
            (1.914602 - (1.4e-05 * julianCenturies + 0.004817) * julianCenturies) * sinAnomaly) +
        trueMeanLongitude - 0.00569 - sin(Math.toRadians(125.04 - julianCenturies * 1934.136)) * 0.00478
    val sinObliquity = sin(Math.toRadians(obliquity))
    val solarDeclination = asin(sin(Math.toRadians(sunApparentLongitude)) * sinObliquity) * 180.0 / 3.141592653589793

    // HA sunrise (radians) for a zenith of 90.833 degrees
    val latitudeRadians = Math.toRadians(latitude)
    val declinationRadians = Math.toRadians(solarDeclination)
    val cosZenith = cos(Math.toRadians(90.833))
    val cosLatitude = cos(latitudeRadians)
    val cosRatio = cosZenith / (cos(declinationRadians) * cosLatitude)
    val tanLatitude = tan(latitudeRadians)
    val hourAngle = acos(cosRatio - tan(declinationRadians) * tanLatitude)

    return 720 - ((if (!rising) -hourAngle else hourAngle) * 180.0 / 3.141592653589793 + longitude) * 4.0 - equationOfTime // Minutes since Midnight UTC
}

/**
 * Recursively cancels the work with [id] and all work that depends on it.
 */
fun cancelWorkRecursively(workManagerImpl: WorkManagerImpl, id: String) {
    val workDatabase = workManagerImpl.workDatabase
    val workSpecDao = workDatabase.workSpecDao()
    val dependencyDao = workDatabase.dependencyDao()
    val idsToCancel = mutableListOf(id)
    while (!idsToCancel.isEmpty()) {
        val currentId = idsToCancel.removeLast()
        val state = workSpecDao.getState(currentId)
        if (state != WorkInfo.State.SUCCEEDED &&
            state != WorkInfo.State.FAILED
        ) {
            // Mark the work as cancelled inside a transaction
            val db = workSpecDao.db
            db.assertNotSuspendingTransaction()
            val statementPool = workSpecDao.cancelStatement
            val statement = statementPool.acquire()
            statement.bindString(1, currentId)
            try {
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                statementPool.release(statement)
            }
        }
        idsToCancel.addAll(dependencyDao.getDependentWorkIds(currentId))
    }
    val processor: Processor = workManagerImpl.processor
    val workerWrapper = synchronized(processor.lock) {
        Logger.get().debug(Processor.TAG, "Processor cancelling $id")
        processor.cancelledIds.add(id)
        processor.removeWorker(id)
    }
    Processor.interrupt(id, workerWrapper, 1)
    for (scheduler in workManagerImpl.schedulers) {
        scheduler.cancel(id)
    }
}

/**
 * Consumes an affix and returns its start offset in the low 32 bits and its end offset in the high 32 bits.
 */
fun parseAffix(cursor: PatternCursor, info: PatternStringParser.ParsedSubpatternInfo): Long {
    val offset = cursor.offset.toLong()
    while (true) {
        when (cursor.peek()) {
            -1, 35, 59, 64 -> break
            37 -> info.hasPercentSign = true
            164 -> info.hasCurrencySign = true
            8240 -> info.hasPerMilleSign = true
            43 -> info.hasPlusSign = true
            45 -> info.hasMinusSign = true
            42, 44, 46, in 48..57 -> return (cursor.offset.toLong() shl 32) or offset
        }
        skipLiteral(cursor)
    }
    return (cursor.offset.toLong() shl 32) or offset
}

fun parseFractionDigits(cursor: PatternCursor, info: PatternStringParser.ParsedSubpatternInfo) {
    var zeroCounter = 0
    while (true) {
        when (cursor.peek()) {
            35 -> {
                info.widthExceptAffixes++
                info.fractionHashSigns++
                info.fractionTotal++
                zeroCounter++
            }

            in 48..57 -> {
                if (info.fractionHashSigns > 0) {
                    throw cursor.error("0 cannot follow # after decimal point")
                }
                info.widthExceptAffixes++
                info.fractionNumerals++
                info.fractionTotal++
                if (cursor.peek() == 48) {
                    // Zeros are only stored once a non-zero digit follows them.
                    zeroCounter++
                } else {
                    if (info.rounding == null) {
                        info.rounding = DecimalQuantity_DualStorageBCD()
                    }
                    info.rounding!!.appendDigit(
                        (cursor.peek() - 48).toByte(),
                        zeroCounter,
                        false,
                    )
                    zeroCounter = 0
                }
            }

            else -> return
        }
        cursor.advance()
    }
}

fun skipLiteral(cursor: PatternCursor) {
    // Check here for EOL (error)
    if (cursor.peek() == -1) {
        throw cursor.error("Expected unquoted literal but found EOL")
    }

    if (cursor.peek() == 39) {
        // Consume the initial apostrophe
        cursor.advance()
        // Consume characters until the second apostrophe
        while (cursor.peek() != 39) {
            if (cursor.peek() == -1) {
                throw cursor.error("Expected quoted literal but found EOL")
            }
            cursor.advance()
        }
        // Consume the second apostrophe
        cursor.advance()
    } else {
        cursor.advance()
    }
}

fun parsePadding(cursor: PatternCursor, info: PatternStringParser.ParsedSubpatternInfo, position: PadPosition) {
    if (cursor.peek() != 42) {
        return
    }
    if (info.paddingLocation != null) {
        throw cursor.error("Cannot have multiple pad specifiers")
    }
    info.paddingLocation = position
    cursor.advance()
    info.paddingEndpoints = info.paddingEndpoints or cursor.offset.toLong()
    skipLiteral(cursor)
    info.paddingEndpoints = info.paddingEndpoints or (cursor.offset.toLong() shl 32)
}

/**
 * Parses one subpattern into [info].
 *
 * When this method is called, the cursor should be positioned at the first character of the subpattern.
 * Upon return, the cursor will be positioned after the final character of the subpattern.
 *
 * @param cursor A cursor holding the pattern string.
 */
fun parseSubpattern(cursor: PatternCursor, info: PatternStringParser.ParsedSubpatternInfo) {
    // Process the pad before the affix
    parsePadding(cursor, info, PadPosition.BEFORE_PREFIX)

    // Process the prefix
    info.prefixEndpoints = parseAffix(cursor, info)

    // Process the pad after the affix
    parsePadding(cursor, info, PadPosition.AFTER_PREFIX)

    // Process the integer part
    while (true) {
        when (cursor.peek()) {
            35 -> {
                if (info.integerNumerals > 0) {
                    throw cursor.error("# cannot follow 0 before decimal point")
                }
                info.widthExceptAffixes++
                info.groupingSizes += 1L
                if (info.integerAtSigns > 0) {
                    info.integerTrailingHashSigns++
                }
                info.integerTotal++
            }

            44 -> {
                info.widthExceptAffixes++
                // Start a new grouping group in the low 16 bits
                info.groupingSizes = info.groupingSizes shl 16
            }

            64 -> {
                if (info.integerNumerals > 0) {
                    throw cursor.error("Cannot mix 0 and @")
                }
                if (info.integerTrailingHashSigns > 0) {
                    throw cursor.error("Cannot nest # inside of a run of @")
                }
                info.widthExceptAffixes++
                info.groupingSizes += 1L
                info.integerAtSigns++
                info.integerTotal++
            }

            in 48..57 -> {
                if (info.integerAtSigns > 0) {
                    throw cursor.error("Cannot mix @ and 0")
                }
                info.widthExceptAffixes++
                info.groupingSizes += 1L
                info.integerNumerals++
                info.integerTotal++
                if (cursor.peek() != 48 && info.rounding == null) {
                    info.rounding = DecimalQuantity_DualStorageBCD()
                }
                val rounding = info.rounding
                if (rounding != null) {
                    rounding.appendDigit(
                        (cursor.peek() - 48).toByte(),
                        0,
                        true,
                    )
                }
            }

            else -> {
                val groupingSizes = info.groupingSizes
                val grouping2 = (groupingSizes ushr 16 and 0xffffL).toShort().toInt()
                val grouping3 = (groupingSizes ushr 32 and 0xffffL).toShort().toInt()

                if ((groupingSizes and 0xffffL).toShort().toInt() == 0 && grouping2 != -1) {
                    throw cursor.error("Trailing grouping separator is invalid")
                }
                if (grouping2 == 0 && grouping3 != -1) {
                    throw cursor.error("Grouping width of zero is invalid")
                }

                // Process the fraction part
                if (cursor.peek() == 46) {
                    // Skip over the decimal point
                    cursor.advance()
                    info.hasDecimal = true
                    info.widthExceptAffixes++
                    parseFractionDigits(cursor, info)
                } else if (cursor.peek() == 164) {
                    // A currency sign followed by a digit acts as the decimal separator
                    var next = -1
                    val patternString = cursor.text
                    if (cursor.offset != patternString.length) {
                        val codePoint = patternString.codePointAt(cursor.offset)
                        val nextIndex = Character.charCount(codePoint) + cursor.offset
                        if (nextIndex != patternString.length) {
                            next = patternString.codePointAt(nextIndex)
                        }
                    }
                    if (next == 35 || next in 48..57) {
                        info.hasCurrencySign = true
                        info.hasCurrencyDecimal = true
                        info.hasDecimal = true
                        info.widthExceptAffixes++
                        cursor.advance()
                        parseFractionDigits(cursor, info)
                    }
                }

                // Is this a scientific notation pattern?
                if (cursor.peek() == 69) {
                    if ((info.groupingSizes and 0xffff0000L) != 0xffff0000L) {
                        throw cursor.error("Cannot have grouping separator in scientific notation")
                    }
                    // Skip over the E
                    cursor.advance()
                    info.widthExceptAffixes++
                    // Check for sign character after "E"
                    if (cursor.peek() == 43) {
                        cursor.advance()
                        info.exponentHasPlusSign = true
                        info.widthExceptAffixes++
                    }

                    // Consume zero or more digits
                    while (cursor.peek() == 48) {
                        cursor.advance()
                        info.exponentZeros++
                        info.widthExceptAffixes++
                    }
                }

                // Process the pad before the suffix
                parsePadding(cursor, info, PadPosition.BEFORE_SUFFIX)
                // Process the suffix
                info.suffixEndpoints = parseAffix(cursor, info)
                // Process the pad after the suffix
                parsePadding(cursor, info, PadPosition.AFTER_SUFFIX)
                return
            }
        }
        cursor.advance()
    }
}

fun createColorBitmap(color: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(color)
    return bitmap
}

fun createStrategyForType(type: Int): CornerTreatment {
    return when (type) {
        0 -> RoundedCornerTreatment()
        1 -> CutCornerTreatment()
        else -> {
            return RoundedCornerTreatment()
        }
    }
}

fun PlacesItem.getWeatherAlerts(lat: Float, lng: Float): AbstractCollection<WeatherAlert>? {
    val hereAlerts = this.alerts
    if (!hereAlerts.isNullOrEmpty()) {
        val weatherAlerts = ArrayList<WeatherAlert>(hereAlerts.size)

        for (item in hereAlerts) {
            if (item.description.isNullOrBlank() || item.timeSegments.isNullOrEmpty()) continue

            val alert = WeatherAlert()

            when (item.typeCode) {
                "1" -> {
                    alert.type = AlertType.SEVERETHUNDERSTORMWATCH
                    alert.severity = AlertSeverity.MODERATE
                }
                "2" -> {
                    alert.type = AlertType.SEVERETHUNDERSTORMWARNING
                    alert.severity = AlertSeverity.EXTREME
                }
                "3" -> {
                    alert.type = AlertType.TORNADOWARNING
                    alert.severity = AlertSeverity.EXTREME
                }
                "4" -> {
                    alert.type = AlertType.FLOODWATCH
                    alert.severity = AlertSeverity.SEVERE
                }
                "6", "5" -> {
                    alert.type = AlertType.FLOODWARNING
                    alert.severity = AlertSeverity.EXTREME
                }
                "7" -> {
                    alert.type = AlertType.HIGHWIND
                    alert.severity = AlertSeverity.MODERATE
                }
                "11", "12", "8" -> {
                    alert.type = AlertType.WINTERWEATHER
                    alert.severity = AlertSeverity.SEVERE
                }
                "9", "10" -> {
                    alert.type = AlertType.WINTERWEATHER
                    alert.severity = AlertSeverity.EXTREME
                }
                "18", "17", "19", "14", "13" -> {
                    alert.type = AlertType.WINTERWEATHER
                    alert.severity = AlertSeverity.MODERATE
                }
                "15" -> {
                    alert.type = AlertType.HEAT
                    alert.severity = AlertSeverity.MODERATE
                }
                "16" -> {
                    alert.type = AlertType.HEAT
                    alert.severity = AlertSeverity.EXTREME
                }
                "20", "22" -> {
                    alert.type = AlertType.DENSEFOG
                    alert.severity = AlertSeverity.MODERATE
                }
                "21" -> {
                    alert.type = AlertType.DENSEFOG
                    alert.severity = AlertSeverity.SEVERE
                }
                "30" -> {
                    alert.type = AlertType.HURRICANEWINDWARNING
                    alert.severity = AlertSeverity.SEVERE
                }
                "31" -> {
                    alert.type = AlertType.HURRICANEWINDWARNING
                    alert.severity = AlertSeverity.EXTREME
                }
                "32" -> {
                    alert.type = AlertType.SMALLCRAFT
                    alert.severity = AlertSeverity.MODERATE
                }
                "33" -> {
                    alert.type = AlertType.GALEWARNING
                    alert.severity = AlertSeverity.SEVERE
                }
                "34" -> {
                    alert.type = AlertType.HIGHWIND
                    alert.severity = AlertSeverity.SEVERE
                }
                else -> {
                    alert.type = AlertType.SPECIALWEATHERALERT
                    alert.severity = AlertSeverity.SEVERE
                }
            }

            // Decode numeric character references such as "&#39;" or "&#x27;"
            val alertDesc = item.description
                ?.let { message ->
                    if (message.isEmpty()) {
                        message
                    } else {
                        val sb = StringBuilder()

                        val length = message.length
                        var i = 0
                        while (i < message.length) {
                            if (message[i] == '&' && i < length - 2 && message[i + 1] == '#') {
                                val start = i
                                var digitsStart = i + 2

                                // Check if hexadecimal
                                val hex = message[digitsStart] == 'x' || message[digitsStart] == 'X'
                                if (hex) {
                                    digitsStart++
                                    if (digitsStart == length) {
                                        // Ending with &#x at the end, append and break
                                        sb.append(message.substring(start))
                                        break
                                    }
                                }
                                var end = digitsStart
                                while (end < length && message[end] != ';') {
                                    end++
                                }
                                val codePoint = try {
                                    if (hex) {
                                        message.substring(digitsStart, end).toInt(16)
                                    } else {
                                        message.substring(digitsStart, end).toInt(10)
                                    }
                                } catch (e: NumberFormatException) {
                                    sb.append(message.substring(start))
                                    break
                                }
                                sb.append(Character.toChars(codePoint))
                                i = end
                            } else {
                                sb.append(message[i])
                            }
                            i++
                        }
                        sb.toString()
                    }
                }

            alert.message = alertDesc
            alert.title = alertDesc

            val segments = item.timeSegments!!
            if (segments.size > 1) {
                val lastIdx = segments.size - 1

                val startDate = WeekDates.dateOf(parseDayOfWeek(segments[0].weekday))
                val endDate = WeekDates.dateOf(parseDayOfWeek(segments[lastIdx].weekday))

                alert.date = ZonedDateTime.of(
                    startDate.plusSeconds(getSegmentStartTime(segments[0].segment).toSecondOfDay().toLong()),
                    ZoneOffset.UTC,
                )
                alert.expiresDate = ZonedDateTime.of(
                    endDate.plusSeconds(getSegmentStartTime(segments[lastIdx].segment).toSecondOfDay().toLong()),
                    ZoneOffset.UTC,
                )
            } else {
                val startDate = WeekDates.dateOf(parseDayOfWeek(segments[0].weekday))
                when (segments[0].segment) {
                    "evening" -> {
                        alert.date = ZonedDateTime.of(
                            startDate.plusSeconds(getSegmentStartTime("evening").toSecondOfDay().toLong()),
                            ZoneOffset.UTC,
                        )
                        alert.expiresDate = ZonedDateTime.of(
                            startDate.plusSeconds(getSegmentStartTime("night").toSecondOfDay().toLong()),
                            ZoneOffset.UTC,
                        )
                    }
                    "night" -> {
                        alert.date = ZonedDateTime.of(
                            startDate.plusSeconds(getSegmentStartTime("night").toSecondOfDay().toLong()),
                            ZoneOffset.UTC,
                        )
                        alert.expiresDate = ZonedDateTime.of(
                            startDate.plusDays(1L).plusSeconds(getSegmentStartTime("morning").toSecondOfDay().toLong()),
                            ZoneOffset.UTC,
                        )
                    }
                    "afternoon" -> {
                        alert.date = ZonedDateTime.of(
                            startDate.plusSeconds(getSegmentStartTime("afternoon").toSecondOfDay().toLong()),
                            ZoneOffset.UTC,
                        )
                        alert.expiresDate = ZonedDateTime.of(
                            startDate.plusSeconds(getSegmentStartTime("evening").toSecondOfDay().toLong()),
                            ZoneOffset.UTC,
                        )
                    }
                    "morning" -> {
                        alert.date = ZonedDateTime.of(
                            startDate.plusSeconds(getSegmentStartTime("morning").toSecondOfDay().toLong()),
                            ZoneOffset.UTC,
                        )
                        alert.expiresDate = ZonedDateTime.of(
                            startDate.plusSeconds(getSegmentStartTime("afternoon").toSecondOfDay().toLong()),
                            ZoneOffset.UTC,
                        )
                    }
                    else -> {
                        alert.date = ZonedDateTime.of(
                            startDate.plusSeconds(getSegmentStartTime("morning").toSecondOfDay().toLong()),
                            ZoneOffset.UTC,
                        )
                        alert.expiresDate = ZonedDateTime.of(
                            startDate.plusSeconds(getSegmentStartTime("afternoon").toSecondOfDay().toLong()),
                            ZoneOffset.UTC,
                        )
                    }
                }
            }

            alert.attribution = "HERE Weather"

            weatherAlerts.add(alert)
        }

        return weatherAlerts
    }

    if (nwsAlerts?.watches == null && nwsAlerts?.warnings == null) {
        return null
    }

    var count = 0
    nwsAlerts?.watches?.let { watches -> count += watches.size }
    nwsAlerts?.warnings?.let { warnings -> count += warnings.size }
    val alerts = HashSet<WeatherAlert>(count)

    nwsAlerts?.watches?.let { watches ->
        for (watch in watches) {
            // Prefer zone locations, then counties, then provinces
            val watchArea = watch.zones?.mapNotNull { it.location }?.takeIf { it.isNotEmpty() }
                ?: watch.counties?.mapNotNull { it.location }?.takeIf { it.isNotEmpty() }
                ?: watch.provinces?.mapNotNull { it.location }?.takeIf { it.isNotEmpty() }

            if (!watchArea.isNullOrEmpty()) {
                for (l in watchArea) {
                    val dist = abs(
                        AppUtils.distanceInMetres(
                            lat.toDouble(),
                            lng.toDouble(),
                            l.latitude!!.toDouble(),
                            l.longitude!!.toDouble(),
                        ),
                    )

                    if (dist < 20000.0) {
                        val item = WeatherAlert()
                        item.type = toAlertType(
                            watch.typeCode?.toIntOrNull() ?: -1,
                            watch.name!!,
                        )
                        item.severity = toAlertSeverity(watch.severity)
                        item.title = watch.name
                        item.message = watch.message
                        item.date = ZonedDateTime.parse(watch.validFrom)
                        item.expiresDate = ZonedDateTime.parse(watch.validUntil)
                        item.attribution = "U.S. National Weather Service"
                        alerts.add(item)
                        break
                    }
                }
            }
        }
    }

    nwsAlerts?.warnings?.let { warnings ->
        for (warning in warnings) {
            // Prefer zone locations, then counties, then provinces
            val warningArea = warning.zones?.mapNotNull { it.location }?.takeIf { it.isNotEmpty() }
                ?: warning.counties?.mapNotNull { it.location }?.takeIf { it.isNotEmpty() }
                ?: warning.provinces?.mapNotNull { it.location }?.takeIf { it.isNotEmpty() }

            if (!warningArea.isNullOrEmpty()) {
                for (l in warningArea) {
                    val dist = abs(
                        AppUtils.distanceInMetres(
                            lat.toDouble(),
                            lng.toDouble(),
                            l.latitude!!.toDouble(),
                            l.longitude!!.toDouble(),
                        ),
                    )

                    if (dist < 20000.0) {
                        val item = WeatherAlert()
                        item.type = toAlertType(
                            warning.typeCode?.toIntOrNull() ?: -1,
                            warning.name!!,
                        )
                        item.severity = toAlertSeverity(warning.severity)
                        item.title = warning.name
                        item.message = warning.message
                        item.date = ZonedDateTime.parse(warning.validFrom)
                        item.expiresDate = ZonedDateTime.parse(warning.validUntil)
                        item.attribution = "U.S. National Weather Service"
                        alerts.add(item)
                        break
                    }
                }
            }
        }
    }

    return alerts
}

fun toAlertSeverity(integer: Int?): AlertSeverity {
    return when {
        integer != null -> {
            when {
                integer >= 75 -> AlertSeverity.EXTREME
                integer >= 50 -> AlertSeverity.SEVERE
                integer >= 25 -> AlertSeverity.MODERATE
                else -> AlertSeverity.MINOR
            }
        }
        else -> AlertSeverity.MODERATE
    }
}

fun toAlertType(code: Int, desc: String): AlertType {
    // The keywords below are lowercase, so match them against the lowercase name
    val desc = desc.lowercase(Locale.ROOT)
    return when (code) {
        2, 5, 7, 8, -> AlertType.FLOODWARNING

        3, 4, 6, -> AlertType.FLOODWATCH

        15, 18, 37, -> AlertType.WINTERWEATHER

        9, -> AlertType.HURRICANELOCALSTATEMENT

        28, -> AlertType.SEVERETHUNDERSTORMWARNING

        21, 26, 23, -> AlertType.SEVERETHUNDERSTORMWATCH

        29, -> AlertType.SEVEREWEATHER

        24, -> AlertType.STORMWARNING

        35, -> AlertType.TSUNAMIWARNING

        34, -> AlertType.TORNADOWARNING

        36, -> AlertType.VOLCANO

        30, 31, 32, 33, -> AlertType.HURRICANEWINDWARNING

        else -> {
            when {
                desc.contains("Hurricane".lowercase(Locale.ROOT)) -> AlertType.HURRICANEWINDWARNING

                desc.contains("Tornado".lowercase(Locale.ROOT)) -> AlertType.TORNADOWARNING

                desc.contains("Heat".lowercase(Locale.ROOT)) -> AlertType.HEAT

                desc.contains("Dense Fog".lowercase(Locale.ROOT)) -> AlertType.DENSEFOG

                desc.contains("Dense Smoke".lowercase(Locale.ROOT)) -> AlertType.DENSESMOKE

                desc.contains("Fire".lowercase(Locale.ROOT)) -> AlertType.FIRE

                desc.contains("Wind".lowercase(Locale.ROOT)) -> AlertType.HIGHWIND

                (
                    desc.contains("Snow".lowercase(Locale.ROOT)) ||
                        desc.contains("Blizzard".lowercase(Locale.ROOT)) ||
                        desc.contains("Winter".lowercase(Locale.ROOT)) ||
                        desc.contains("Ice".lowercase(Locale.ROOT)) ||
                        desc.contains("Avalanche".lowercase(Locale.ROOT)) ||
                        desc.contains("Cold".lowercase(Locale.ROOT)) ||
                        desc.contains("Freez".lowercase(Locale.ROOT)) ||
                        desc.contains("Frost".lowercase(Locale.ROOT)) ||
                        desc.contains("Chill".lowercase(Locale.ROOT))
                    ) -> {
                    AlertType.WINTERWEATHER
                }

                desc.contains("Earthquake".lowercase(Locale.ROOT)) ->
                    AlertType.EARTHQUAKEWARNING

                desc.contains("Gale".lowercase(Locale.ROOT)) ->
                    AlertType.GALEWARNING

                desc.contains("Dust".lowercase(Locale.ROOT)) ->
                    AlertType.DUSTADVISORY

                desc.contains("Small Craft".lowercase(Locale.ROOT)) ->
                    AlertType.SMALLCRAFT

                desc.contains("Storm".lowercase(Locale.ROOT)) ->
                    AlertType.STORMWARNING

                desc.contains("Tsunami".lowercase(Locale.ROOT)) ->
                    AlertType.TSUNAMIWARNING

                else -> AlertType.SPECIALWEATHERALERT
            }
        }
    }
}

/**
 * Maps a touched point onto the color wheel.
 *
 * With a wheel drawable the point is clamped to the wheel's radius;
 * otherwise the edge is found by binary search towards the center.
 */
fun clampToColorWheel(view: ColorPickerView, interiorPoint: Point): Point {
    val exteriorPoint = Point(view.width / 2, view.measuredHeight / 2)
    return if (view.d.drawable == null || view.d.drawable !is ColorHsvPalette) {
        findEdgePoint(view, interiorPoint, exteriorPoint)
    } else {
        val pointFx = 0.5f * view.width
        val pointFy = 0.5f * view.height
        var x = interiorPoint.x - pointFx
        var y = interiorPoint.y - pointFy
        val color_wheel_radius = Math.min(pointFx, pointFy)
        val d = sqrt((y * y + x * x).toDouble())
        if (d > color_wheel_radius) {
            // Scale point down
            val factor = (color_wheel_radius / d)
            x = (x * factor).toFloat()
            y = (y * factor).toFloat()
        }
        Point((x + pointFx).toInt(), (y + pointFy).toInt())
    }
}

fun parseDayOfWeek(value: String?): DayOfWeek {
    return when (value) {
        "mo" -> DayOfWeek.MONDAY
        "tu" -> DayOfWeek.TUESDAY
        "we" -> DayOfWeek.WEDNESDAY
        "th" -> DayOfWeek.THURSDAY
        "fr" -> DayOfWeek.FRIDAY
        "sa" -> DayOfWeek.SATURDAY
        "su" -> DayOfWeek.SUNDAY
        else -> DayOfWeek.SUNDAY
    }
}

/**
 * Waits for [Future.get] to return and restores the interrupt bit before returning.
 */
@Throws(ExecutionException::class)
fun <V> Future<V>.getUninterruptibly(): V {
    Preconditions.checkState(isDone, "Future was expected to be done: %s", this)
    var interrupted = false
    try {
        while (true) {
            try {
                return this.get()
            } catch (e: InterruptedException) {
                interrupted = true
            }
        }
    } finally {
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun loadEmojiConsistencySet(): Set<IntArray> {
    try {
        val result = Class.forName("android.text.EmojiConsistency")
            .getMethod("getEmojiConsistencySet")
            .invoke(null)
            ?: return Collections.emptySet()
        val set = result as Set<Any?>
        // Only accept the set when every entry is a code point array
        for (element in set) {
            if (element !is IntArray) {
                return Collections.emptySet()
            }
        }
        return set as Set<IntArray>
    } catch (ignored: Throwable) {
        return Collections.emptySet()
    }
}

fun getNavigatorName(navigatorClass: Class<*>): String {
    val names = NavigatorRegistry.annotationNames
    var name = names[navigatorClass]
    if (name == null) {
        val annotation = navigatorClass.getAnnotation(Navigator.Name::class.java)
        name = annotation?.value
        if (name == null || name.length <= 0) {
            throw IllegalArgumentException(
                "No @Navigator.Name annotation found for ${navigatorClass.simpleName}",
            )
        }
        names[navigatorClass] = name
    }
    return name
}

fun getSegmentStartTime(segment: String?): LocalTime {
    return when (segment) {
        "morning" -> LocalTime.of(5, 0, 0)
        "afternoon" -> LocalTime.of(12, 0, 0)
        "evening" -> LocalTime.of(17, 0, 0)
        "night" -> LocalTime.of(21, 0, 0)
        else -> LocalTime.MIN
    }
}
