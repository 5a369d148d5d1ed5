// Stands in for Firebase components' Component: the dependencies it declares and the events it publishes.
package components

class ComponentSpec(val dependencies: Set<DependencySpec>, val publishedEvents: Set<Class<*>>)
