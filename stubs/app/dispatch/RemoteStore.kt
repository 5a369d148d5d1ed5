// Stands in for Firestore's RemoteStore (Firestore is not served): whether the network is enabled, the online state, and a restart of its streams.
package app.dispatch

class RemoteStore(private val restart: Runnable) {
    @JvmField
    val onlineStateTracker = OnlineStateTracker()

    @JvmField
    var networkEnabled = true

    fun restartNetwork() = restart.run()

    class OnlineStateTracker {
        @JvmField
        var tokenStart = 0
    }
}
