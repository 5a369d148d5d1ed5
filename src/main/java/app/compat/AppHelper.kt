/*
 * Gathers several unrelated helpers behind one class, and the kind number picks which behaviour an
 * instance gives. The companion object schedules the image database worker through WorkManager. It
 * reads the states of work with the worker's tag before queuing one-time runs, and it keeps a
 * single weekly unique job. It also builds calendar item styles, navigation back stack entries and
 * the shared locations database. addDexPathElements reflects into a class loader's pathList,
 * merges new parent directories into its native library directories and rebuilds its native
 * library path elements. The instance methods answer the implemented interfaces, and kind chooses
 * the branch in createCollection, isEligible, installDexFiles and addLoaderPaths.
 */
package app.compat

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import androidx.core.util.Preconditions
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.OneTimeWeatherUpdate
import androidx.recyclerview.widget.UpdateRescheduler
import androidx.room.Room
import androidx.window.layout.ReflectiveField
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import clock.TimeSource
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.material.resources.MaterialResources
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.play.core.splitinstall.internal.zzbh
import com.google.android.play.core.splitinstall.internal.zzbl
import com.lanrarel.shared_resources.database.LocationsDatabase
import com.lanrarel.simpleweather.services.ImageDatabaseWorker
import crypto.EngineFactory
import entries.FlagEntry
import filters.EntryFilter
import functions.ValueMapper
import json.InstanceFactory
import com.google.gson.internal.LinkedTreeMap
import logging.Logger
import menu.MenuCallback
import androidx.appcompat.view.menu.MenuBuilder
import navigation.BackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider
import options.OptionKeys
import splitcompat.DexOptChecker
import splitcompat.DexPathInstaller
import validation.Checks
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.Provider
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * kind is fixed at construction and is the only switch the overridden methods read.
 * createItemStyle builds instances with 1, createCollection recognises 17 and 18, and the dex
 * methods branch on 6.
 */
