/*
 * Routes Handler messages to one of four behaviours chosen by `mode` when the object is built:
 * dialog button clicks and dismissal, session updates run as coroutines, attaching a preference
 * screen to its list, and delivering queued broadcasts. Each branch casts `target` to the type it
 * needs, so the constructor used and the object passed in must match the mode. Messages are
 * handled on the looper given to the constructor, or on the main looper in the coroutine case.
 */
package app.handlers

import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceFragmentCompat
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import broadcast.ReceiverRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import records.IntentBatch
import sessions.SessionUpdateAction
import sessions.processEvent

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class DispatchHandler : Handler {
    /**
     * Chooses the branch in handleMessage: 1 from the no-argument constructor, 2 from the
     * CoroutineContext constructor, or the caller's tag. Tag 0 binds preferences, and any value
     * other than 0, 1 or 2 delivers broadcasts.
     */
    val mode: Int
    /**
     * Holds a WeakReference<DialogInterface> in mode 1, a CoroutineContext in mode 2, a
     * PreferenceFragmentCompat in mode 0 and a ReceiverRegistry otherwise; a mismatched type
     * throws ClassCastException at the cast.
     */
    var target: Any? = null

    /**
     * Uses the calling thread's looper and leaves target null, so it must be assigned before a
     * button message arrives.
     */
    constructor() : super() { mode = 1 }

    constructor(target: Any, looper: Looper, tag: Int) : super(looper) {
        mode = tag
        this.target = target
    }

    constructor(context: CoroutineContext) : super(Looper.getMainLooper()) {
        mode = 2
        target = context
    }

    override fun handleMessage(msg: Message) {
        when (mode) {
            1 -> {
                when (msg.what) {
                    // The button code in `what` is passed on as the `which` argument, and obj must
                    // be the listener; if the dialog has been collected, get() yields null and
                    // that null is passed on.
                    DialogInterface.BUTTON1, DialogInterface.BUTTON2, DialogInterface.BUTTON3 -> (msg.obj as DialogInterface.OnClickListener).onClick(
                        (target as WeakReference<DialogInterface>).get(),
                        msg.what
                    )
                    // Here obj must be the dialog itself rather than a listener.
                    ACTION_DISMISS -> (msg.obj as DialogInterface).dismiss()
                }
            }
            2 -> {
                when (msg.what) {
                    3 -> { // session update
                        Log.d("SessionLifecycleClient", "Session update received.")
                        // A missing bundle or key gives an empty string rather than null.
                        val sessionStateJson = msg.data?.getString("SessionUpdateExtra") ?: ""
                        // Each update gets a new scope on the stored context, so processing runs
                        // there and handleMessage returns at once.
                        CoroutineScope(target as CoroutineContext).launch {
                            processEvent(SessionUpdateAction(sessionStateJson))
                        }
                    }
                    else -> {
                        Log.w("SessionLifecycleClient", "Received unexpected event from the SessionLifecycleService: $msg")
                        super.handleMessage(msg)
                    }
                }
            }
            0 -> {
                when (msg.what) {
                    1 -> { // bind the preference screen to the list
                        val p = target as PreferenceFragmentCompat
                        val g = p.preferenceManager.preferenceScreen
                        // With no preference screen set, nothing is bound.
                        if (g != null) {
                            val adapter = PreferenceGroupAdapter(g)
                            p.listView.adapter = adapter
                            g.onAttached()
                        }
                    }
                }
            }
            else -> {
                when (msg.what) {
                    1 -> { // deliver pending broadcasts
                        val target = target as ReceiverRegistry

                        // Broadcasts queued while receivers run are picked up on the next pass;
                        // the only exit is the return taken when the queue is empty, which ends
                        // handleMessage.
                        while (true) {
                            var size: Int
                            var intents: Array<IntentBatch?> = arrayOfNulls(0)
                            // The queue is copied and cleared under the lock, and onReceive is
                            // then called outside it.
                            synchronized(target.receivers) {
                                size = target.pendingBroadcasts.size
                                if (size <= 0) {
                                    // Nothing to send.
                                    return
                                }

                                intents = arrayOfNulls(size)
                                target.pendingBroadcasts.toArray(intents)
                                target.pendingBroadcasts.clear()
                            }

                            for (i in 0 until size) {
                                val intent: IntentBatch = intents[i]!!
                                val entries = intent.receivers
                                val N = entries.size
                                for (i in 0 until N) {
                                    val receiverEntry = entries[i]
                                    // Entries flagged dead are skipped, but the others in the same
                                    // batch are still delivered.
                                    if (receiverEntry.dead) {
                                        continue
                                    }
                                    receiverEntry.receiver.onReceive(target.appContext, intent.intent as Intent)
                                }
                            }
                        }
                    }
                    else -> super.handleMessage(msg)
                }
            }
        }
    }

    companion object {
        private const val ACTION_DISMISS = 1
    }
}
