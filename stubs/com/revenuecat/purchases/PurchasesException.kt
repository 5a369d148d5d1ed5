// Stands in for RevenueCat's PurchasesException: a failed coroutine call.
package com.revenuecat.purchases

class PurchasesException(val error: PurchasesError) : Exception(error.message)
