// Stands in for RevenueCat's Offerings: the offerings on sale by id, and the current one.
package com.revenuecat.purchases

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]
}
