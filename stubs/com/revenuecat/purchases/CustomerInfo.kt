// Stands in for RevenueCat's CustomerInfo: what the customer holds.
package com.revenuecat.purchases

class CustomerInfo(activeEntitlements: Set<String>) {
    val entitlements = EntitlementInfos(activeEntitlements.associateWith(::EntitlementInfo))
}
