/*
 * Wraps a purchases Package and derives the title, price label and identifier shown for it.
 * Content equality compares only those three derived strings and serves the diff callback. Full
 * equality also requires the wrapped Package to be equal. hashCode extends contentHashCode the
 * same way, so equal items hash alike.
 */
package app.purchase

import com.revenuecat.purchases.Package

open class PackageItem(open val packageItem: Package) {
    open val identifier
        get() = packageItem.identifier
    open val title
        get() = packageItem.product.title.removeSuffix(" (SimpleWeather)")
    open val priceLabel: String
        get() {
            val period = packageItem.product.period
            // With a period the label is the formatted price, a slash, then the formatted period;
            // products without a period get only the formatted price.
            if (period != null) {
                return "${packageItem.product.price.formatted}/${PackageMapper.formatPeriod(period)}"
            }

            return packageItem.product.price.formatted
        }

    fun isSameContent(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackageItem) return false

        if (title != other.title) return false
        if (priceLabel != other.priceLabel) return false
        if (identifier != other.identifier) return false

        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackageItem) return false

        if (!isSameContent(other)) return false

        if (packageItem != other.packageItem) return false

        return true
    }

    fun contentHashCode(): Int {
        // Uses the usual 31-multiplier combination over the same fields isSameContent compares.
        var result = title.hashCode()
        result = 31 * result + priceLabel.hashCode()
        result = 31 * result + identifier.hashCode()
        return result
    }

    override fun hashCode(): Int {
        var superHash = contentHashCode()
        superHash = 31 * superHash + packageItem.hashCode()
        return superHash
    }
}
