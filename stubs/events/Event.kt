// Stands in for an unidentified library's event, which CallbackAdapter's listener takes.
package events

interface Event
