// Stands in for Firebase Performance' registrar and the component its factory builds (not served; a backend service): the component on its container.
package com.google.firebase.perf

import container.ComponentResolver

class FirebasePerfRegistrar private constructor(val container: ComponentResolver) {
    companion object {
        @JvmStatic
        fun a(container: ComponentResolver) = FirebasePerfRegistrar(container)
    }
}
