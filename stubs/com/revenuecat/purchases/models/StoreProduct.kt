// Stands in for RevenueCat's StoreProduct: a product as the store sells it.
package com.revenuecat.purchases.models

class StoreProduct(val title: String, val price: Price, val period: Period?)
