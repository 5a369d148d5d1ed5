// Stands in for RevenueCat's EntitlementInfos: the customer's entitlements by id.
package com.revenuecat.purchases

class EntitlementInfos(val active: Map<String, EntitlementInfo>)
