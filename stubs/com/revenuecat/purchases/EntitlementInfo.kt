// Stands in for RevenueCat's EntitlementInfo: one entitlement the customer holds.
package com.revenuecat.purchases

class EntitlementInfo(identifier: String)
