// Stands in for AndroidX Navigation's NavigatorProvider name cache (private there): the name of each navigator class once read.
package navigation

object NavigatorRegistry {
    val annotationNames = HashMap<Class<*>, String>()
}
