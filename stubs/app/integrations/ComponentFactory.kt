// Names Firebase's ComponentFactory as CallbackAdapter does: the one stand-in components.ComponentCreator.
package app.integrations

typealias ComponentFactory = components.ComponentCreator
