// Stands in for Firestore's throttled forwarding executor (Firestore is not served): its semaphore bounds the tasks in flight.
package app.exec

import java.util.concurrent.Semaphore

class ThrottledExecutor(@JvmField val semaphore: Semaphore)
