// Names Glide's GlideSuppliers.GlideSupplier as the code does.
package supply

typealias LazySupplier<T> = com.bumptech.glide.util.GlideSuppliers.GlideSupplier<T>
