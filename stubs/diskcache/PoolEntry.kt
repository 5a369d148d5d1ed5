// Names Glide's DiskCacheWriteLocker.WriteLock as the code does: the one stand-in locks.KeyLock.
package diskcache

typealias PoolEntry = locks.KeyLock
