/*
 * Gives one object many callback roles, from preference handlers and event dispatch to database
 * queries, task continuations and component factories. The kind passed to the constructor picks
 * the branch inside dispatch, onChange, summaryFor, the ComponentResolver create and the
 * single-value then; the other methods behave the same for every kind.
 */
package app.ui.settings

import settings.AppSettings
import locale.LocaleUtils
import notifications.DailyNotificationScheduler
import sync.ChangeNotifier

import android.database.sqlite.SQLiteDatabase
import android.util.Base64

import androidx.core.content.edit
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference

import billing.BillingOutcome
import billing.PurchasesListener
import f0.j_2 as BindingHost
import binding.WeakListener
import binding.WeakListenerFactory
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.firebase.storage.TaskSnapshot
import com.google.firebase.storage.OnRaise
import com.revenuecat.purchases.PurchasesOrchestrator
import components.ComponentCreator
import config.ConfigResult
import config.ConfigUpdate
import container.ComponentResolver
import errors.ErrorListener
import events.EventDispatcher
import events.EventInfo
import events.EventTarget
import androidx.concurrent.futures.CallbackToFutureAdapter
import futures.FutureResolver
import inject.ValueSupplier
import persistence.DatabaseFunction
import prefcallbacks.PreferenceChangeHandler
import prefcallbacks.PreferenceSummaryProvider
import priority.PriorityCodes
import transport.TransportContexts
import versions.LibraryVersionEntry
import versions.VersionPublisher
import versions.VersionRegistry

import java.lang.ref.ReferenceQueue

