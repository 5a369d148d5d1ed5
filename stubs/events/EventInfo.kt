// Stands in for an outside library's event payload.
package events

interface EventInfo
