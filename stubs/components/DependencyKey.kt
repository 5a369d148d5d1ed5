// Stands in for Firebase components' Qualified: the type (and qualifier) a dependency is looked up by.
package components

data class DependencyKey(val qualifier: Class<*>?, val type: Class<*>) {
    companion object {
        @JvmStatic
        fun of(type: Class<*>) = DependencyKey(null, type)
    }
}
