// Stands in for the Crashlytics core that holds its controller (not served).
package support

class ControllerRef(@JvmField val controller: Any?)
