// Stands in for an unidentified library's pending callback record (not served): the object called and the key it is called for.
package app.common

class CallbackRecord(@JvmField val target: Any?, @JvmField val key: Any?)
