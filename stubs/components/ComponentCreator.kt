// Stands in for Firebase's ComponentFactory: builds a component from its container.
package components

import container.ComponentResolver

interface ComponentCreator {
    fun create(container: ComponentResolver): Any?
}
