// Stands in for Firestore LocalStore's start-up steps (Firestore is not served): runs step 0 (index manager) or 1 (mutation queue) of the store.
package local

class StartupTask(private val store: LocalDataStore, private val step: Int) : Runnable {
    override fun run() = store.start(step)
}
