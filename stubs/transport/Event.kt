// Stands in for datatransport's Event: a payload with its priority and product data.
package transport

import priority.PriorityCodes

class Event<T>(val payload: T, val priority: PriorityCodes?, val productData: ProductData?) {
    class ProductData(val productId: Int?)
}
