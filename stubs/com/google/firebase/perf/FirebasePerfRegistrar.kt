// Stands in for Firebase Performance' registrar and the component its factory builds (not served; a backend service): the component on its container.
package com.google.firebase.perf

import components.ComponentContainer

class FirebasePerfRegistrar private constructor(val container: ComponentContainer) {
    companion object {
        @JvmStatic
        fun a(container: ComponentContainer) = FirebasePerfRegistrar(container)
    }
}
