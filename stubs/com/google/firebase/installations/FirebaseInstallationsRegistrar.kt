// Stands in for Firebase Installations' registrar and the component its factory builds (not served; a backend service): the component on its container.
package com.google.firebase.installations

import container.ComponentResolver

class FirebaseInstallationsRegistrar private constructor(val container: ComponentResolver) {
    companion object {
        @JvmStatic
        fun a(container: ComponentResolver) = FirebaseInstallationsRegistrar(container)
    }
}
