// Stands in for Glide's DiskCacheWriteLocker.WriteLock (package-private there): a lock and how many threads want it.
package locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class KeyLock {
    @JvmField
    val lock: Lock = ReentrantLock()

    @JvmField
    var interestedThreads = 0
}
