// Stands in for Glide's FactoryPools.Factory under the name the code uses: makes a new pooled object.
package app.pool

interface PoolFactory {
    fun create(): Any
}
