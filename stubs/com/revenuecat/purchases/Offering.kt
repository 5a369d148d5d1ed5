// Stands in for RevenueCat's Offering: one set of packages on sale.
package com.revenuecat.purchases

class Offering(val identifier: String, val availablePackages: List<Package>)
