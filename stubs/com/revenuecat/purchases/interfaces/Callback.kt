// Stands in for RevenueCat's Callback: the answer to one request.
package com.revenuecat.purchases.interfaces

interface Callback<T> {
    fun onReceived(result: T)
}
