/*
 * Standalone helpers: stage-code mapping and naming, linear rescaling, hash mixing, rounding,
 * app-string lookup and StringBuilder concatenation. None of them share state.
 */
package app.support

import app.weather.WeatherProvider
import com.lanrarel.weather_api.accuweather.weather.Imperial
import com.lanrarel.weather_api.accuweather.weather.Metric
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Each code from 1 to 14 maps to the next integer plus 256, so 3 gives 4 + 256 = 260. Any other
 * code, including 0 and 15, throws NullPointerException.
 */
fun offsetStageCode(stageCode: Int): Int {
    return when (stageCode) {
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        6 -> 7
        7 -> 8
        8 -> 9
        9 -> 10
        10 -> 11
        11 -> 12
        12 -> 13
        13 -> 14
        14 -> 15
        else -> throw NullPointerException()
    } + 256
}

/**
 * Shifts value by min, scales it, then adds offset. For example, value 5, min 2, scale 3 and
 * offset 1 give 10.
 */
fun scaleAndOffset(value: Float, min: Float, scale: Float, offset: Float): Float {
    return (value - min) * scale + offset
}

/**
 * Uses the list's content hash, so equal lists give equal results, and Int overflow wraps. For
 * example, seed 1, factor 31 and an empty list (hash 1) give 62.
 */
fun hashCombine(seed: Int, factor: Int, list: List<*>): Int {
    return (seed + list.hashCode()) * factor
}

/**
 * Consumes one element from iterator and returns a new exception without throwing it. An exhausted
 * iterator throws NoSuchElementException.
 */
fun castFailure(iterator: Iterator<*>): ClassCastException {
    // fails with NullPointerException on a null element
    iterator.next()!!.javaClass
    return ClassCastException()
}

/**
 * Halves round toward positive infinity, so 2.5 gives 3 and -2.5 gives -2. NaN throws
 * IllegalArgumentException.
 */
fun roundToInteger(value: Float): Int {
    return value.roundToInt()
}

/**
 * Reads through the context held by WeatherProvider. nullMessage is used only to build the
 * exception text.
 */
fun getAppString(resId: Int, nullMessage: String): String {
    val string = WeatherProvider.getContext().getString(resId)
    return string ?: throw NullPointerException("$nullMessage must not be null")
}

fun concatWithCapacity(capacity: Int, text: String, nullMessage: String): String {
    return StringBuilder(capacity).apply { append(text) }.toString()
}

fun concatLong(prefix: String, value: Long): String {
    return StringBuilder(prefix).apply { append(value) }.toString()
}

fun concatUnits(prefix: String, metric: Metric, middle: String, imperial: Imperial, suffix: String): String {
    return StringBuilder(prefix).apply { append(metric); append(middle); append(imperial); append(suffix) }.toString()
}

fun concatStrings(prefix: String, suffix: String): String {
    return StringBuilder(prefix).apply { append(suffix) }.toString()
}

fun concatThree(first: String, second: String, third: String): String {
    return StringBuilder(first).apply { append(second); append(third) }.toString()
}

fun concatBuilder(prefix: String, builder: StringBuilder): String {
    return StringBuilder(prefix).apply { append(builder) }.toString()
}

fun appendBoolAndChar(builder: StringBuilder, flag: Boolean, ch: Char): String {
    builder.append(flag)
    builder.append(ch)
    return builder.toString()
}

fun appendIntAndString(number: Int, prefix: String, suffix: String): StringBuilder {
    return StringBuilder(prefix).apply { append(number); append(suffix) }
}

fun buildIntSegments(prefix: String, first: Int, middle: String, second: Int, suffix: String): StringBuilder {
    return StringBuilder(prefix).apply { append(first); append(middle); append(second); append(suffix) }
}

/**
 * Only needle is lowercased, using locale, while haystack keeps its case. With ignoreCase false,
 * an upper-case haystack can therefore miss a match.
 */
fun containsIgnoreCase(needle: String, locale: Locale, nullMessage: String, haystack: String, ignoreCase: Boolean): Boolean {
    return haystack.contains(needle.lowercase(locale), ignoreCase)
}

/**
 * Codes outside 1 to 6 return the four-letter text "null", not a null reference.
 */
fun getStageName(stageCode: Int): String {
    return when (stageCode) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }
}
