// Stands in for an unidentified library's toggle: a key and the controller told each key's state, which keeps none.
package ui

class ToggleHolder(@JvmField val controller: Controller, @JvmField val key: String) {
    class Controller {
        fun setState(key: String, enabled: Boolean) {
        }
    }
}
