// Stands in for WorkManager multiprocess's RemoteWorkManagerClient (work-multiprocess is not served): c() is its cleanUp; with no remote service there is no session to drop.
package androidx.work.multiprocess

class RemoteWorkManagerClient {
    fun c() {
    }
}
