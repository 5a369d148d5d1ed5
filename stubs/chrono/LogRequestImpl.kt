// Stands in for an unidentified library's log request: the message it carries.
package chrono

class LogRequestImpl(@JvmField val message: String) : LogRequest
