// Stands in for Firebase Installations' registrar and the component its factory builds (not served; a backend service): the component on its container.
package com.google.firebase.installations

import components.ComponentContainer

class FirebaseInstallationsRegistrar private constructor(val container: ComponentContainer) {
    companion object {
        @JvmStatic
        fun a(container: ComponentContainer) = FirebaseInstallationsRegistrar(container)
    }
}
