// Stands in for Firebase Realtime Database's registrar and the component its factory builds (not served; a backend service): the component on its container.
package com.google.firebase.database

import container.ComponentResolver

class DatabaseRegistrar private constructor(val container: ComponentResolver) {
    companion object {
        @JvmStatic
        fun a(container: ComponentResolver) = DatabaseRegistrar(container)
    }
}