class AppHelper(
    val kind: Int
) : EntryFilter, DexOptChecker, DexPathInstaller, TimeSource, MenuCallback, ValueMapper, InstanceFactory, Runnable, EngineFactory {

    // Kind 1, a calendar item's style as createItemStyle reads it: its fill, text and stroke
    // colours, stroke width, shape and insets.
    var itemFillColor: ColorStateList? = null
    var itemTextColor: ColorStateList? = null
    var itemStrokeColor: ColorStateList? = null
    var itemStrokeWidth = 0
    var itemShape: ShapeAppearanceModel? = null
    /**
     * Holds left, top, right and bottom as createItemStyle fills them from the styled attributes.
     */
    var itemInsets: Rect? = null

    companion object {
        /**
         * Waits up to 10 seconds for the first emission of the LiveData of work tagged
         * ImageDatabaseWorker. A timeout gives null, which is treated the same as an empty list
         * and returns false.
         */
        suspend fun isImageWorkRunning(context: Context): Boolean {
            val workManager = WorkManager.getInstance(context)
            val statuses = workManager.getWorkInfosByTagLiveData("ImageDatabaseWorker")
            val workStatusList = withTimeoutOrNull(10000L) {
                statuses.asFlow().first()
            }
            var isRunning = false
            if (!workStatusList.isNullOrEmpty()) {
                // Any listed work that is running makes the result true
                for (status in workStatusList) {
                    // Enqueued work counts as well, so a job still waiting on its unmetered
                    // network constraint also makes the result true.
                    if (status.state == WorkInfo.State.RUNNING || status.state == WorkInfo.State.ENQUEUED) {
                        isRunning = true
                    }
                }
            }
            return isRunning
        }

        /**
         * Reads the MaterialCalendarItem styleable of styleResId by index and copies the values
         * into a new kind 1 AppHelper. A zero id makes the condition given to
         * Checks.requireArgument false before anything is read.
         */
        fun createItemStyle(context: Context, styleResId: Int): AppHelper {
            Checks.requireArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            val array = context.obtainStyledAttributes(styleResId, com.google.android.material.R.styleable.MaterialCalendarItem)
            val listItemPadding = array.getDimensionPixelOffset(0, 0)
            val listItemVerticalInset = array.getDimensionPixelOffset(2, 0)
            val firstItemInsetTop = array.getDimensionPixelOffset(1, 0)
            val lastItemInsetBottom = array.getDimensionPixelOffset(3, 0)
            // Rect takes left, top, right and bottom in that order, so attribute index 0 becomes
            // left, 2 becomes top, 1 becomes right and 3 becomes bottom.
            val itemInsets = Rect(
                listItemPadding,
                listItemVerticalInset,
                firstItemInsetTop,
                lastItemInsetBottom
            )
            val itemFillColor = MaterialResources.getColorStateList(context, array, 4)
            val itemTextColor = MaterialResources.getColorStateList(context, array, 9)
            val itemStrokeColor = MaterialResources.getColorStateList(context, array, 7)
            val itemStrokeWidth = array.getDimensionPixelSize(8, 0)
            // The shape comes from the two resource ids at indices 5 and 6, and each defaults to 0
            // when the attribute is absent.
            val shapeAppearanceModel = ShapeAppearanceModel.builder(
                context,
                array.getResourceId(5, 0),
                array.getResourceId(6, 0)
            ).build()
            // The array is recycled only after every attribute has been read, because a TypedArray
            // must not be read after recycle.
            array.recycle()
            val itemStyle = AppHelper(1).also {
                it.itemFillColor = itemFillColor; it.itemTextColor = itemTextColor; it.itemStrokeColor = itemStrokeColor
                it.itemStrokeWidth = itemStrokeWidth; it.itemShape = shapeAppearanceModel; it.itemInsets = itemInsets
            }
            // The insets are checked after the style is built, so a negative value throws here and
            // the built style is never returned.
            Preconditions.checkArgumentNonnegative(itemInsets.left)
            Preconditions.checkArgumentNonnegative(itemInsets.top)
            Preconditions.checkArgumentNonnegative(itemInsets.right)
            Preconditions.checkArgumentNonnegative(itemInsets.bottom)
            return itemStyle
        }

        /**
         * Creates a back stack entry for [destination] with a random id.
         */
        fun createNavEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreOwner: NavViewModelStoreProvider?
        ): BackStackEntry {
            val id = UUID.randomUUID().toString()
            return BackStackEntry(
                context,
                destination,
                arguments,
                hostLifecycleState,
                viewModelStoreOwner,
                id,
                null
            )
        }

        /**
         * Maps the four alarm action strings to work scheduling calls, and any other action string
         * does nothing. Every branch passes the application context on to WorkManager.
         */
        fun handleAction(context: Context, action: String, allowMobile: Boolean) {
            when (action) {
                "SimpleWeather.Droid.action.START_ALARM" -> {
                    // handleAction is not a suspend function while isImageWorkRunning is, so the
                    // check runs in a coroutine on the app scope. When allowMobile is false and
                    // image work is already running or enqueued, nothing is queued.
                    com.google.common.util.concurrent.AppModule.getInstance().appScope.launch(Dispatchers.Default) {
                        if (allowMobile || !isImageWorkRunning(context.applicationContext)) {
                            enqueueOneTimeImageWork(context.applicationContext)
                        }
                    }
                }

                "SimpleWeather.Droid.action.UPDATE_ALARM" -> {
                    // Only makes sure the weekly job exists. Because of KEEP, an existing job is
                    // left untouched.
                    enqueueImageWork(context.applicationContext)
                }

                "SimpleWeather.Droid.action.CHECK_UPDATE_TIME" -> {
                    // Unlike START_ALARM, this queues a one-time run without checking for running
                    // or enqueued work.
                    enqueueOneTimeImageWork(context.applicationContext)
                }

                "SimpleWeather.Droid.action.CANCEL_ALARM" -> {
                    val workManager = WorkManager.getInstance(context.applicationContext)
                    // Cancels both the one-time runs and the weekly job, since every request built
                    // here carries this tag.
                    workManager.cancelAllWorkByTag("ImageDatabaseWorker")
                    Logger.writeLine(Log.INFO, "%s: Canceled work", "ImageDatabaseWorker")
                }
            }
        }

        fun enqueueImageWork(context: Context) {
            Logger.writeLine(Log.INFO, "%s: Requesting work", "ImageDatabaseWorker")

            // Only do background work if there is network
            // Require unmetered network
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .build()

            // Create request to run worker
            val updateWork = PeriodicWorkRequest.Builder(ImageDatabaseWorker::class.java, 7L, TimeUnit.DAYS)
                .setConstraints(constraints)
                .addTag("ImageDatabaseWorker")
                .build()

            // Enqueue work
            val workManager = WorkManager.getInstance(context)
            // With KEEP, repeated calls leave the existing weekly schedule in place instead of
            // replacing it and restarting its 7-day period.
            workManager.enqueueUniquePeriodicWork("ImageDatabaseWorker", ExistingPeriodicWorkPolicy.KEEP, updateWork)

            Logger.writeLine(Log.INFO, "%s: Work enqueued", "ImageDatabaseWorker")
        }

        /**
         * Queues a run to start one minute from now once an unmetered network is available, then
         * also makes sure the weekly job exists.
         */
        fun enqueueOneTimeImageWork(context: Context) {
            Logger.writeLine(Log.INFO, "%s: Requesting to start work", "ImageDatabaseWorker")

            // Only do background work if there is network
            // Require unmetered network
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .build()

            // Create request to run worker
            val updateWork = OneTimeWorkRequest.Builder(ImageDatabaseWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(1L, TimeUnit.MINUTES)
                .addTag("ImageDatabaseWorker")
                .build()

            // Enqueue work
            val workManager = WorkManager.getInstance(context)
            // Plain enqueue, so each call adds another request.
            workManager.enqueue(updateWork)

            Logger.writeLine(Log.INFO, "%s: One-time work enqueued", "ImageDatabaseWorker")

            // Every one-time request therefore also sets up the periodic job. Once that job
            // exists, KEEP turns this call into no change.
            enqueueImageWork(context)
        }

        fun getLocationsDatabase(context: Context): LocationsDatabase {
            // Double-checked creation. The lock is AppHelper's companion, so every caller is serialized.
            return LocationsDatabase.instance ?: synchronized(this) {
                LocationsDatabase.instance ?: run {
                    val applicationContext = context.applicationContext
                    // The listed migrations are tried first. fallbackToDestructiveMigration lets
                    // Room drop and recreate the tables when no migration path covers the version
                    // change, and the stored locations are lost.
                    val instance = Room.databaseBuilder(
                        applicationContext.applicationContext,
                        LocationsDatabase::class.java,
                        "locations.db"
                    )
                        .addMigrations(*LocationsDatabase.migrations)
                        .fallbackToDestructiveMigration()
                        .build()

                    // The instance is stored before the lock is released, so later callers return
                    // it from the first null check without taking the lock.
                    LocationsDatabase.instance = instance

                    instance
                }
            }
        }

        /**
         * Collects the parent directory of each file into a HashSet, so five files in one folder
         * add a single directory. An empty set returns before any reflection is done.
         */
        fun addDexPathElements(
            classLoader: ClassLoader,
            files: HashSet<File>,
            splitCompat: SplitCompatHelper
        ) {
            if (files.isEmpty()) {
                return
            }
            val additionalClassPathEntries = HashSet<File?>()
            for (file in files) {
                additionalClassPathEntries.add(file.parentFile)
            }

            val dexPathListField =
                com.bumptech.glide.AppUtils.findField(
                    classLoader, "pathList")
            // A failure reading pathList is rethrown as zzbl, with the original exception as its
            // cause.
            val dexPathList: Any? = try {
                Any::class.java.cast(dexPathListField[classLoader])
            } catch (e: Exception) {
                throw zzbl(
                    "Failed to get value of field " + dexPathListField.name + " of type " +
                            classLoader.javaClass.name + " on object of type " + Any::class.java.name,
                    e
                )
            }
            val nativeLibraryDirectoriesField =
                com.bumptech.glide.AppUtils.findField(
                    dexPathList, "nativeLibraryDirectories")
            val nativeLibraryDirectories =
                ReflectiveField(
                    dexPathList, nativeLibraryDirectoriesField, List::class.java, 9)
            // Locking on Logger's class object serialises this edit with the later replacement of
            // the path elements, which takes the same lock.
            synchronized(Logger::class.java) {
                @Suppress("UNCHECKED_CAST")
                val allNativeLibraryDirectories = ArrayList(nativeLibraryDirectories.U() as Collection<File?>)
                // Add only the directories that are not listed yet.
                additionalClassPathEntries.removeAll(allNativeLibraryDirectories)
                // Existing entries keep their order and the new directories are appended after
                // them. For example, [a, b] plus {b, c} leaves {c} after removeAll and becomes [a,
                // b, c].
                allNativeLibraryDirectories.addAll(additionalClassPathEntries)
                nativeLibraryDirectories.V(allNativeLibraryDirectories)
            }
            val suppressedExceptions: MutableList<IOException> = ArrayList()
            // This list is built after the removal, so only directories that are new to the list
            // become path elements. If none are new, it is empty.
            val pathList = ArrayList(additionalClassPathEntries)

            // The kind of splitCompat selects the makePathElements signature. Kind 6 passes the
            // list, a null and a list that collects suppressed IOExceptions, while any other kind
            // passes only the list.
            val elements = when (splitCompat.kind) {
                6 -> {
                    com.bumptech.glide.AppUtils.invokeThreeArgMethod(
                        dexPathList,
                        "makePathElements",
                        List::class.java,
                        pathList,
                        null,
                        List::class.java,
                        suppressedExceptions
                    ) as Array<Any?>
                }
                else -> {
                    com.bumptech.glide.AppUtils.invokeOneArgMethod(
                        dexPathList,
                        "makePathElements",
                        Array<Any>::class.java,
                        List::class.java,
                        pathList
                    ) as Array<Any?>
                }
            }

            // Only the kind 6 call is handed suppressedExceptions. Each exception is attached to
            // one zzbh through a reflective addSuppressed call, and any failure to attach is
            // swallowed, so the throw still happens.
            if (suppressedExceptions.isNotEmpty()) {
                val combinedException = zzbh("Error in makePathElements")
                for (e in suppressedExceptions) {
                    try {
                        Throwable::class.java.getDeclaredMethod(
                            "addSuppressed",
                            Throwable::class.java
                        )
                            .invoke(combinedException, e)
                    } catch (e1: Exception) {
                    }
                }
                throw combinedException
            }

            // Replace the native library path elements.
            synchronized(Logger::class.java) {
                // By this point the native library directories have already been extended. A throw
                // from makePathElements above therefore leaves the added directories in place and
                // this field unchanged.
                val dexElementsField =
                    com.bumptech.glide.AppUtils.findReflectiveField(
                        dexPathList, "nativeLibraryPathElements",
                        Any::class.java)
                dexElementsField.X(
                    listOf(*elements)
                )
            }
        }
    }

    override fun onEvent(event: MenuBuilder, used: Boolean) {
    }

    override fun run() {
    }

    /**
     * The algorithm is always SHA-512. A null provider uses the default provider lookup, and
     * otherwise only the given provider is asked. Either call throws NoSuchAlgorithmException when
     * that lookup has no SHA-512.
     */
    override fun createMessageDigest(provider: Provider?): Any {
        return if (provider == null) {
            MessageDigest.getInstance("SHA-512")
        } else {
            MessageDigest.getInstance("SHA-512", provider)
        }
    }

    /**
     * The value is cast without a check, so a value that is not a zzlk throws ClassCastException.
     */
    override fun apply(value: Any): Any {
        return (value as zzlk).zzh()
    }

    /**
     * Kind 17 gives a sorted set and kind 18 a concurrent sorted map. Every other kind gives a
     * LinkedTreeMap constructed with true.
     */
    override fun createCollection(): Any {
        return when (kind) {
            17 -> TreeSet<Any>()
            18 -> ConcurrentSkipListMap<Any, Any>()
            else -> LinkedTreeMap<Any, Any>(true)
        }
    }

    /**
     * Kind 0 accepts every value once the cast to CheckedItem succeeds, and any other value
     * throws. Kind 2 reads the FlagEntry stored under OptionKeys.FLAG_KEY and passes only when
     * that entry is present and enabled, so a missing flag gives false. All other kinds accept
     * everything.
     */
    override fun isEligible(value: Any): Boolean {
        return when (kind) {
            0 -> {
                (value as CheckedItem)::class.java
                true
            }

            2 -> {
                val entry = value as MutableMap<*, *>
                val ctx = entry[OptionKeys.FLAG_KEY] as FlagEntry?
                return ctx?.enabled == true
            }

            else -> true
        }
    }

    /**
     * Asks DexFile.isDexOptNeeded about sourceDex's path. A missing DexFile class is logged and
     * answers false, and any failure of the reflective call is rethrown as zzbl with its cause.
     */
    override fun needsDexOpt(
        instructionSet: Any?,
        sourceDex: File,
        optimizedDex: File
    ): Boolean {
        // Invoke dalvik.system.DexFile#isDexOptNeeded(String).
        val dexFileClass: Class<*> = try {
            Class.forName("dalvik.system.DexFile")
        } catch (ex: ClassNotFoundException) {
            Log.e("SplitCompat", "Unexpected missing dalvik.system.DexFile.")
            return false
        }
        val path = sourceDex.path
        val isDexOptNeeded: Method =
            com.bumptech.glide.AppUtils.findMethod(
                dexFileClass, "isDexOptNeeded", String::class.java)
        val result = try {
            Boolean::class.javaObjectType.cast(
                isDexOptNeeded.invoke(
                    null,
                    path
                )
            )
        } catch (ex: Exception) {
            throw zzbl(
                "Failed to invoke static method isDexOptNeeded on type " +
                        dexFileClass, ex
            )
        }
        return result
    }

    /**
     * Kind 6 passes "zip" and a OneTimeWeatherUpdate(6) to installSplitDexFiles. Any other kind
     * passes "path" and a SplitCompatHelper(8). Both pass UpdateRescheduler(6) and return that
     * call's result.
     */
    override fun installDexFiles(
        loader: ClassLoader?,
        dexDir: File?,
        optimizedDirectory: File?,
        files: Boolean
    ): Boolean {
        return when (kind) {
            6 -> com.bumptech.glide.ScreenAndSplitHelpers.installSplitDexFiles(loader, dexDir, optimizedDirectory, files, UpdateRescheduler(6), "zip", OneTimeWeatherUpdate(6))
            else -> com.bumptech.glide.ScreenAndSplitHelpers.installSplitDexFiles(loader, dexDir, optimizedDirectory, files, UpdateRescheduler(6), "path", SplitCompatHelper(8))
        }
    }

    /**
     * Returns wall-clock milliseconds, so the value can jump backwards or forwards if the device
     * clock is changed.
     */
    override fun currentTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Kind 6 hands addDexPathElements a SplitCompatHelper(6), and any other kind a
     * SplitCompatHelper(7). addDexPathElements picks its makePathElements call from that helper's
     * kind.
     */
    override fun addLoaderPaths(classLoader: ClassLoader, files: HashSet<File>) {
        when (kind) {
            6 -> addDexPathElements(
                classLoader, files,
                SplitCompatHelper(6)
            )
            else -> addDexPathElements(
                classLoader, files,
                SplitCompatHelper(7)
            )
        }
    }

    /**
     * Always returns false, whatever event is passed.
     */
    override fun canLoad(evt: MenuBuilder): Boolean {
        return false
    }
}
