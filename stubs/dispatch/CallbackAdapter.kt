// Stands in for an unidentified library's merged callback: hands on the object it was made for.
package dispatch

open class CallbackAdapter(@JvmField val target: Any)
