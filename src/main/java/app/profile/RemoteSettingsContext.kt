/*
 * One class serves many unrelated callbacks: profile-install logging, stack trimming, GIF
 * encoding, media source setup, fade alphas, version checks and a settings fallback. The kind
 * given at construction picks the branch in create, get and isSupportedVersion, and every other
 * override ignores it. The companion object builds ByteBlock values from raw arrays, Base64, hex
 * and UTF-8 text, produces the default settings, and holds a shared mutable instance slot.
 */
package app.profile

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log
import app.analytics.EventLogger
import app.arrays.ArrayCopies
import app.bytes.ByteBlock
import app.bytes.ByteChecks
import app.checks.ProvidePreconditions
import app.core.CoreComponent
import settings.SettingsResult
import app.crash.SettingsTransform
import app.crashcommon.TimeProvider
import app.crashlog.LogStore
import app.crashtrace.StackTrimmer
import com.bumptech.glide.load.Options
import app.encoder.FileEncoder
import app.exec.ExecutorWrapper
import app.gif.FrameLoader
import app.gif.GifImage
import app.hex.HexDigits
import inject.ValueSupplier
import app.keys.DigestContainer
import session.SessionSettings
import com.bumptech.glide.load.model.ModelLoader
import app.loader.LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.GlideUrl
import app.loader.WrappingLoader
import app.loading.DateLoadTask
import app.media.MediaSourceInitializer
import modules.ModuleSpec
import app.platformtransition.PlatformFadeEvaluator
import colors.ColorMath
import app.pool.PoolFactory
import app.profileinstall.DiagnosticsListener
import features.CrashReportSettings
import com.bumptech.glide.load.engine.Resource
import app.source.DataSource
import app.state.StateComponent
import app.tags.PairFactory
import app.tags.StringPair
import app.transition.FadeEvaluator
import colors.ColorScheme
import com.bumptech.glide.util.ByteBufferUtil
import app.version.VersionChecker
import com.google.firebase.perf.config.RemoteConfigManager
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.ZonedDateTime
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import org.json.JSONObject

