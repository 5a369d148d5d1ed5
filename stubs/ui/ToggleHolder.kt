// Stands in for an unidentified library's toggle: a key and the controller that keeps each key's state.
package ui

class ToggleHolder(@JvmField val controller: Controller, @JvmField val key: String) {
    class Controller {
        val states = HashMap<String, Boolean>()

        fun setState(key: String, enabled: Boolean) {
            states[key] = enabled
        }
    }
}
