// Stands in for RevenueCat's Dispatcher: b is the body of the runnable it posts, which runs the command.
package com.revenuecat.purchases.common

class Dispatcher {
    companion object {
        @JvmStatic
        fun b(command: Runnable, dispatcher: Dispatcher) = command.run()
    }
}
