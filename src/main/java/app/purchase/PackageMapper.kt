package app.purchase

import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.Period

/** Turns billing packages into list rows. */
object PackageMapper {
    /** A row for [pkg]; PackageItem has nothing that shows ownership, so [entitlements] change nothing. */
    fun map(pkg: Package, entitlements: Set<String>) = PackageItem(pkg)

    /** "month" for one month, "3 months" for three. */
    fun formatPeriod(period: Period): String {
        // The unit's enum name lowercased, e.g. MONTH becomes month. The plural only appends s.
        val unit = period.unit.name.lowercase()
        return if (period.value == 1) unit else "${period.value} ${unit}s"
    }
}
