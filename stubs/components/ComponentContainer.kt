// Names Firebase's ComponentContainer as CallbackAdapter does: the one stand-in container.ComponentResolver.
package components

typealias ComponentContainer = container.ComponentResolver
