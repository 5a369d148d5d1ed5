// Stands in for Firestore's SyncEngine with its RemoteStore (Firestore is not served): the current user, the callbacks waiting for pending writes, the local store, the streams and the snapshots handed to listeners.
package core

import auth.AccountUser
import com.google.android.gms.tasks.TaskCompletionSource
import local.LocalDataStore

interface SyncEngine {
    var currentUser: AccountUser
    val pendingWriteCallbacks: HashMap<Int, List<TaskCompletionSource<Void>>>
    val localStore: LocalDataStore
    val streams: Streams

    fun emitNewSnapshots(documents: Any?, remoteEvent: Any?)

    interface Streams {
        val isActive: Boolean

        fun restartStreams()
    }
}
