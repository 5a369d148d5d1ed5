// Stands in for Firebase Realtime Database's Repo (not served): its logger, sync tree and clock, and what it reruns and posts.
package repository

import database.DataPath

interface SyncRepository {
    val operationLogger: Any?
    val serverSyncTree: Any?
    val serverClock: Any?
    fun rerunTransactions(path: DataPath)
    fun postEvents(events: List<*>)
}