class MultiTypeCallback(
    val kind: Int,
) :
    PreferenceSummaryProvider,
    PreferenceChangeHandler,
    EventDispatcher,
    DatabaseFunction,
    ErrorListener,
    SuccessContinuation<Any?, Any?>,
    OnRaise,
    PurchasesListener,
    Continuation<Any?, Any?>,
    WeakListenerFactory,
    FutureResolver,
    ValueSupplier,
    ComponentCreator {
    /**
     * Lists each transport context that has at least one event: the join pairs contexts with
     * events and DISTINCT collapses repeats, so a context with three events appears once.
     */
    override fun apply(input: Any?): Any {
        val c =
            (input as SQLiteDatabase).rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM " +
                    "transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                arrayOf<String>(),
            )
        // The finally block closes the cursor even when a row fails to convert.
        try {
            val result = ArrayList<Any?>()
            while (c.moveToNext()) {
                val transportContext = TransportContexts.builder()
                // Column 0, the _id, is selected but not read; columns 1 to 3 supply the backend
                // name, priority code and extras.
                transportContext.setBackendName(c.getString(1))
                transportContext.priority = PriorityCodes.fromValue(c.getInt(2))
                val rawExtras = c.getString(3)
                // Extras are stored as Base64 text; a null column stays null rather than becoming
                // an empty array.
                transportContext.extras = if (rawExtras == null) null else Base64.decode(rawExtras, 0)
                result.add(transportContext.build())
            }
            return result
        } finally {
            c.close()
        }
    }

    override fun dispatch(
        target: EventTarget,
        info: EventInfo,
        flag: Boolean,
    ) {
        // Kinds 7 to 10 map to added, updated, removed and cleared; any other kind, 0 included,
        // resets the target, and flag is not used.
        when (kind) {
            7 -> target.handleAdded(info)
            8 -> target.handleUpdated(info)
            9 -> target.handleRemoved(info)
            10 -> target.handleCleared()
            else -> target.handleReset()
        }
    }

    override fun onChange(
        preference: Preference,
        newValue: Any?,
    ): Boolean =
        when (kind) {
            // Every branch returns true, accepting the new value. Kinds 4 and 5 do the same thing,
            // and kinds not listed, such as 0 or 2, take the notification-time branch.
            1 -> {
                val settingsManager = AppSettings.getSettingsManager()
                // A null newValue is stored as null under the preference's own key.
                settingsManager.setString(preference.key, newValue?.toString())
                true
            }

            3 -> {
                LocaleUtils.setLocaleCode(newValue!!.toString())
                true
            }

            4 -> {
                val context = preference.context.applicationContext
                ChangeNotifier.notifyChanged(context)
                true
            }

            5 -> {
                val context = preference.context.applicationContext
                ChangeNotifier.notifyChanged(context)
                true
            }

            else -> {
                val settingsManager = AppSettings.getSettingsManager()
                val newTime: String = newValue!!.toString()
                // The core-ktx edit applies asynchronously by default, but the in-memory value is
                // updated before schedule runs.
                settingsManager.preferences.edit {
                    putString("key_dailynotificationtime", newTime)
                }
                DailyNotificationScheduler.schedule(preference.context)
                true
            }
        }

    override fun summaryFor(preference: Preference): CharSequence =
        if (kind != 0) {
            val listPreference = preference as ListPreference
            val value = listPreference.value
            val displayName: String
            if (value != null && !value.isBlank()) {
                // A non-blank value shows the display name of the locale LocaleUtils currently
                // holds, written in that locale's own language, not the stored value itself.
                val locale = LocaleUtils.getLocale()
                displayName = locale.getDisplayName(locale)
            } else {
                displayName = listPreference.context.getString(2132017700)
            }
            displayName
        } else {
            preference as EditTextPreference
            val ret_val: String

            // The summary comes from getAPIKey for tomorrowio, not from the EditTextPreference's
            // own text.
            ret_val = AppSettings.getSettingsManager().getAPIKey("tomorrowio").toString()

            ret_val
        }

    override fun get(): Any? {
        throw IllegalStateException()
    }

    override fun create(container: ComponentResolver): Any? =
        if (kind != 13) {
            if (kind != 23) {
                if (kind != 24) {
                    if (kind != 25) {
                        if (kind != 26) {
                            if (kind != 27) {
                                FirebaseSessionsRegistrar.b(container)
                            } else {
                                FirebaseSessionsRegistrar.a(container)
                            }
                        } else {
                            FirebaseSessionsRegistrar.c(container)
                        }
                    } else {
                        FirebaseSessionsRegistrar.d(container)
                    }
                } else {
                    FirebaseSessionsRegistrar.e(container)
                }
            } else {
                FirebaseSessionsRegistrar.f(container)
            }
        } else {
            val set = container.setOf(LibraryVersionEntry::class.java)
            var registry = VersionRegistry.instance
            // Creates the shared registry on first use; the second check inside the lock stops two
            // threads that both saw null from making two instances.
            if (registry == null) {
                synchronized(VersionRegistry::class.java) {
                    registry = VersionRegistry.instance
                    if (registry == null) {
                        registry = VersionRegistry(0)
                        VersionRegistry.instance = registry
                    }
                }
            }
            VersionPublisher(set, registry)
        }

    override fun attach(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // The future fails at once; a fixed string is returned in place of a result.
        completer.setException(IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"))
        return "default failing getForegroundInfoAsync"
    }

    override fun onError(e: Exception) {
    }

    /**
     * queue must be non-null or the !! throws.
     */
    override fun create(
        host: BindingHost,
        localFieldId: Int,
        queue: ReferenceQueue<Any>?,
    ): WeakListener =
        androidx.window.layout.ReflectiveField(host, localFieldId, queue!!).d as WeakListener

    override fun a(
        value: Any?,
        snapshot: TaskSnapshot,
    ) {
        value!!
        throw ClassCastException()
    }

    /**
     * Yields true only for a successful task whose LocationAvailability reports location
     * available; a failed task yields false instead of an exception.
     */
    override fun then(avail: Task<Any?>): Any? =
        if (avail.isSuccessful) {
            (avail.result as LocationAvailability).isLocationAvailable
        } else {
            false
        }

    /**
     * Kind 14 checks the value as a ConfigResult and any other kind as a ConfigUpdate. Null passes
     * either cast, and both paths return an already-completed task holding null.
     */
    override fun then(value: Any?): Task<Any?> =
        if (kind == 14) {
            value as ConfigResult?
            Tasks.forResult(null)
        } else {
            value as ConfigUpdate?
            Tasks.forResult(null)
        }

    override fun onPurchasesUpdated(
        result: BillingOutcome,
        purchases: List<*>,
    ) {
        (null as PurchasesOrchestrator.Companion?)!!.a(result, purchases)
    }
}
