/*
 * Converts between epoch day counts and an Islamic calendar, using tabulated corrections and
 * month-length bit masks for years 1300 to 1600 and handing other years to HijriData.FALLBACK.
 * daysBeforeYear, getMonthLength, getYearLength and getMonthStart share one day scale, and
 * fromEpochDay combines them to find a year, month and day. The class also implements many
 * unrelated interfaces with small fixed behaviours: fit and mask maths, alpha fades, header
 * matching by variant, and media and SQLite setup. The companion keeps a time-ordered queue of
 * WatchdogTimeout nodes, filled by enqueueTimeout and drained by awaitExpiredTimeout.
 */
package app.calendar

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.SparseIntArray
import com.google.android.material.shape.ShapePath
import androidx.fragment.app.FragmentEntry
import blending.ColorBlend
import blending.ColorGenerator
import adapters.ViewBindingAdapters
import colors.ColorMath
import colors.ColorMix
import colors.ColorScheme
import colors.ColorSchemeFactory
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import converters.HijriConverter
import androidx.sqlite.db.SupportSQLiteOpenHelper
import events.EventListener
import hijri.HijriCalendar
import hijri.HijriData
import java.util.function.IntConsumer
import hooks.LifecycleHook
import instances.DefaultInstance
import com.bumptech.glide.load.Key
import media.MediaSourceInitializer
import modules.ModuleSpec
import sqliteimpl.FrameworkOpenHelper
import storage.FileCache
import inject.ValueSupplier
import suppliers.ValueProvider
import targets.ImageTarget
import text.TextStyler
import transition.FitResult
import watchdog.WatchdogThread
import watchdog.WatchdogTimeout
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * variant is read only by matchesHeader, where it selects the byte pattern to accept.
 */
