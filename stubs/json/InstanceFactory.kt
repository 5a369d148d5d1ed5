// Stands in for Gson's ObjectConstructor under the name the code uses: makes an empty collection.
package json

interface InstanceFactory {
    fun createCollection(): Any
}
