// Stands in for Firebase Sessions' component registrar (a Firebase backend: not served here). Its components
// are not made here: each factory gives none.
package com.google.firebase.sessions

import container.ComponentResolver

object FirebaseSessionsRegistrar {
    @JvmStatic fun a(container: ComponentResolver): Any? = null
    @JvmStatic fun b(container: ComponentResolver): Any? = null
    @JvmStatic fun c(container: ComponentResolver): Any? = null
    @JvmStatic fun d(container: ComponentResolver): Any? = null
    @JvmStatic fun e(container: ComponentResolver): Any? = null
    @JvmStatic fun f(container: ComponentResolver): Any? = null
}
