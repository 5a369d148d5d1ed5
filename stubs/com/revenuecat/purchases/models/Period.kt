// Stands in for RevenueCat's Period: a subscription's billing period.
package com.revenuecat.purchases.models

class Period(val value: Int, val unit: Unit) {
    enum class Unit { DAY, WEEK, MONTH, YEAR }

    /**
     * Only single-part periods like P3M parse here; P1Y6M throws.
     */
    companion object {
        /** From ISO 8601, e.g. P1M or P3M. */
        fun create(iso8601: String) = Period(
            iso8601.drop(1).dropLast(1).toInt(),
            Unit.entries.first { it.name[0] == iso8601.last() },
        )
    }
}