class RemoteSettingsContext(@JvmField val kind: Int) : CoreComponent, StateComponent, PoolFactory, LoaderFactory,
    MediaSourceInitializer, LogStore, VersionChecker, FileEncoder, PairFactory, StackTrimmer, EventLogger,
    ValueSupplier, ReceiverValue, SettingsTransform, TimeProvider, FadeEvaluator, PlatformFadeEvaluator,
    DiagnosticsListener {

    /**
     * The module argument is not read; this constructor always yields kind 18, so get returns the
     * instance from RemoteConfigManager.getInstance.
     */
    constructor(module: ModuleSpec) : this(18)

    override fun create(): Any = when (kind) {
        // Only kind 7 builds a SHA-256 digest container; every other kind gets a fresh empty
        // ArrayList. SHA-256 must exist on every Java platform, so the checked exception is only
        // rewrapped as unchecked.
        7 -> try {
            DigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
        else -> ArrayList<Any?>()
    }

    override fun teardown() {}

    override fun onResultReceived(code: Int, data: Serializable?) {
        // Code 9 and any unknown code map to an empty message, which still goes to the debug log.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6 to 8 carry the failure cause as their payload.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            // The payload must be a Throwable or null; any other Serializable makes this cast
            // throw ClassCastException.
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
    }

    override fun logText(): String? = null

    // Keeps the first and last 512 frames of overly long traces.
    override fun trimStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Example: 3000 frames yield frames 0 to 511 followed by 2488 to 2999; 1024 or fewer
        // return the same array object, not a copy.
        if (elements.size <= 1024) {
            return elements
        }
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        return trimmed
    }

    override fun writeLog(message: String?, timestamp: Long) {}

    /**
     * Kind 18 returns the remote config manager after the precondition check; every other kind
     * builds a new single-thread executor on each call.
     */
    override fun get(): Any = when (kind) {
        18 -> {
            val instance = RemoteConfigManager.getInstance()
            ProvidePreconditions.checkProvided(instance)
            instance
        }
        else -> ExecutorWrapper(Executors.newSingleThreadExecutor(), 0)
    }

    override fun getType(): KotlinType {
        throw IllegalStateException("This method should not be called")
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Neither the JSON nor the timeProvider is read, so the result is always the fallback from
     * defaultSettings.
     */
    override fun buildSettings(timeProvider: RemoteSettingsContext?, json: JSONObject?): SettingsResult =
        defaultSettings(timeProvider)

    override fun evaluateFade(fraction: Float, startFraction: Float, endFraction: Float): ColorScheme {
        // Both alphas use the same interpolation over startFraction to endFraction, with the
        // endpoints 255 and 0 swapped between them.
        val startAlpha = ColorMath.lerp(255, 0, startFraction, endFraction, fraction)
        val endAlpha = ColorMath.lerp(0, 255, startFraction, endFraction, fraction)
        return ColorScheme(startAlpha, endAlpha, false)
    }

    override fun evaluatePlatformFade(fraction: Float, startFraction: Float, endFraction: Float): ColorScheme {
        val startAlpha = ColorMath.lerp(255, 0, startFraction, endFraction, fraction)
        val endAlpha = ColorMath.lerp(0, 255, startFraction, endFraction, fraction)
        return ColorScheme(startAlpha, endAlpha, false)
    }

    override fun encode(resource: Any?, file: File, options: Options?): Boolean {
        // The casts expect a Glide resource holding a GifImage whose frame loader is a
        // FrameLoader; a mismatch throws ClassCastException instead of returning false.
        val drawable = (resource as Resource<*>).get() as GifImage
        val success: Boolean
        success = try {
            // Writes the decoder's raw GIF bytes unchanged; the read-only view has its own
            // position, so the shared buffer's position is not moved.
            ByteBufferUtil.toFile((drawable.state.frameLoader as FrameLoader).decoder.rawData.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
        return success
    }

    @Throws(IOException::class)
    override fun initExtractor(extractor: MediaExtractor, source: Any?) {
        val descriptor = source as AssetFileDescriptor
        // Offset and length restrict the extractor to the descriptor's slice of the underlying
        // file instead of reading from its start.
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    override fun encodeStrategy(options: Options?): Int = 1

    override fun createPair(first: String?, second: String?): StringPair = StringPair(first, second)

    override fun build(factory: MultiModelLoaderFactory): ModelLoader<*, *> =
        WrappingLoader(factory.build(GlideUrl::class.java, InputStream::class.java), 1)

    override fun logEvent(bundle: Bundle?) {
        // The bundle is dropped; a debug note is written only when that tag allows DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun isSupportedVersion(bytes: ByteArray): Boolean = when (kind) {
        // Kind 3 accepts major 1 with an unsigned second byte of at least 1, or major 2 or 3,
        // since && binds before ||. Example: {1,0} fails, {1,4} and {3,0} pass. The second byte is
        // read only for major 1; an empty array throws for every kind.
        3 -> {
            val major = bytes[0]
            major.toInt() == 1 && (bytes[1].toInt() and 0xff) >= 1 || major.toInt() in 2..3
        }
        else -> bytes[0].toInt() == 1
    }

    suspend fun load(source: DataSource?, time: ZonedDateTime?): Any? =
        withContext(Dispatchers.IO, DateLoadTask(time, source, this, null))

    override fun initRetriever(retriever: MediaMetadataRetriever, source: Any?) {
        val descriptor = source as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    companion object {
        @JvmField
        var instance: RemoteSettingsContext? = null

        @JvmStatic
        fun of(bytes: ByteArray): ByteBlock {
            val length = bytes.size
            ByteChecks.checkBounds(bytes.size, 0, length)
            return ByteBlock(ArrayCopies.copyRange(0, length, bytes))
        }

        // Accepts both the standard and the URL-safe alphabet; returns null for malformed input.
        @JvmStatic
        fun decodeBase64(s: String): ByteBlock? {
            // Trailing padding and whitespace are stripped first, so an '=' reaches the decode
            // loop only when it sits mid-string, where it rejects the input.
            var limit = s.length
            while (limit > 0) {
                val c = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // Upper bound of six bits per character, computed in Long so limit * 6 cannot
            // overflow. Example: limit 7 gives 42 / 8 = 5 bytes.
            val outSize = (limit * 6L / 8L).toInt()
            var out = ByteArray(outSize)
            var outCount = 0
            var inCount = 0
            var word = 0
            var pos = 0
            while (pos < limit) {
                val c = s[pos].code
                val bits = when {
                    // Maps A to Z onto 0 to 25, a to z onto 26 to 51 and digits onto 52 to 61;
                    // plus or minus give 62, slash or underscore 63.
                    c in 65..90 -> c - 65
                    c in 97..122 -> c - 71
                    c in 48..57 -> c + 4
                    c == 43 || c == 45 -> 62
                    c == 47 || c == 95 -> 63
                    // Whitespace inside the text is skipped without counting toward inCount; any
                    // other character outside the alphabet rejects the whole input.
                    c == 10 || c == 13 || c == 32 || c == 9 -> {
                        pos++
                        continue
                    }
                    else -> return null
                }
                // Each character shifts in six bits; after every fourth one the low 24 bits of
                // word hold three whole bytes, and older bits fall away in the Byte casts.
                word = bits or (word shl 6)
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
                pos++
            }
            // One leftover character holds only 6 bits, too few for a byte, so the input is
            // rejected. Two hold 12 bits, whose top 8 form one byte. Three hold 18 bits, shifted
            // to 24, whose top 16 form two bytes.
            when (inCount % 4) {
                1 -> return null
                2 -> out[outCount++] = (word shl 12 shr 16).toByte()
                3 -> {
                    val shifted = word shl 6
                    out[outCount++] = (shifted shr 16).toByte()
                    out[outCount++] = (shifted shr 8).toByte()
                }
            }
            // For 4n, 4n+2 and 4n+3 data characters the estimate is exact, so only interior
            // whitespace leaves it too large and forces a trimmed copy.
            if (outCount != outSize) {
                out = out.copyOf(outCount)
            }
            return ByteBlock(out)
        }

        @JvmStatic
        fun decodeHex(s: String): ByteBlock {
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }
            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // Each byte is the high digit times 16 plus the low digit; digits valued 7 and 15
                // give 7 * 16 + 15 = 127.
                val high = HexDigits.decodeDigit(s[i * 2]) shl 4
                result[i] = (HexDigits.decodeDigit(s[i * 2 + 1]) + high).toByte()
            }
            return ByteBlock(result)
        }

        // Fallback settings, valid for one hour from now.
        @JvmStatic
        fun defaultSettings(timeProvider: RemoteSettingsContext?): SettingsResult {
            val sessionLimits = SessionSettings(8, 3, 0.toByte())
            val featureFlags = CrashReportSettings(true, false, false)
            // Expiry uses the system clock directly, not timeProvider, which is never read:
            // 3,600,000 ms after the moment of the call.
            val expiresAt = System.currentTimeMillis() + 3600000
            return SettingsResult(expiresAt, sessionLimits, featureFlags, 10.0, 1.2, 60)
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteBlock {
            // String.getBytes replaces unpaired surrogates, so for such input utf8 holds text that
            // the bytes do not decode back to.
            val block = ByteBlock(s.toByteArray(Charsets.UTF_8))
            block.utf8 = s
            return block
        }
    }
}
