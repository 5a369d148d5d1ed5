// Stands in for Glide's GlideSuppliers.memorize under the name the code uses: asks the supplier once.
package util

import com.bumptech.glide.util.GlideSuppliers

class MemoizingSupplier<T>(supplier: GlideSuppliers.GlideSupplier<T>) : GlideSuppliers.GlideSupplier<T> by com.bumptech.glide.util.GlideSuppliers.memorize(supplier)
