// Stands in for Firebase Realtime Database's registrar and the component its factory builds (not served; a backend service): the component on its container.
package com.google.firebase.database

import components.ComponentContainer

class DatabaseRegistrar private constructor(val container: ComponentContainer) {
    companion object {
        @JvmStatic
        fun a(container: ComponentContainer) = DatabaseRegistrar(container)
    }
}
