// Stands in for Firebase's ComponentContainer: hands out the components registered for a type.
package container

interface ComponentResolver {
    fun <T> setOf(type: Class<T>): Set<T>
}
