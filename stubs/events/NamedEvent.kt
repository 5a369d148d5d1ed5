// Stands in for an unidentified library's event that carries a name.
package events

class NamedEvent(val name: String?)
