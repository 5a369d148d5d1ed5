// Stands in for WorkManager multiprocess's RemoteWorkManagerClient (work-multiprocess is not served): c() is its cleanUp, which drops the session with the remote service.
package androidx.work.multiprocess

class RemoteWorkManagerClient {
    /** The session with the remote WorkManager service, null when there is none. */
    var session: Any? = null

    fun c() {
        session = null
    }
}
