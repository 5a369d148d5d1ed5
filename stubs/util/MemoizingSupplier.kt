// Stands in for Glide's GlideSuppliers.memorize under the name the code uses: asks the supplier once.
package util

import supply.LazySupplier

class MemoizingSupplier<T>(supplier: LazySupplier<T>) : LazySupplier<T> by com.bumptech.glide.util.GlideSuppliers.memorize(supplier)
