// Stands in for the first-commit app/adapter/CompositeHandler.kt in its role as Glide's registry supplier (kind 5) until that file builds: get() hands out the registry it supplies.
package app.adapter

class CompositeHandler(@JvmField val primary: Any?) {
    fun get(): Any? = primary
}
