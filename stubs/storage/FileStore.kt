// Stands in for Crashlytics' FileStore (not served): its files folder.
package storage

class FileStore(@JvmField val rootDir: Any?)