open class IslamicCalendar(val variant: Int) : HijriConverter, FileCache, ValueProvider, ValueSupplier, LifecycleHook,
  SuccessContinuation<Void, Boolean>, HijriCalendar, MediaSourceInitializer, EventListener, ReceiverValue, SourceFile,
  SupportSQLiteOpenHelper.Factory, ColorMix, ColorSchemeFactory, TextStyler, ColorBlend, ColorGenerator {

  /**
   * The spec is ignored; variant 18 falls to the default branch of matchesHeader, which tests for
   * a first byte of 9.
   */
  constructor(spec: ModuleSpec) : this(18)

  companion object {

    // Removes every occurrence of the three suffixes in any position, and maps a null id to an
    // empty string; for example "dark_night" becomes "dark".
    @JvmStatic
    fun stripThemeSuffix(themeId: String?): String =
      themeId?.replace("_day", "")?.replace("_night", "")?.replace("_polartwilight", "") ?: ""

    /**
     * Inserts the node into the watchdog queue, ordered by remaining time, starting the watchdog thread on first use.
     */
    @JvmStatic
    fun enqueueTimeout(node: WatchdogTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
      val lock: ReentrantLock = WatchdogTimeout.lock
      // The head is a sentinel node that holds no timeout; creating it is paired with starting a
      // daemon watchdog thread, so both happen only while the head is unset.
      if (WatchdogTimeout.head == null) {
        WatchdogTimeout.head = WatchdogTimeout()
        val thread: Thread = WatchdogThread("Okio Watchdog")
        thread.isDaemon = true
        thread.start()
      }
      val now = System.nanoTime()
      // With both a timeout and a deadline the earlier one wins; a 5 s timeout with a deadline 3 s
      // away gives timeoutAt = now + 3 s.
      if (timeoutNanos != 0L && hasDeadline) {
        node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
      } else if (timeoutNanos != 0L) {
        node.timeoutAt = timeoutNanos + now
      } else {
        // With neither a timeout nor a deadline there is nothing to wait for, and this is rejected
        // with AssertionError.
        if (!hasDeadline) {
          throw AssertionError()
        }
        node.timeoutAt = node.deadlineNanoTime()
      }
      val remaining = node.timeoutAt - now
      var prev: WatchdogTimeout = WatchdogTimeout.head!!
      var next: WatchdogTimeout?
      while (true) {
        next = prev.next
        // Stops at the first node due strictly later, so a node with an equal time is placed after
        // those already queued.
        if (next == null || remaining < next.timeoutAt - now) {
          break
        }
        prev = next!!
      }
      node.next = next
      prev.next = node
      // Only a new first node changes how long awaitExpiredTimeout should sleep, so the waiting
      // thread is signalled just in that case.
      if (prev === WatchdogTimeout.head) {
        WatchdogTimeout.condition.signal()
      }
    }

    /**
     * Waits for the first queued node to expire; returns it once removed, the head after an idle period, or null.
     */
    @JvmStatic
    @Throws(InterruptedException::class)
    fun awaitExpiredTimeout(): WatchdogTimeout? {
      val node = WatchdogTimeout.head!!.next
      // On an empty queue, the head is returned as a marker only if the queue stayed empty for the
      // full idle time; null tells the caller to check again.
      if (node == null) {
        val start = System.nanoTime()
        WatchdogTimeout.condition.await(WatchdogTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
        return if (WatchdogTimeout.head!!.next == null && System.nanoTime() - start >= WatchdogTimeout.idleTimeoutNanos) {
          WatchdogTimeout.head
        } else {
          null
        }
      }
      val now = System.nanoTime()
      val waitNanos = node.timeoutAt - now
      // The first node is not due yet, so sleep until it is or until signalled, then return null
      // so the caller re-reads the queue.
      if (waitNanos > 0L) {
        WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
        return null
      }
      // Unlinks the node from the front and marks it with state 2.
      WatchdogTimeout.head!!.next = node.next
      node.next = null
      node.state = 2
      return node
    }
  }

  override fun getFile(key: Key): File? = null

  override fun fromEpochDay(days: Long, epochEquivalentDays: Long, yearConsumer: IntConsumer, monthConsumer: IntConsumer, dayConsumer: IntConsumer, dayOfYearConsumer: IntConsumer) {
    // diff is on the same day scale as daysBeforeYear, shifted by the value getEpochOffset
    // returns.
    val diff = days - 1948440L
    if (diff < daysBeforeYear(1300)) {
      // Before the tabulated range, defer to the fallback calendar
      HijriData.FALLBACK.fromEpochDay(days, epochEquivalentDays, yearConsumer, monthConsumer, dayConsumer, dayOfYearConsumer)
      return
    }
    // Estimates the year by inverting the linear part of daysBeforeYear; y is incremented before
    // each test, so the first year tried is one above this value.
    var y = ((diff - 460322.55) / 354.3672).toInt() + 1299
    var tmpDays = 1L
    var d: Int
    while (true) {
      d = 0
      if (tmpDays <= 0L) {
        break
      }
      y++
      tmpDays = diff - daysBeforeYear(y) + 1L
      val yearLength = getYearLength(y).toLong()
      // The last day of the year sets month 11 directly, without walking the months.
      if (tmpDays == yearLength) {
        d = 11
        break
      }
      if (tmpDays < yearLength) {
        // Subtracts whole months until the remainder fits, leaving d as the 0-based month; for
        // example, day 45 with a 30-day month 0 gives d = 1.
        var monthLength = getMonthLength(y, 0)
        while (tmpDays > monthLength) {
          tmpDays -= monthLength
          d++
          monthLength = getMonthLength(y, d)
        }
        break
      }
    }
    yearConsumer.accept(y)
    monthConsumer.accept(d)
    // The day of the month is recomputed from getMonthStart; when diff equals daysBeforeYear(y),
    // this gives month 0, day 1 and day of year 1.
    dayConsumer.accept((diff - getMonthStart(y, d)).toInt() + 1)
    dayOfYearConsumer.accept((diff - daysBeforeYear(y) + 1L).toInt())
  }

  open fun addActivity(activity: Activity) {}

  /**
   * True only for instances of ExtendedHandler or its subclasses.
   */
  open fun isExtended(): Boolean = this is ExtendedHandler

  open fun drawEdge(length: Float, center: Float, interpolation: Float, path: ShapePath) {
    path.lineTo(length, 0.0f)
  }

  open fun getMetrics(): Array<SparseIntArray>? = null

  open fun removeActivity(activity: Activity): Array<SparseIntArray>? = null

  open fun resetMetrics(): Array<SparseIntArray>? = null

  /**
   * Gets days included before the start of an Islamic year.
   */
  open fun daysBeforeYear(year: Int): Long {
    // Outside 1300..1600, the fallback calendar supplies the value.
    if (year < 1300 || year > 1600) return HijriData.FALLBACK.getYearStart(year)
    val offset = year - 1300
    // The linear estimate is rounded to whole days and then corrected per year; for 1300 the
    // offset is 0, giving 460322 plus YEAR_OFFSETS[0].
    return ((offset * 354.3672 + 460322.05 + 0.5).toInt() + HijriData.YEAR_OFFSETS[offset]).toLong()
  }

  override fun put(key: Key, writer: DiskCache.Writer) {}

  /**
   * Equal widths give false.
   */
  override fun shouldMaskStartBounds(result: FitResult): Boolean = result.startWidth > result.endWidth

  override fun onResult(code: Int, data: Serializable) {}

  override fun clear() {}

  override fun getEpochOffset(): Long = 1948440L

  override fun attach(entry: FragmentEntry) {}

  /**
   * Insets each side by half the width difference times fraction; widths 100 and 60 at fraction
   * 0.5 take 10 off each side.
   */
  override fun applyMask(bounds: RectF, fraction: Float, result: FitResult) {
    val abs = Math.abs(result.endWidth - result.startWidth)
    val left = bounds.left
    val inset = abs / 2.0f * fraction
    bounds.left = left + inset
    bounds.right -= inset
  }

  /**
   * Returns the shared DefaultInstance after passing it through ViewBindingAdapters.checkNotNull.
   */
  override fun get(): Any {
    val instance = DefaultInstance.getInstance()
    ViewBindingAdapters.checkNotNull(instance)
    return instance
  }

  override fun getType(): KotlinType {
    throw IllegalStateException("This method should not be called")
  }

  override fun getYearLength(year: Int): Int {
    // Sums twelve month lengths of 29 or 30 days each, so the result lies between 348 and 360.
    if (year !in 1300..1600) return HijriData.FALLBACK.getYearLength(year)
    var duration = 0
    for (mOfY in 0..11) {
      duration += getMonthLength(year, mOfY)
    }
    return duration
  }

  override fun onStart() {}

  /**
   * Scales start and end to the same interpolated height d, and each width follows its own scale;
   * heights 100 and 200 with d = 150 give scales 1.5 and 0.75.
   */
  override fun evaluateFit(progress: Float, startFraction: Float, endFraction: Float, startWidth: Float, startHeight: Float, endWidth: Float, endHeight: Float): FitResult {
    val d = ColorMath.lerp(startHeight, endHeight, startFraction, endFraction, progress, true)
    val startScale = d / startHeight
    val endScale = d / endHeight
    return FitResult(startScale, endScale, startWidth * startScale, d, endWidth * endScale, d)
  }

  override fun onStop() {}

  /**
   * Alpha moves from 255 toward 0 between startFraction and endFraction, while the other
   * ColorScheme arguments stay fixed.
   */
  override fun fadeColors(progress: Float, startFraction: Float, endFraction: Float): ColorScheme {
    val alpha = ColorMath.lerpInt(255, 0, startFraction, endFraction, progress)
    return ColorScheme(alpha, 255, false)
  }

  override fun blendColors(progress: Float, startFraction: Float, endFraction: Float): ColorScheme {
    val alpha = ColorMath.lerpInt(255, 0, startFraction, endFraction, progress)
    return ColorScheme(alpha, 255, false)
  }

  override fun getMonthLength(year: Int, month: Int): Int {
    if (year !in 1300..1600) return HijriData.FALLBACK.getMonthLength(year, month)
    // Month m reads bit 11 - m of the year's mask, so month 0 uses bit 11 and month 11 uses bit 0;
    // a set bit means 30 days and a clear bit means 29.
    return if (HijriData.MONTH_LENGTHS[year - 1300] and (1 shl 11 - month) != 0) 30 else 29
  }

  @Throws(IOException::class)
  override fun initExtractor(extractor: MediaExtractor, source: Any) {
    // If source is not a ParcelFileDescriptor, the cast throws ClassCastException.
    extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
  }

  override fun getMonthStart(year: Int, month: Int): Long {
    // Month indices past 11 roll into later years; year 1400 month 13 becomes 1401 month 1.
    val _year = year + month / 12
    val _month = month % 12
    // Only years below 1300 are handed off here; years above 1600 are still summed locally from
    // daysBeforeYear and getMonthLength, which fall back themselves.
    if (_year < 1300) return HijriData.FALLBACK.getMonthStart(_year, _month)
    var duration = daysBeforeYear(_year)
    for (mOfY in 0 until _month) {
      duration += getMonthLength(_year, mOfY)
    }
    return duration
  }

  override fun applyStartMask(bounds: RectF, fraction: Float, result: FitResult) {
    val abs = Math.abs(result.endWidth - result.startWidth)
    val left = bounds.left
    val inset = abs / 2.0f * fraction
    bounds.left = left + inset
    bounds.right -= inset
  }

  /**
   * Passes the configuration fields to FrameworkOpenHelper unchanged and in order.
   */
  override fun create(config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
    return FrameworkOpenHelper(
      config.context as Context?,
      config.name,
      config.callback as SupportSQLiteOpenHelper.Callback?,
      config.useNoBackupDirectory,
      config.allowDataLossOnRecovery
    )
  }

  override fun onValue(value: Any?) {}

  /**
   * Ignores the previous result and returns an already completed task holding true.
   */
  override fun then(result: Void?): Task<Boolean> {
    return Tasks.forResult(true)
  }

  override fun isStartWider(result: FitResult): Boolean = result.startWidth > result.endWidth

  override fun evaluateScale(progress: Float, startFraction: Float, endFraction: Float, startWidth: Float, startHeight: Float, endWidth: Float, endHeight: Float): FitResult {
    val d = ColorMath.lerp(startHeight, endHeight, startFraction, endFraction, progress, true)
    val startScale = d / startHeight
    val endScale = d / endHeight
    return FitResult(startScale, endScale, startWidth * startScale, d, endWidth * endScale, d)
  }

  /**
   * Variant 3 and the default branch check only the first byte, while 4 packs the first four bytes
   * big-endian and compares them with one constant, so it needs at least four bytes.
   */
  override fun matchesHeader(header: ByteArray): Boolean = when (variant) {
    3 -> header[0].toInt() == 1
    4 -> (header[0].toInt() shl 24) + (header[1].toInt() shl 16) + (header[2].toInt() shl 8) + header[3] == 100663296
    else -> header[0].toInt() == 9
  }

  override fun onBitmapReady(target: ImageTarget, bitmap: Bitmap) {}

  override fun initRetriever(retriever: MediaMetadataRetriever, source: Any) {
    retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
  }

  override fun getTypeCode(): Int = 3

  override fun getName(): String? = null
}
