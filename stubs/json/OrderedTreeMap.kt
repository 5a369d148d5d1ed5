// Names Gson's LinkedTreeMap as the code does.
package json

typealias OrderedTreeMap = com.google.gson.internal.LinkedTreeMap<Any, Any>
