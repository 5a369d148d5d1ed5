// Names Glide's ModelCache as the code does.
package modelloader

typealias BoundedCache = com.bumptech.glide.load.model.ModelCache<Any, Any>
