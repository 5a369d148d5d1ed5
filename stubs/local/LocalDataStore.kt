// Stands in for Firestore's LocalStore (Firestore is not served): the user's mutation queue, the persistence and caches it keeps, and the references held by live views.
package local

import android.util.SparseArray
import auth.AccountUser
import collections.SortedCollection
import com.google.protobuf.ByteString
import model.DocKey
import mutation.QueuedBatch

interface LocalDataStore {
    val mutationQueue: MutationQueue
    val persistence: Persistence
    val localDocuments: LocalDocuments
    val referenceIndex: ReferenceIndex
    val targetsById: SparseArray<TargetRecord>
    val targetCache: TargetCache

    fun initializeForUser(user: AccountUser)

    /** Starts the index manager (step 0) or the mutation queue (step 1). */
    fun start(step: Int)

    interface MutationQueue {
        fun allBatches(): List<QueuedBatch>

        fun setLastStreamToken(token: ByteString)
    }

    interface Persistence {
        fun runTransaction(action: String, operation: Runnable)

        fun referenceDelegate(): ReferenceDelegate
    }

    interface ReferenceDelegate {
        fun removeReference(key: DocKey)
    }

    interface LocalDocuments {
        fun documentsFor(keys: SortedCollection<DocKey>): Any?
    }

    interface TargetCache {
        fun updateTarget(target: TargetRecord)
    }

    /** The references of live views, by document and by target. */
    class ReferenceIndex {
        var byKey = SortedCollection<DocReference>()
        var byTarget = SortedCollection<DocReference>()
    }

    companion object {
        /** Whether an updated target is written to the target cache: only with a resume token, when it had none or changes come with it. */
        fun shouldPersistTarget(old: TargetRecord, new: TargetRecord, changes: ViewChangeSet?) =
            !new.resumeToken.isEmpty() && (old.resumeToken.isEmpty() || changes != null)
    }
}
